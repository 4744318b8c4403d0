/*
 * A fixed pool of particles whose first aliveNum slots are live. Each update launches at most one
 * particle for the emitter to set up, runs the shared modifiers and physics on the live ones, and
 * swaps finished ones out past the live range. Forces added here reach every particle through the
 * listener callback.
 */
package engine.particle;

import engine.components.modifiers.BaseModifier;
import engine.physics.IBody;
import engine.physics.IForce;

import framework.ui.Graphics;

import java.util.ArrayList;

public class ParticleSystem implements ParticleEntity.ApplyForceListener {
	
	private final String tag = "ParticleSystem";
	private int aliveNum 							= 0;
	public ArrayList<BaseModifier> modifiers 		= new  ArrayList<BaseModifier>();
	protected ParticleEmitter emitter				= null;
	private ParticleEntity[] particles;
	public ArrayList<IForce> forces 				= new ArrayList<IForce>();
	public ParticleSystem(ParticleEmitter emitter,int particleNum) 
	{
		this.emitter = emitter;
		// The emitter's system hook runs only after every slot exists and is wired to this
		// listener.
		particles = new ParticleEntity[particleNum];
		for (int i = 0; i < particleNum; i++) {
			particles[i] = new ParticleEntity();
			particles[i].setApplyForceListener(this);
		}
		emitter.onInitiate(this);
	}
	public int getParticleNum()
	{
		return particles.length;
	}
	public int getAliveParticleNum()
	{
		return aliveNum;
	}
	public ParticleEntity launch() throws ArrayIndexOutOfBoundsException
	{
		if(aliveNum == particles.length)
			throw new ArrayIndexOutOfBoundsException("paritcle num overflow");
		// The slot is handed out as is, so a reused particle keeps its finished flag and old state
		// until the emitter resets it.
		ParticleEntity particle = particles[aliveNum++];
		return particle;
	}
	public void clear() {
			
		
	}

	public void update(long dt) 
	{
		if(aliveNum < particles.length)
		{
			ParticleEntity particle = launch();
			emitter.onInitiate(particle);
		}
		
		
		// Walking backward means the particle swapped into slot i came from a higher index already
		// updated this frame; with aliveNum 3 and slot 1 finished, slots 1 and 2 swap and aliveNum
		// becomes 2.
		for(int i = aliveNum-1;i >= 0 ;i--)
		{
			ParticleEntity particle = particles[i];
			for(int j = modifiers.size()-1;j >=0 ; j--)
			{
				BaseModifier modifier = modifiers.get(j);
				modifier.update(particle);
				if(modifier.isFinish())
				{
					modifier.reset();
				}
			}
			particle.update(dt);

			if(particle.isFinish())
			{
				// move the finished particle just past the alive range
				ParticleEntity transit 		= particles [aliveNum-1];
				particles [aliveNum-1]		= particles[i];
				particles[i]				= transit;
				aliveNum--;
			}
		}
		
	}
	public void addModifier(BaseModifier modifier)
	{
		modifiers.add(modifier);
	}
	public void render(Graphics g) {

		for(int i = aliveNum-1;i >= 0 ;i--)
		{
			ParticleEntity particle = particles[i];
			particle.render(g);
		}
	
		
	}
	public void addForce(IForce force) 
	{
		forces.add(force);
	}
	public void onApplyForce(IBody body)
	{
		for(int j = forces.size()-1 ;j>=0;j--)
		{
			IForce force		= forces.get(j);
			body.appyForce(force);
		}
	}
}
