package com.quadalio.ThreeKTD;

import engine.game.Effect;

/**
 * A timed effect: update counts the remaining time down and ends the effect at zero.
 */
public class BaseEffect extends Effect {

	public BaseEffect() {
	}

	public BaseEffect(int type) {
		setType(type);
	}

	/**
	 * Actor multiplies (1 + effect) over all its effects once any of them is active, so an
	 * inactive effect must give 0.
	 */
	@Override
	public float getEffect() {
		return enable ? effect : 0;
	}

	/**
	 * Counts down only while enabled; an overshoot clamps effectTime to 0 and disables the effect,
	 * so getEffect gives 0 from then on.
	 */
	@Override
	public void update(long deltaT) {
		if (enable) {
			effectTime -= deltaT;
			if (effectTime <= 0) {
				effectTime = 0;
				enable = false;
			}
		}
	}
}
