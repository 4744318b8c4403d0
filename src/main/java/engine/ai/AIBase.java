package engine.ai;

import engine.ai.action.AIAction;
import engine.ai.action.AIActionListener;
import engine.decoder.AnimationExActionAccomplishListener;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;

import java.util.ArrayList;

/**
 * Keeps a stack of actions in which index 0 is the current one. Only that action is started,
 * restarted or finished.
 */
public abstract class AIBase implements AnimationExActionAccomplishListener,AIActionListener{
	private static final String tag="AI";
	protected Actor thinker=null; 
	protected ArrayList<AIAction> actions=new ArrayList<AIAction>();
	public AIListener listener;
	public AIBase(AIListener listener,Actor actor){   
		this.thinker=actor;
		this.listener=listener;
	}      
	public abstract void arriveDestination();       
	//更新AI    
	public abstract void update(long d);        
	public abstract void start(); 
	//角色动作完成处理
	@Override
	public abstract void OnActionAccomplish(AnimationExPlayer player,int action); 
	/**
	 * Calls accomplish before clear, so an action still has its target when it finishes. An empty
	 * stack does nothing.
	 */
	public void clearCurrentAction(){
		if(actions.size()>0){
			actions.get(0).accomplish();
			actions.get(0).clear();
			actions.remove(0);
		}
	}
	/**
	 * Pushing null does not add anything, but it still restarts the current top action.
	 */
	public void addCurrentAction(AIAction a){
		if(a!=null)
			actions.add(0, a);
		if(actions.size()>0){
			actions.get(0).start();
		}
	}
	public void restart(){
		if(actions.size()>0){
			actions.get(0).restart();
		}
	}   
	public void clear(){
		actions.clear();
		// Requires a thinker, so it must not run after dispose.
		thinker.stop();
	}
	public void dispose() {
		thinker=null;
	}

}
