/*
 * Sends the actor running to a stored map coordinate, then hands it back to the hero's guard AI.
 * setDestination only records the target, and start() clears any current action and queues the
 * single AIRun toward it. On arrival, the hero's guard is reset to guard the hero's current
 * coordinates and becomes the thinker's AI.
 */
package com.quadalio.ThreeKTD;

import engine.ai.AIBase;
import engine.ai.AIListener;
import engine.ai.action.AIAction;
import engine.ai.action.AIRun;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;

public class RunAI extends AIBase {
    private AIRun run;
    private int coordX, coordY;

    public RunAI(AIListener listener, Actor thinker) {
		super(listener, thinker);
		run = new AIRun(this, this.thinker);
	}

    /**
     * Only stores the target; it has no effect until the next start() passes it to the run action.
     */
    public void setDestination(int coordX, int coordY){
        this.coordX = coordX;
        this.coordY = coordY;
    }

    @Override
    public void OnActionAccomplish(AnimationExPlayer animation, int actionID) {

    }

    @Override
    public void AIActionAccomplish(AIAction ai, Object obj) {

    }

    @Override
    public void arriveDestination() {
        // The guard's old state is cleared first so that the new guard position replaces it.
        LGame.instance.map.hero.guard.clear();
        LGame.instance.map.hero.guard.setGuardPosition((int) LGame.instance.map.hero.getPosition().getCoord()[0],
                (int) LGame.instance.map.hero.getPosition().getCoord()[1]);
        thinker.changeAI(LGame.instance.map.hero.guard);
    }

    @Override
    public void start() {
        // Clearing first keeps the run as the only current action.
        clearCurrentAction();

        run.setDestination(coordX, coordY);
        addCurrentAction(run);
    }

    @Override
    public void update(long elapsedTime) {

    }
}
