/*
 * Owns the live animations and animation sets for a frame loop. update stores the frame duration,
 * advances every single animation and then every set. It then sweeps out finished animations,
 * disposing them. Finished sets are either dropped and disposed or reset, according to their
 * repeat_mode.
 */
package engine.components;

import game.tool.Trace;

import java.util.ArrayList;

public class KAnimationUpdator {
	
	private static final String tag = "KAnimationUpdator";
	
	private long duration = 0;
	
	/**
	 * 实例所含有的动画列表 
	 */
	protected ArrayList<KAnimation> vectorActions = new ArrayList<KAnimation>();

	/**
	 * 实例所含有的动画集合列表 
	 */
	protected ArrayList<KAnimationSet> vectorAnimSets = new ArrayList<KAnimationSet>();

	/**
	 * 将给定的动画添加到当前的管理器中
	 */
	public void add(KAnimation action){
		vectorActions.add(action);
	}
	
	/**
	 * 将给定的动画是否包含于管理器中
	 * @param action 动画实例
	 * @return true = 包含；false = 不包含
	 */
	public boolean contains(KAnimation action){
		// Matches through ArrayList.contains, that is, by equals.
		return vectorActions.contains(action);
	} 
	
	/**
	 * 将给定的动画集合添加到当前的管理器中
	 */
	public void add(KAnimationSet animSet){
		vectorAnimSets.add(animSet);
	}
	
	/**
	 * 移除给定的动画
	 */
	public void remove(KAnimation action){
		vectorActions.remove(action);
	}
	
	/**
	 * 移除给定的动画集合
	 */
	public void remove(KAnimationSet animSet){
		vectorAnimSets.remove(animSet);
	}

	/**
	 * 判断当前管理器中是否还有正在执行的动画
	 * @return true = 还有可以在执行的动画；false = 没有可以在执行的动画
	 */
	public boolean haveAnim(){
		// True while either list still holds anything, including finished entries not yet swept.
		return vectorActions.size() > 0 ? true : vectorAnimSets.size() > 0;
	}
	
	public void printCurrentAnimation(){
		Trace.println(tag + ".printCurrentAnimation", "------------");
		for(int i = 0;i < vectorActions.size();i ++){
			KAnimation action = vectorActions.get(i);
			// Logs each single animation's toString with its index; sets are not printed.
			Trace.println(tag + ".printCurrentAnimation." + i, "action:" + action.toString());
		}
	}
	
	/**
	 * 清除动画管理器中的所有动画实例
	 */
	public void clear(){
		vectorActions.clear();
		vectorAnimSets.clear();
	}
	
	/**
	 * 动画更新开始
	 */
	public void start(){
		duration = 0;
	}
	
	public void resume(){
	}
	
	/**
	 * 更新所有动画的动画状态<p>
	 * 何在更新过程中，会清除集合中更新完已经结束了的动画
	 * @param duration 游戏每一帧所消耗的执行时间戳
	 */
	public void update(long duration){
		this.duration = duration;
		
		updateAnimations();
		updateAnimationSets();
	}
	
	/**
	 * 更新动画
	 */
	private void updateAnimations(){
		// The length is read once, so animations added by callbacks during this pass are first
		// updated on the next frame.
		int vecLen = vectorActions.size();
		
		for(int i = 0;i < vecLen;i ++){
			KAnimation action = vectorActions.get(i);
			action.update(duration);
		}
		
		// The sweep runs only after every animation has been updated, so each one gets this
		// frame's time before removal.
		for(int i = 0;i < vectorActions.size();i ++){
			KAnimation action = vectorActions.get(i);
			if(action.isOver()) {
				vectorActions.remove(i);
				action.dispose();
				// Stepping back after remove keeps the element that shifted into slot i from being
				// skipped.
				i --;
			}
		}
	}
	
	/**
	 * 更新多动画集合
	 */
	private void updateAnimationSets(){
		int vecLen = vectorAnimSets.size();
		for(int i = 0;i < vecLen;i ++){
			KAnimationSet animSet = vectorAnimSets.get(i);
				animSet.update(duration);
		}
		
		for(int i = 0;i < vectorAnimSets.size();i ++){
			KAnimationSet animSet = vectorAnimSets.get(i);
			
			if(animSet.isOver()) {
				// A finished set that repeats is reset in place and stays in the list, so it loops
				// until removed by hand.
				switch(animSet.repeat_mode){
				case KAnimation.repeat_mode_once:	
					vectorAnimSets.remove(i);
					animSet.dispose();
					i --;
					break;
				case KAnimation.repeat_mode_repeat:
					animSet.reset();
					break;
				}
			}
		}
	}
}
