/*
 * AnimatableObject.render calls onDrawEvent after its animation is painted; subclasses may use the
 * KComponent target set here.
 */
package engine.components;

import framework.ui.Graphics;

public abstract class AnimationOnDrawListener {

	protected KComponent target = null;

	/**
	 * 默认构造函数
	 */
	public AnimationOnDrawListener() {

	}

	/**
	 * @param target
	 */
	public AnimationOnDrawListener(KComponent target) {
		this.target = target;
	}

	public void setTarget(KComponent target) {
		this.target = target;
	}

	/**
	 * 动画要绘制的元素结束是的回调
	 * 
	 * @param g
	 *            屏幕
	 */
	public abstract void onDrawEvent(Graphics g);
}
