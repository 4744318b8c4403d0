package engine.components;

/**
 * 触点事件监听器<br>
 * use inner class to implements or lead to too much classes<br>
 */
public class KPointEventListener extends KEventListener {
	
	/**
	 * 指定监听模式
	 */
	public KPointEventListener(int mode) {
		super(mode);
	}

	/**
	 * 延时动作，用于触点甩出事件<br/>
	 * 
	 * @param x
	 * @param y
	 */
	@Override
	public void ActionEventDelayed(int x, int y) {
		// Only stores the point; the container later replays it through ActionEvent(x, y).
		xDelayed = x;
		yDelayed = y;
	}
	
	public void ActionEvent(int x, int y) {
		
	}

	/**
	 * 好像不应使用此实现，而是各自实现
	 */
	@Override
	public void ActionEvent() {
		
	};
}
