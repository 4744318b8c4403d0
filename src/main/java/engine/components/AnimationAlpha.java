/*
 * Fades an Animatable's alpha linearly from fromAlpha to toAlpha across startTime to endTime on
 * the KAnimation timeline.
 */
package engine.components;

public class AnimationAlpha extends KAnimation{
	private static final String tag = "KAlpha";
	
	private int fromAlpha = 0;
	private int toAlpha = 0;
	
	/**
	 * 默认构造函数
	 */
	public AnimationAlpha(){
		
	}
	
	public AnimationAlpha(Animatable target, int startAlpha, int endAlpha, int startTime, int endTime){
		this();
		set(target, startAlpha, endAlpha, startTime, endTime);
	}
	
	/**
	 * 对透明度动画进行设置
	 * @param target 目标实例
	 * @param startAlpha 开始是的透明值
	 * @param endAlpha 结束时的透明值
	 * @param startTime 动画开始的游戏时间点(从创建当前动画时开始计时)
	 * @param endTime 动画结束的游戏时间点(从创建当前动画时开始计时)
	 */
	public void set(Animatable target, int startAlpha, int endAlpha, int startTime, int endTime){
		bindTarget(target);
		fromAlpha = startAlpha;
		toAlpha = endAlpha;
		
		setStartTime(startTime);
		setEndTime(endTime);
		
		// Sets pastTime back to 0 and clears the ended flag, so calling set again reuses the same
		// instance.
		reset();
	}
	
	@Override
	public void updateParams(){
		// endTime must exceed startTime because the value is divided by their difference. For
		// example, from 0 to 255 over 100 to 600, a pastTime of 350 gives 255*250/500, which is
		// 127.
		target.setAlpha((int)(fromAlpha + (toAlpha - fromAlpha) 
				* (pastTime - startTime) / (endTime - startTime)));
	}
	
	public int getAlpha(){
		// Unlike updateParams, this clamps the result to the end values when pastTime is outside
		// the range.
		return pastTime <= startTime ? fromAlpha : 
			pastTime >= endTime ? toAlpha : (int)(fromAlpha + (toAlpha - fromAlpha) 
				* (pastTime - startTime) / (endTime - startTime));
	}
	
	/**
	 * 动画结束时回调以此来指示为动画结束时的透明值
	 */
	protected void onAnimEnd(){
		// The last updateParams can overshoot, because it runs on the frame that passes endTime,
		// so this snaps alpha to the exact end value.
		target.setAlpha(toAlpha);
		super.onAnimEnd();
	}
	
	/**
	 * 动画开始时回调以此来指示为动画开始时的透明值
	 */
	protected void OnAnimStart(){
		target.setAlpha(fromAlpha);
		super.OnAnimStart();
	}

	@Override
	public void AdjustAnimationStartParam() {
		target.setAlpha(fromAlpha);
	}
}
