package engine.components;

/**
 * 事件监听器基类,按模式实时执行或延时执行<br>
 * use inner class to implements or lead to too much classes<br>
 */
public abstract class KEventListener {

	/**
	 * 实时执行
	 */
	public final static int mode_realTime = 0;
	/**
	 * 进程尾端统一执行
	 */
	public final static int mode_delayed = 1;

	/**
	 * Any value other than the two modes is ignored when events are dispatched.
	 */
	protected int mode = mode_realTime;// 就绪模式

	protected int xDelayed;// 延时动作的x参数
	protected int yDelayed;// 延时动作的y参数

	/**
	 * 指定监听模式
	 */
	public KEventListener(int mode) {
		super();
		this.mode = mode;
	}

	/**
	 * 获得当前监听器挂起的模式
	 * 
	 * @return
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * 事件发生时执行的动作<br/>
	 */
	public abstract void ActionEvent();

	/**
	 * 延时动作，用于触点甩出事件<br/>
	 * 
	 * @param x
	 * @param y
	 */
	public abstract void ActionEventDelayed(int x, int y);

}
