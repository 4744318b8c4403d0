/*
 * Shakes a target around a fixed origin: each updateParams call moves it to the origin plus a
 * random offset from UT.getRandomInt(-aov, aov) on each axis. Both onAnimEnd and
 * AdjustAnimationStartParam put it back at the origin.
 */
package engine.components;

import game.tool.UT;

/**
 * 模拟震动
 **/
public class KShake extends KAnimation {
	
	private int x = 0; // 原点
	private int y = 0; // 原点
	/**
	 * Amplitude in pixels: with 2, each axis is offset by a value drawn from UT.getRandomInt(-2,
	 * 2).
	 */
	private int aov = 2; // 振幅
	private float f = 0.5f; // 频率(振动周期)
	private int counter = 0; // 计时器
	
	public KShake(Animatable target, int x, int y, int starTime, int endTime) {
		
		// 行为目标:绑定
		bindTarget(target);
		
		// 动画参数设置
		this.x = x;
		this.y = y;
		
		// 时间参数在动画等待器中进行计量:时间恒正
		setStartTime(starTime);
		setEndTime(endTime);
	}
	
	@Override
	public void updateParams() {
		// 周期符合
		if (counter * f != (counter + 1) * f) {
			// 振动显示
			target.setX(x + UT.getRandomInt(-aov, aov));
			target.setY(y + UT.getRandomInt(-aov, aov));
		}
		counter++;
	}
	
	// 结束时回到原点
	@Override
	protected void onAnimEnd() {
		super.onAnimEnd();
		target.setX(x);
		target.setY(y);
	}
	
	@Override
	public void AdjustAnimationStartParam() {
		// 初始化本动画的目标属性值为原点
		target.setX(x);
		target.setY(y);
	}
	
}
