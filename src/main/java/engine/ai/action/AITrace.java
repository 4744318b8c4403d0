package engine.ai.action;

import engine.game.Actor;

import game.tool.UT;

/**
 * Chases a target and re-paths every reTraceDuration ms until it is in attack range on a shared
 * row or column.
 */
public class AITrace extends AIAction{
	private static final String tag="AITrace";
	/**
	 * The interval in milliseconds between re-paths toward a moving target.
	 */
	public static final long reTraceDuration=1000;
	private Actor target;
	private long pastTime=0;
	public AITrace(AIActionListener listener,Actor executor) {
		super(listener,executor);
	}   
	public void setTarget(Actor target){
		this.target=target;
	}
	@Override
	public void accomplish() {
		executor.stop();  
	}
	@Override
	public void clear() {  
		target=null;  
	}                   
	@Override
	public void restart() {
		start();
	}       
	@Override
	public void start() {
		reTrace();
	}          
	public void reTrace() {   
		// Requires a target to have been set. clear sets it to null.
		executor.MoveTo(target.getPos()[0], target.getPos()[1]);  
	}      
	@Override
	public void update(long d) {
		if(!target.isAlive()) listener.AIActionAccomplish(this, target);  
		else{    
			// Attack range is checked only when the two actors share a row or column.
			if(target.getPos()[0]==executor.getPos()[0] ||
					target.getPos()[1]==executor.getPos()[1] ){
				int dis=UT.getDistance(target.getPosition().getCoord()[0], 
						target.getPosition().getCoord()[1],
						executor.getPosition().getCoord()[0], executor.getPosition().getCoord()[1]);
				if(dis<=executor.getAttackRange()){
					listener.AIActionAccomplish(this, target);  
				}else{
					pastTime+=d;
					if(pastTime>reTraceDuration){
						reTrace();
						// Subtracting, rather than resetting to 0, carries the overshoot forward.
						// For example, 1200 ms becomes 200 ms.
						pastTime-=reTraceDuration; 
					}
				}
			}else{
				pastTime+=d;
				if(pastTime>reTraceDuration){
					reTrace();
					pastTime-=reTraceDuration; 
				}
			}
		}
	}             
}
