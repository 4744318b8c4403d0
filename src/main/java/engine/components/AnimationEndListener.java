/*
 * Called by KAnimation.onAnimEnd when an animation finishes.
 */
package engine.components;

public interface AnimationEndListener {

	/** 监听到执行事件的完结的时候的回调方法 */
	public void onActionEndEvent();

}
