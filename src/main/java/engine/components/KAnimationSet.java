/*
 * Groups KAnimations that one update advances together. The set counts as over only when every
 * member is. KAnimationUpdator then drops it or resets it according to repeat_mode.
 */
package engine.components;

import java.util.ArrayList;

public class KAnimationSet {
	
	protected ArrayList<KAnimation> animSet = new ArrayList<KAnimation>();
	
	/** 动画的结束执行时间戳(距离动画渲染开始时的执行时间间隔) */
	protected long endTime = 0;
	
	/**
	 * 动画执行是否已经开始的标志<p>
	 * 此属性表明着动画是否已经开始，动画已经执行了update函数就代表暂时已经完全的开始执行
	 */
	protected boolean animStarted = false;
	
	protected int repeat_mode = KAnimation.repeat_mode_once;
	
	/**
	 * 默认构造函数
	 */
	public KAnimationSet(){
		start();
	}
	
	public void add(KAnimation action){
		animSet.add(action);
		// endTime only grows to the latest member end. For example, adding animations ending at
		// 500 and then 300 leaves it at 500.
		setEndTime(action.getEndTime());
	}
	
	public void dispose(){
		// Only empties the list; the member animations themselves are not disposed here.
		animSet.clear();
	}
	
	public void setRepeatMode(int mode){
		repeat_mode = mode;
	}
	
	public int getRepeatMode(){
		return repeat_mode;
	}
	
	/**
	 * Puts every member back to pastTime 0 and not ended; KAnimationUpdator calls this to repeat a
	 * finished set.
	 */
	public void reset(){
		start();
		int vecLen = animSet.size();
		for(int i = 0;i < vecLen;i ++){
			KAnimation action = animSet.get(i);
			action.reset();
		}
	}
	
	/**
	 * 对动画的参数结束时间家汇聚使得整个动画集合的执行时间设定为当前结束着所有动画中结束时间最晚的动画的执行时间
	 * @param endTime 动画的结束执行时间戳(距离动画渲染开始时的执行时间间隔)
	 */
	public void setEndTime(long endTime){
		if(endTime > this.endTime){
			this.endTime = endTime;
		}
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
			int vecLen = animSet.size();
			for(int i = 0;i < vecLen;i ++){
				KAnimation action = animSet.get(i);
				action.update(duration);
			}
		}
	}
	
	/**
	 * 动画是否已经执行结束的标志<p>
	 * 执行结束的动画组类，自身在更新过程中会自动从当前动画管理器中移除
	 * @return true = 已经执行完毕; false = 没有执行完毕
	 */
	public boolean isOver(){

		int vecLen = animSet.size();
		// An empty set reports true, so the updater handles it as finished on its first update.
		boolean result = true;
		for(int i = 0;i < vecLen;i ++){
			KAnimation action = animSet.get(i);
			if(!action.isOver()){
				result = false;
				break;
			}
		}
		
		return result;
	}
	
}
