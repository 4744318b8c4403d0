package com.quadalio.ThreeKTD;

import engine.particle.ParticleEmitter;
import engine.particle.ParticleEntity;
import engine.particle.ParticleSystem;

import game.tool.UT;

/**
 * Feathers drifting down around an enemy slowed by the feather skill. One instance serves the
 * particle systems of all enemies, so it keeps no state of its own.
 */
public class FeatherParticleEmitter extends ParticleEmitter {
	/**
	 * Created once when the class loads; every caller shares it.
	 */
	private static FeatherParticleEmitter instance = new FeatherParticleEmitter();

	public static FeatherParticleEmitter instance() {
		return instance;
	}

	/**
	 * Nothing to set per system: all state lives in the particles.
	 */
	@Override
	public void onInitiate(ParticleSystem particleSystem) {
	}

	@Override
	public void onInitiate(ParticleEntity particle) {
		// Positions are relative to the enemy's centre; velocities are in pixels per second.
		particle.setPos(UT.randomInt(-8, 8), UT.randomInt(-20, -4));
		particle.setVelocity(UT.randomInt(-10, 10), UT.randomInt(10, 20));
		// The enemy's alpha and scale modifiers follow the particle's elapsed time; 1000 ms stays
		// within their shortest duration, so the alpha never goes below 0.
		particle.setLifeTime(1000);
		// Fetched here, not when the enemies are built: that happens before the animations load.
		particle.setTexture(LMain.animations[382]);
	}
}
