/*
 * Runs a guard behaviour for one actor: it starts in a guard action at a set post, switches to
 * tracing any enemy that action reports, then attacks when the actor's cooldown is over or idles
 * next to the target while it is not. Each tick only the first entry of the inherited actions list
 * is updated, and every switch clears that list before adding one reused action object. After an
 * attack animation with source 20 or 26 ends, aiNext looks for an enemy around the actor, then
 * around the post, and otherwise goes back to guarding. setGuardPosition has to be called before
 * start, because start hands the post to the guard action.
 */
package com.quadalio.ThreeKTD;

import engine.ai.AIBase;
import engine.ai.AIListener;
import engine.ai.action.AIAction;
import engine.ai.action.AIAttack;
import engine.ai.action.AIGuard;
import engine.ai.action.AITrace;
import engine.ai.action.AITraceIdle;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;

public class GuardAI extends AIBase {
	private static final String tag = "GuardAI";
	private int positionX;
	private int positionY;

	public GuardAI(AIListener listener, Actor thinker) {
		super(listener, thinker);
	}

	/**
	 * These initializers run after the superclass constructor returns, so they read thinker as
	 * that constructor left it; each action object is created once and reset with clear() before
	 * every reuse.
	 */
	private AITrace trace = new AITrace(this, thinker);
	private AIAttack attack = new AIAttack(this, thinker);
	private AIGuard guard = new AIGuard(this, thinker);
	private AITraceIdle traceIdle = new AITraceIdle(this, thinker);

	public void setGuardPosition(int positionX, int positionY) {
		this.positionX = positionX;
		this.positionY = positionY;
	}

	@Override
	public void update(long deltaTime) {
		// Only the head action runs; get(0) throws on an empty list, so start must have added the
		// guard action before the first update.
		AIAction action = actions.get(0);
		action.update(deltaTime);
	}

	@Override
	public void OnActionAccomplish(AnimationExPlayer animation, int direction) {
		 // The next decision is made only when the current action is the attack and the finished
		 // animation's source is 20 or 26; any other finished animation changes nothing.
		 if(actions.get(0).equals(attack)&&(animation.getAnimSource()==20||animation.getAnimSource()==26)){
		 aiNext();
		 }
	}

	private void aiNext() {
		// The first search is centred on the actor's current coordinates and uses its guard range;
		// the first enemy found wins and the second search is skipped.
		Enemy enemy = LGame.instance.map.findTargetInRange(thinker, thinker.position.getCoord()[0],
				thinker.position.getCoord()[1], thinker.getGuardRange());
		if (null != enemy) {
			// find the target
			clearCurrentAction();
			trace.clear();
			trace.setTarget(enemy);
			addCurrentAction(trace);
			return;
		}

		// The second search uses the same range but is centred on the guard post, which finds
		// enemies near the post after the actor has moved away while chasing.
		enemy = LGame.instance.map.findTargetInRange(thinker, positionX, positionY, thinker.getGuardRange());
		if (null != enemy) {
			// find the target
			clearCurrentAction();
			trace.clear();
			trace.setTarget(enemy);
			addCurrentAction(trace);
			return;
		}
		// if guard can't find the target in range, go on guard
		clearCurrentAction();
		guard.clear();
		addCurrentAction(guard);
	}

	@Override
	public void arriveDestination() {
		if (actions.get(0).equals(trace)) {
			// When the trace action is current, it is given a 1000 ms step at once instead of
			// waiting for the next tick.
			trace.update(1000);
		}
	}

	@Override
	public void AIActionAccomplish(AIAction action, Object data) {
		// data is cast to Enemy in every branch, so each of these actions must report the enemy it
		// was handling; the guard action hands over the enemy it found.
		if (action.equals(guard)) {
			Enemy enemy = (Enemy) data;
			// find the target
			clearCurrentAction();
			trace.clear();
			trace.setTarget(enemy);
			addCurrentAction(trace);
		} else if (action.equals(trace)) {
			Enemy enemy = (Enemy) data;
			// After a trace: a live enemy is attacked if the cooldown is over, otherwise it is
			// followed in idle; a dead enemy starts a new search.
			if (enemy.isAlive() && thinker.isCDOver()) {
				// attack it
				clearCurrentAction();
				attack.clear();
				attack.setTarget(enemy);
				addCurrentAction(attack);
			} else if (enemy.isAlive()) {
				clearCurrentAction();
				traceIdle.clear();
				traceIdle.setTarget(enemy);
				addCurrentAction(traceIdle);
			} else {
				aiNext();
			}
		} else if (action.equals(traceIdle)) {
			Enemy enemy = (Enemy) data;
			// After trace-idle: a dead enemy starts a new search, a finished cooldown leads to an
			// attack, and otherwise the live enemy is traced again.
			if (!enemy.isAlive()) {
				// find the next enemy
				aiNext();
			} else if (thinker.isCDOver()) {
				clearCurrentAction();
				attack.clear();
				attack.setTarget(enemy);
				addCurrentAction(attack);
			} else if (enemy.isAlive()) {
				clearCurrentAction();
				trace.clear();
				trace.setTarget(enemy);
				addCurrentAction(trace);
			}
		}
	}

	@Override
	public void start() {
		clearCurrentAction();
		// The guard action gets the post stored by setGuardPosition, which is 0,0 if that was
		// never called.
		guard.setGuardPosition(positionX, positionY);
		addCurrentAction(guard);
	}

}
