/*
 * Base animation timeline. Each update adds the frame's duration to pastTime and compares it with
 * startTime and endTime. OnAnimStart fires once, subclass updateParams runs while the animation is
 * live, and onAnimEnd then marks it over and notifies the listener. Subclass set methods call
 * reset so pastTime starts at 0; without reset it starts at -1.
 */
package engine.components;

public abstract class KAnimation {
	
	public static final int repeat_mode_once = 0;
	public static final int repeat_mode_repeat = 1;
	
	private static final String tag = "KAnimation";
		
	protected AnimationEndListener animationEndListener;
	/** 绑定的目标 */
	protected Animatable target;
	
	/** 动画的开始执行时间戳(距离动画渲染开始时的执行时间间隔) */
	protected long startTime = 0;
	/** 动画的结束执行时间戳(距离动画渲染开始时的执行时间间隔) */
	protected long endTime = 0;
	/** 动画执行的累计耗时 */
	protected long pastTime = -1;
	
	/**
	 * 动画执行是否已经开始的标志<p>
	 * 此属性表明着动画是否已经开始，动画已经执行了update函数就代表暂时已经完全的开始执行
	 */
	protected boolean animStarted = false;
	/**
	 * 动画执行是否已经结束的标志<p>
	 * 此属性表明着动画是否已经执行完完毕，结束的动画会自动从当前动画管理器中移除
	 */
	protected boolean animEnded = false;
	
	protected int repeat_mode = repeat_mode_once;
	
	/**
	 * 默认构造函数
	 */
	public KAnimation(){
		// The animation starts at construction, so update advances pastTime at once with no
		// separate start call.
		start();
	}
	
	/**
	 * 释放动画资源
	 */
	public void dispose(){
		target = null;
	}
	
	/**
	 * 绑定要动画的目标
	 * @param target 目标实例
	 */
	public void bindTarget(Animatable target){
		this.target = target;
	}
	
	/**
	 * 返回当前动画开始的游戏时间戳
	 * @return 当前动画开始的游戏时间戳
	 */
	public long getStartTime(){
		return startTime;
	}
	
	/**
	 * 设置当前动画开始的游戏时间点(从游戏开始计时)
	 */
	public void setStartTime(long startTime){
		this.startTime = startTime;
	}
	
	/**
	 * 返回当前动画结束的游戏时间戳
	 * @return 当前动画结束的游戏时间戳
	 */
	public long getEndTime(){
		return endTime;
	}
	
	/**
	 * 设置当前动画结束的游戏时间点(从游戏开始计时)
	 */
	public void setEndTime(long endTime){
		this.endTime = endTime; 
	}
	
	/**
	 * 动画开始
	 */
	public void start(){		
		animStarted = true;
	}
	
	/**
	 * 动画状态更新
	 * @param duration 游戏每一帧所消耗的执行时间戳
	 */
	public void update(long duration){
		if(animStarted){
			pastTime += duration;
			
			// Fires only on the update that crosses startTime. For example, with startTime 0 and a
			// step of 16, pastTime moves from 0 to 16, and 0 <= 0 while 16 > 0.
			if(pastTime - duration <= startTime
					&& pastTime > startTime){//当此轮执行刚刚过执行开始时间时调用动画开始回调
				OnAnimStart();
			}
			
			// This can also run on the frame that passes endTime, before onAnimEnd below, so
			// subclasses snap to final values there.
			if(pastTime >= startTime
					&& !isOver()){//当动画已经到达开始时间并且没有执行完毕时调用动画执行中回调
				updateParams();
			}
			
			// The isOver guard makes onAnimEnd, and so the listener, run once per run until reset
			// clears animEnded.
			if(!isOver() && pastTime > endTime){//当没有结束标志并且执行超过设定执行时间时动画结束
				onAnimEnd();
			}
		}
	}
	
	public void reset(){
		start();
		animEnded = false;
		// Restarts the timeline at 0, in contrast to the -1 a new instance starts from.
		pastTime = 0;
	}
	
	/**
	 * 动画是否已经执行结束的标志<p>
	 * 执行结束的动画组类，自身在更新过程中会自动从当前动画管理器中移除
	 * @return true = 已经执行完毕; false = 没有执行完毕
	 */
	public boolean isOver(){
		return animEnded;
	}
	
	/**
	 * 动画执行过程中调动方法，以便跟新其参数和执行的动作等
	 * (动画实际参数更新过程通过此方法执行)
	 */
	public abstract void updateParams();
	
	/**
	 * 动画开始时的回调方法
	 */
	protected void OnAnimStart() {}
	
	public void setAnimationEndListener(AnimationEndListener animationEndListener){
		this.animationEndListener = animationEndListener;
	}
	
	/**
	 * 动画即将开始的调回方法中参数的调整方法
	 */
	public abstract void AdjustAnimationStartParam();
	
	/**
	 * 动画结束时的回调方法
	 */
	protected void onAnimEnd() {
		animEnded = true;
		if(animationEndListener != null)
			animationEndListener.onActionEndEvent();
	}
}
