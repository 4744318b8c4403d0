/*
 * Hosts the game on an Android SurfaceView. Surface callbacks record readiness and size into Level
 * and notify Level.active, and key and touch events are forwarded to Level.active. repaint draws
 * one frame onto a locked canvas, in a 480x320 area centred on it. Touch coordinates are shifted
 * by the same kind of centring offset, computed from Level.width and Level.height, so levels see
 * positions inside that area. repaint skips drawing until surfaceCreated has run and again after
 * surfaceDestroyed.
 */
package framework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {

	private static final String tag = GameCanvas.class.toString();

	/**
	 * Set and cleared by the surface callbacks; repaint checks it before locking the canvas.
	 */
	private boolean isSurfaceCreated;
	
	int key_pressed_state;
	int key_released_state;
	
	private SurfaceHolder holder = null;
	
	private Graphics g;

	public void surfaceCreated(SurfaceHolder holder) {
		isSurfaceCreated = true;
		Level.active.surfaceCreated();
		Log.d("GameCanvas", "surfaceCreated()");
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Stores the new size in Level before notifying the active level, so sizeChanged and later
		// touch handling see it.
		Level.width = width;
		Level.height = height;
		Level.active.sizeChanged(width, height);

		Log.d("GameCanvas", "surfaceChanged()");
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		isSurfaceCreated = false;
		Level.active.surfaceDestroyed();
		Log.d("GameCanvas", "surfaceDestroyed()");
	}

	/**
	 * When the surface is not ready it sleeps 100 ms and returns without drawing, so a caller
	 * repainting in a loop waits on each call.
	 */
	public void repaint() {
		try {
			if (!isSurfaceCreated) {
				Log.d("GameCanvas", "surface not ready!");
				Thread.sleep(100);
				return;
			}
			Canvas c = holder.lockCanvas();
			// The finally block posts the canvas even if painting throws, so the surface is
			// unlocked on every locked frame.
			try {
			g.setCanvas(c);
			// After a resume, the whole canvas is cleared to colour 0 once, before the
			// translation.
			if( Level.onResume )
			{
				Level.onResume = false;
				g.setColor( 0 );
				g.fillRect( 0, 0, Level.canvas.getWidth(), Level.canvas.getHeight() );
			}
			// Centres a 480x320 area: an 800x480 canvas, for example, gives an offset of (160,
			// 80).
			g.translate( ( Level.canvas.getWidth() - 480 ) / 2, ( Level.canvas.getHeight() - 320 ) / 2 );
			// Any color_background other than -1 fills the level area with opaque black.
			if( Level.active.color_background != -1 )
			{
				g.setClip( 0, 0, Level.width, Level.height );
				g.setColor( 0xff000000 );
				g.fillRect( 0, 0, Level.width, Level.height );
			}
			g.setFont( Level.font );
			g.setClip( 0, 0, 480, 320 );
			// Background levels are painted before the active level and hook levels after it, so
			// they stack behind and in front of it.
			if( Level.active.background_level != null )
			{
				paintBackgroundLevel( g, Level.active.background_level );		
			}
			Level.active.paint(g);
			if (Level.active.hookLevel != null) {
				paintHookLevel(g, Level.active.hookLevel);
			}

			// Undoes the translation so the next frame starts from the origin.
			g.translate( -( Level.canvas.getWidth() - 480 ) / 2, -( Level.canvas.getHeight() - 320 ) / 2 );
			} finally {
				holder.unlockCanvasAndPost(c);
			}
		} catch (Exception ex) {
			ex.toString();
		}
	}

	/**
	 * Paints each hook level before its own hook, so deeper hooks end up on top. The begin and end
	 * callbacks wrap only the nested painting.
	 */
	private void paintHookLevel(Graphics g, Level hookLevel) {
		hookLevel.paint(g);
		if (hookLevel.hookLevel != null) {
			hookLevel.onHookLevelPaintBegin(g);
			paintHookLevel(g, hookLevel.hookLevel);
			hookLevel.onHookLevelPaintEnd(g);
		}
	}

	/**
	 * Recurses first, so the deepest background is painted before the level that owns it.
	 */
	private void paintBackgroundLevel( Graphics g, Level bgLevel )
	{
		if(bgLevel.background_level != null){
			bgLevel.onBackgroundLevelPaintBegin(g);
			paintBackgroundLevel(g, bgLevel.background_level); 
			bgLevel.onBackgroundLevelPaintEnd(g);
		}
		bgLevel.paint(g);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		Log.d("onKeyDown()", "KeyEvent info: " + msg.toString());
		
		int act = 0;
		try
		{
		act = getGameAction(keyCode);
		}
		catch( Exception e )
		{
		}
		
		// Level.active receives every key, with action 0 for keys getGameAction does not list.
		Level.active.keyPressed(keyCode, act);
		// Back and Menu are reported as consumed; any other key returns false.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				|| keyCode == android.view.KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Returns the key code itself for the back, menu, centre, arrow, star and pound keys, and 0
	 * for any other key.
	 */
	public int getGameAction( int keyCode )
	{
	    int code = 0;
	    switch( keyCode){
	    case android.view.KeyEvent.KEYCODE_BACK:
	    	code = android.view.KeyEvent.KEYCODE_BACK;
	    	break;
	    case android.view.KeyEvent.KEYCODE_MENU:
	    	code = android.view.KeyEvent.KEYCODE_MENU;
	    	break;
	    case android.view.KeyEvent.KEYCODE_DPAD_CENTER:
	    	code = android.view.KeyEvent.KEYCODE_DPAD_CENTER;
	    	break;
	    case android.view.KeyEvent.KEYCODE_DPAD_UP:
	    	code = android.view.KeyEvent.KEYCODE_DPAD_UP;
	    	break;
	    case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
	    	code = android.view.KeyEvent.KEYCODE_DPAD_DOWN;
	    	break;
	    case android.view.KeyEvent.KEYCODE_DPAD_RIGHT:
	    	code = android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
	    	break;
	    case android.view.KeyEvent.KEYCODE_DPAD_LEFT:
	    	code = android.view.KeyEvent.KEYCODE_DPAD_LEFT;
	    	break;
	    case android.view.KeyEvent.KEYCODE_STAR:
	    	code = android.view.KeyEvent.KEYCODE_STAR;
	    	break;
	    case android.view.KeyEvent.KEYCODE_POUND:
	    	code = android.view.KeyEvent.KEYCODE_POUND;
	    	break;
	    default:
	    	code = 0;
	    	break;
	    }
	    return code;

	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		Log.d("onKeyUp()", "KeyEvent info: " + msg.toString());
		
		int act = 0;
		try
		{
			act = getGameAction(keyCode);
		}
		catch( Exception e )
		{
		}
		
		Level.active.keyReleased(keyCode, act);
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK
				|| keyCode == android.view.KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();

		// Shifts by the centring offset: on an 800x480 surface, a touch at (400, 240) reaches the
		// level as (240, 160).
		eventX -= ( Level.width - 480 ) / 2;
		eventY -= ( Level.height - 320 ) / 2;
		
		// Each down, up or move is sent both as plain coordinates and with the MotionEvent; other
		// actions return false.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			Level.active.pointerPressed(eventX, eventY);
			Level.active.motionEventPressed(eventX, eventY, event);
			return true;

		case MotionEvent.ACTION_UP:
			Level.active.pointerReleased(eventX, eventY);
			Level.active.motionEventReleased(eventX, eventY, event);
			return true;

		case MotionEvent.ACTION_MOVE:
			Level.active.pointerDragged(eventX, eventY);
			Level.active.motionEventDragged(eventX, eventY, event);
			return true;
		}

		return false;
	}

	public boolean checkIsSurfaceCreated() {
		return this.isSurfaceCreated;
	}

	/**
	 * Registers this view for its own surface callbacks and makes it focusable, including in touch
	 * mode, so it receives key events.
	 */
	GameCanvas(Context context) {
		super(context);
		holder = this.getHolder();
		holder.addCallback(this);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		g = new Graphics();
	}
}
