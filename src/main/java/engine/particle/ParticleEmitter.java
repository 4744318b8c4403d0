/*
 * Hooks that set up a particle system once and each newly launched particle.
 */
package engine.particle;

public abstract class ParticleEmitter {
	public abstract void onInitiate(ParticleEntity particle);
	public abstract void onInitiate(ParticleSystem particleSystem);
}
