package engine.ai.action;

import engine.game.Actor;

import game.tool.UT;

/**
 * Waits beside a target during cooldown and hands control back once the target dies, the cooldown
 * ends or the target leaves the line.
 */
public class AITraceIdle extends AIAction{          
	private static final String tag="AITraceIdle";         
	private Actor target;           
	public AITraceIdle(AIActionListener listener,Actor executor) {   
		super(listener,executor);
	}   
	public void setTarget(Actor target){  
		this.target=target;
	}  
	@Override       
	public void accomplish() {
		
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
		executor.stop();      
	}      
	@Override
	public void update(long d) {    
		if(!target.isAlive()) listener.AIActionAccomplish(this, target);
		else if(executor.isCDOver())  listener.AIActionAccomplish(this, target);
		else{
			if(target.getPos()[0]==executor.getPos()[0] ||
					target.getPos()[1]==executor.getPos()[1] ){
				int dis=UT.getDistance(target.getPosition().getCoord()[0], 
						target.getPosition().getCoord()[1],
						executor.getPosition().getCoord()[0], executor.getPosition().getCoord()[1]);
				// Waiting stops when the target is more than twice the attack range away, for
				// example 7 cells when the range is 3.
				if(dis>executor.getAttackRange()*2){        
					listener.AIActionAccomplish(this, target);
				}
			}else{
				listener.AIActionAccomplish(this, target);
			}        
		}
	}             
}
