package engine.ai.action;

import engine.game.Actor;

/**
 * One step of AI behaviour run by a single executor. dispose drops the executor, so no other
 * method may be called afterwards.
 */
public abstract class AIAction {
	protected Actor executor=null;
	protected AIActionListener listener=null; 
	public AIAction(AIActionListener listener,Actor executor){
		this.executor=executor;
		this.listener=listener;
	}   
	public abstract void start();
	public abstract void update(long d);
	public abstract void accomplish();
	public abstract void restart();
	public abstract void clear();
	public void dispose() {
		executor=null;
	}
}
