package engine.ai.action;

import engine.game.Actor;

import game.tool.Trace;

public class AIAttack extends AIAction{
	private static final String tag="AIAttack";
	private Actor target;
	public AIAttack(AIActionListener listener,Actor executor) {
		super(listener,executor);
	}
	public void setTarget(Actor target){
		this.target=target;   
	}
	/**
	 * Damage is applied here, at the end, and not in start, which only plays the attack.
	 */
	@Override
	public void accomplish() {
		executor.execAttack(target);
		executor.stop();
	}
	@Override
	public void clear() {    
		
	}
	@Override
	public void restart() {
		
	}
	@Override
	public void start() {
		executor.attack(target);
	}
	@Override
	public void update(long d) {
		// Animation source 18 during an attack only triggers a warning log.
		if(executor.player.getAnimSource()==18){
			Trace.ePrintln(tag, ".update:animation warning");
		}
	}
}
