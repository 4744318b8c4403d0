package com.quadalio.ThreeKTD;

import engine.ai.AIBase;
import engine.ai.AIListener;
import engine.ai.action.AIAction;
import engine.ai.action.AIAttack;
import engine.ai.action.AITrace;
import engine.ai.action.AITraceIdle;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;

/**
 * State machine for the hero's focus on a tapped enemy: it chases and attacks that enemy only, and
 * goes back to guarding once the enemy dies or leaves.
 */
public class ConcentrateAI extends AIBase {
	/**
	 * Must be set before start; it is used without a null check.
	 */
	private Enemy target;

	public ConcentrateAI(AIListener listener, Actor thinker) {
		super(listener, thinker);
	}

	/**
	 * Field initializers run after super(...) returns, so these see thinker as AIBase's
	 * constructor left it.
	 */
	private AITrace trace = new AITrace(this, thinker);
	private AIAttack attack = new AIAttack(this, thinker);
	private AITraceIdle traceIdle = new AITraceIdle(this, thinker);

	public void setTarget(Enemy target) {
		this.target = target;
	}

	@Override
	public void update(long deltaTime) {
		// A dead enemy, or one fading out at the exit, is no longer interactive. An attack that is
		// playing ends first; OnActionAccomplish then decides.
		if (!actions.get(0).equals(attack) && !target.isInteractive()) {
			release();
		} else {
			actions.get(0).update(deltaTime);
		}
	}

	@Override
	public void OnActionAccomplish(AnimationExPlayer animation, int direction) {
		if (actions.get(0).equals(attack) && (animation.getAnimSource() == 20 || animation.getAnimSource() == 26)) {
			// clearing the attack lands the hit
			clearCurrentAction();
			chase();
		}
	}

	private void chase() {
		// A target that died during the attack ends the focus rather than starting a chase.
		if (target.isInteractive()) {
			trace.clear();
			trace.setTarget(target);
			addCurrentAction(trace);
		} else {
			release();
		}
	}

	/**
	 * Drops the focus marker and hands the hero back to guarding where it stands.
	 */
	private void release() {
		clearCurrentAction();
		LGame.instance.map.clearConcentrateEffect();
		LGame.instance.map.hero.startAI();
	}

	@Override
	public void arriveDestination() {
		if (actions.get(0).equals(trace)) {
			trace.update(1000);
		}
	}

	@Override
	public void AIActionAccomplish(AIAction action, Object data) {
		// The trace reports a dead target or one in range; the idle reports a dead target, the
		// end of the cooldown or a target that moved away.
		if (!target.isInteractive()) {
			release();
		} else if (thinker.isCDOver()) {
			clearCurrentAction();
			attack.clear();
			attack.setTarget(target);
			addCurrentAction(attack);
		} else if (action.equals(trace)) {
			clearCurrentAction();
			traceIdle.clear();
			traceIdle.setTarget(target);
			addCurrentAction(traceIdle);
		} else {
			clearCurrentAction();
			chase();
		}
	}

	@Override
	public void start() {
		clearCurrentAction();
		chase();
	}

}
