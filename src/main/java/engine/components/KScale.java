/*
 * Changes a target's scale linearly between the from and to values over the animation's time
 * window, using updateParams: value = from + (to - from) * (pastTime - startTime) / (endTime -
 * startTime). For example, from 1 to 2 over 0..1000 ms gives 1.25 when pastTime is 250.
 * OnAnimStart and AdjustAnimationStartParam both push the from values onto the target, and
 * onAnimEnd sets the exact to values.
 */
package engine.components;

/**
 * 缩放动画：在起止时间内把目标的缩放值从起始值线性变换到终点值
 */
public class KScale extends KAnimation {
	
	private final static String tag = "KScale";
	private float fromScaleX = 0;// 初相位
	private float toScaleX = 0;// 变换目标
	private float fromScaleY = 0;// 初相位
	private float toScaleY = 0;// 变换目标
	
	public KScale(Animatable target, float sX, float sY, float toX, float toY, int startTime, int endTime) {
		
		// 行为目标:绑定
		bindTarget(target);
		
		// 动画参数设置
		this.fromScaleX = sX;// 初相位
		this.fromScaleY = sY;
		this.toScaleX = toX;// 变换目标
		this.toScaleY = toY;
		// 时间参数在动画等待器中进行计量:时间恒正
		this.setStartTime(startTime);
		this.setEndTime(endTime);
	}
	
	// 根据已经过的时间插值
	@Override
	public void updateParams() {
		// x方向上的动画参数刷新
		target.setScaleX(this.fromScaleX + (this.toScaleX - this.fromScaleX) * (pastTime - startTime) / (endTime - startTime));
		// y方向上的动画参数刷新
		target.setScaleY(this.fromScaleY + (this.toScaleY - this.fromScaleY) * (pastTime - startTime) / (endTime - startTime));
	}
	
	// 结束时设为终点值
	@Override
	protected void onAnimEnd() {
		super.onAnimEnd();
		target.setScaleX(this.toScaleX);
		target.setScaleY(this.toScaleY);
	}
	
	// 触发性刷新在每次动画运行前的监听中进行
	@Override
	protected void OnAnimStart() {
		super.OnAnimStart();
		// 初始化本动画的目标属性值为初始帧的属性值
		target.setScaleX(this.fromScaleX);
		// Pushing the start values here keeps the first drawn frame at the start scale.
		target.setScaleY(this.fromScaleY);
	}
	
	@Override
	public void AdjustAnimationStartParam() {
		// 初始化本动画的目标属性值为初始帧的属性值
		target.setScaleX(this.fromScaleX);
		target.setScaleY(this.fromScaleY);
	}
	
}
