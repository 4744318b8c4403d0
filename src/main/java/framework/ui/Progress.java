/*
 * Draws a loading screen: a logo, a segmented bar and pulsing rings, all centred in a 360x360
 * view. progressChanged counts finished resources and moves the animated bar toward the matching
 * segment count. It calls Level.sync while it steps, and paint draws the shared counters.
 * setDisplay loads the logo Animation behind a text overlay. It then resets the counters so the
 * bar measures only the resources still to come.
 */
package framework.ui;

public class Progress {
	protected Level _host;
	private static final int PROGRESS_X = 54;
	private static final int PROGRESS_Y = 189;
	private static final int PROGRESS_W = 252;
	private static final int PROGRESS_H = 36;
	private static final int LOGO_X = 54;
	private static final int LOGO_Y = 135;
	private static final int LOGO_W = 252;
	private static final int LOGO_H = 90;
	private static final int PROGRESS_BAR_X = 3;
	private static final int PROGRESS_BAR_Y = 1;
	private static final int PROGRESS_BAR_WIDTH = 2;

	
	/**
	 * One row per frame index that paint uses: 0 is the logo, 1 is the bar edge, 2 is one bar
	 * segment.
	 */
	public static final short[][] LOGO_POS = new short[][]{
		{LOGO_W, LOGO_X, 0, 0},
		{LOGO_W, PROGRESS_H, 0, 54},
		{9, 18, LOGO_W, 0}
	};
	
	//downloading resource count (input from outsider)
	protected int _total;
	//downloading resource has downloaded
	int _resource_count;
	
	//animation step counter
	protected int _step;
	//progress bar count the animation moves toward
	protected int _next_div;
	
	//enabled flag
	boolean _enabled = true;
	
	/**
	 * The view is centred on screen in the constructor; every PROGRESS_ and LOGO_ position is
	 * relative to VIEW_X/VIEW_Y.
	 */
	static final int VIEW_W = 360, VIEW_H = 360, CELL = 18;
	int VIEW_X, VIEW_Y;
	
	//---------------------------------------------------------------------animation define
	protected int _progress_turn ;
	protected int _ani_div = 0;
	/**
	 * Colour and growth tables each hold one entry per ring, so their lengths must match this
	 * count.
	 */
	final static int _ratio_circle = 6;
	int _ratio_turn;
	int _ratio_count;

	
	private final static int _ratio_size_start = (15);
	private final static short[][] _ratio_color = {
		{0xe,0x72,0xd3}, {0x12,0x31,0x57}, {0x12,0x31,0x57}, {0x20,0x56,0x99}, {0x20,0x56,0x99},{0x2d,0x79,0xd7}
	};
	private final static short[] _ratio_x_shift = {(117), (126), (102), (120), (114), (108)};
	private final static short[] _ratio_y_shift = {(99), (108), (99), (105), (102), (99)};
	
	private static final int PROGRESS_BAR_COUNT = 81;
	private static final int RATIO_X = 125, RATIO_Y = 133;
	public static final int DEFAULT_POSITION_PERCENTAGE = 62;

	
	volatile String _text_download;
	protected volatile String _text_init;
	volatile Animation _logo;
	
	boolean _initAnamation;
	
	protected int _debug_counter;
	
	public Progress(Level host, int total)
	{
		_host = host;
		_total = total;

		_host.setBackground (0xffffffff);
		//------------------------------------------------------------------------------------------
		VIEW_X = (Level.width - VIEW_W) / 2;
		VIEW_Y = (Level.height - VIEW_H) / 2;
		_progress_turn = 250;
		_ratio_turn = 25;
	}
	
	private void doProgressChange()
	{
		if(++_resource_count > _total){
			_resource_count = _total;
		}
		// Segments to show out of 81. Example: total 10 and 3 resources done gives 3*81/10 = 24.
		_next_div = _resource_count * PROGRESS_BAR_COUNT / _total;
		while(_ani_div < _next_div)
		{
			// _step runs from 0 to _progress_turn (250). A segment is added only while
			// _step*81/250 has reached _ani_div, so the bar never runs ahead of the step clock.
			// Reaching the last step jumps straight to all 81 segments.
			if (++_step > _progress_turn) {
				_step = _progress_turn;
			}
			
			if(_step * PROGRESS_BAR_COUNT / _progress_turn >= _ani_div)
			
			_ani_div = (_step == _progress_turn) ? PROGRESS_BAR_COUNT : _ani_div+1; 
			
			// Every 4 steps the ring phase advances; it wraps at _ratio_turn (25), and the first
			// wrap turns on all three ring sets for good.
			if(_step % 4 == 0 && ++_ratio_count == _ratio_turn)
			{
				_ratio_count = 0;
				if(!_initAnamation)
				{
					_initAnamation = true;

				}
			}
			
			Level.sync(10);
		}
	}
	
	static boolean _repaintall;
	
	public void repaint()
	{
		Level.repaint();
	}
	
	public void paint(Graphics g)
	{
		if (_logo != null) {
			Graphics gr = g;
			// Once two segments are drawn, only the area above the bar is cleared, so earlier
			// segments stay on screen and paint adds only the newest one.
			if (_ani_div >= 2 && !_repaintall) {
				Level.resetClip(gr);
				Level.setColor(gr, 0x0);
				gr.fillRect(0, 0, Level.width, VIEW_Y + PROGRESS_Y);
			} else {
				Level.resetClip(gr);
				Level.setColor(gr, 0x0);
				gr.fillRect(0, 0, Level.width, Level.height);
			}

			// draw the expanding circles
			for (int i = 0; i < _ratio_circle; i++) {
				// Each ring fades toward black and grows as _ratio_count rises. Its x moves left
				// by half the growth, keeping it centred horizontally.
				Level.setColor(g, _ratio_color[i][0]
						- _ratio_count * _ratio_color[i][0] / _ratio_turn,
						_ratio_color[i][1] - _ratio_count
								* _ratio_color[i][1] / _ratio_turn,
						_ratio_color[i][2] - _ratio_count
								* _ratio_color[i][2] / _ratio_turn);
				gr
						.drawArc(VIEW_X + (RATIO_X) - _ratio_count
								* _ratio_x_shift[i] / _ratio_turn / 2, VIEW_Y
								+ (RATIO_Y) - _ratio_count * _ratio_y_shift[i]
								/ _ratio_turn, _ratio_size_start + _ratio_count
								* _ratio_x_shift[i] / _ratio_turn,
								_ratio_size_start + _ratio_count
										* _ratio_x_shift[i] / _ratio_turn, 0,
								360);

				if (_initAnamation || _ratio_count > _ratio_turn / 3) {
					// The second and third rings trail by a third of a cycle each. Example: turn
					// 25, count 10 gives ratio2 = (10-8+25)%25 = 2 and ratio3 = (2-8+25)%25 = 19.
					int ratio2 = (_ratio_count - _ratio_turn / 3 + _ratio_turn)
							% _ratio_turn;
					Level.setColor(g, _ratio_color[i][0]
							- _ratio_color[i][0] * ratio2 / _ratio_turn,
							_ratio_color[i][1] - _ratio_color[i][1] * ratio2
									/ _ratio_turn, _ratio_color[i][2]
									- _ratio_color[i][2] * ratio2
									/ _ratio_turn);
					gr
							.drawArc(VIEW_X + (RATIO_X) - _ratio_x_shift[i]
									* ratio2 / _ratio_turn / 2, VIEW_Y
									+ (RATIO_Y) - _ratio_y_shift[i] * ratio2
									/ _ratio_turn,
									_ratio_size_start + _ratio_x_shift[i]
											* ratio2 / _ratio_turn,
									_ratio_size_start + _ratio_x_shift[i]
											* ratio2 / _ratio_turn, 0, 360);

					if (_initAnamation || _ratio_count > _ratio_turn * 2 / 3) {
						int ratio3 = (ratio2 - _ratio_turn / 3 + _ratio_turn)
								% _ratio_turn;
						Level.setColor(g, _ratio_color[i][0]
								- _ratio_color[i][0] * ratio3 / _ratio_turn,
								_ratio_color[i][1] - _ratio_color[i][1]
										* ratio3 / _ratio_turn,
								_ratio_color[i][2] - _ratio_color[i][2]
										* ratio3 / _ratio_turn);
						gr.drawArc(VIEW_X + (RATIO_X) - _ratio_x_shift[i]
								* ratio3 / _ratio_turn / 2, VIEW_Y
								+ (RATIO_Y) - _ratio_y_shift[i] * ratio3
								/ _ratio_turn, _ratio_size_start + _ratio_x_shift[i]
								* ratio3 / _ratio_turn, _ratio_size_start
								+ _ratio_x_shift[i] * ratio3 / _ratio_turn, 0,
								360);

					}
				}

			}

			// draw logo
			_logo.paint(g, 0, VIEW_X + LOGO_X, VIEW_Y + LOGO_Y);
			// show progress bar edge
			if (_ani_div < 2 || _repaintall)
				_logo.paint(g, 1, VIEW_X + PROGRESS_X , VIEW_Y + PROGRESS_Y);

			// draw progress step when download resource
			int i = _repaintall ? 0 : (_ani_div - 1);
			// Draws one 2-pixel segment for the newest index, or all segments after a repaint-all
			// request.
			for (; i < _ani_div; i++) {
				_logo.paint(g, 2, VIEW_X + PROGRESS_X + PROGRESS_BAR_X + i
						* PROGRESS_BAR_WIDTH, VIEW_Y + PROGRESS_Y
						+ PROGRESS_BAR_Y);
			}

			// A repaint-all request lasts one frame.
			if (_repaintall)
				_repaintall = false;
		}

		// The init text covers the whole screen while setDisplay loads the logo.
		if (_text_init != null) {
			Level.resetClip(g);
			Level.setColor(g, 0x0);
			g.fillRect(0, 0, Level.width, Level.height);

			Level.setColor(g, 0xffffff);
			Level.drawString(g, _text_init, (Level.width
					- Level.getStringWidth(Level.getFont(), _text_init)) / 2, (Level.height
							- Level.getFont().getHeight()) / 2);
		}
	}
	
	public void progressChanged(Object sender)
	{		
		doProgressChange();
	}
	
	public void setDisplay(String logo, String _text)
	{
		if(logo != null)
		{
			_text_init = _text;
			Level.sync(100);
			try{
				// If loading fails, _logo stays null and paint draws nothing but the text overlay.
				_logo = Animation.create(logo, LOGO_POS, null);
			}catch(Exception ex){
			}
			
			_text_init = null;
			_next_div = 0;
			_ani_div = 0;
			// Resources already counted are taken off the total. Example: total 20 with 5 done
			// leaves 15; the total stays unchanged once the count has reached it.
			_total = _total > _resource_count ? _total - _resource_count : _total;
			_resource_count = 0;
			_step = 0;
		}
		
		Level.sync(100);
	}
	
	public boolean isEnabled()
	{
		return _enabled;
	}

	public void setEnabled(boolean value)
	{
		_enabled = value;
	}
	
	/**
	 * Static, so the flag applies to every instance.
	 */
	public static void setRepaintAll(boolean value ){
		_repaintall=value;
	}
}
