/*
 * A pooled particle that moves itself from summed forces on each update, can expire after a set
 * lifetime, and draws its texture at the resulting position. Forces come from its own list and
 * then from a listener, which a ParticleSystem uses to add forces shared by all its particles.
 * Acceleration is rebuilt from scratch every update before velocity and then position are
 * advanced.
 */
package engine.particle;

import engine.components.KComponent;
import engine.physics.IBody;
import engine.physics.IForce;

import framework.ui.Animation;
import framework.ui.Graphics;

import game.tool.Trace;

import java.util.ArrayList;

public class ParticleEntity extends KComponent implements IBody 
{
	private final String tag = "KSprite";
	
	public interface ApplyForceListener
	{
		void onApplyForce(IBody body);
	}
	public ArrayList<IForce> 	forces 		= new ArrayList<IForce>();
	protected ApplyForceListener applyForceListener;
	protected Animation 		texture 	= null;
	
	/**
	 * Float position keeps sub-pixel motion between updates; the inherited integer pos is only the
	 * truncated copy used for drawing.
	 */
	protected float[] 			position 	= new float[2];
	protected float[] 			velocity 	= new float[2];
	protected float[] 			acceleration = new float[2];

	protected float				mass		= 1;
	
	/**
	 * Lifetime in milliseconds; any value of zero or below means the particle never expires.
	 */
	protected long					lifeCircle 	= -1;
	protected long					elapseTime 	= 0;
	
	protected boolean				isFinish	= false;
	
	public ParticleEntity()
	{
		mass		= 1;
		
		lifeCircle 	= -1;
		elapseTime 	= 0;
		
		isFinish	= false;
		
	}
	
	private ParticleEntity(int z, Animation texture)
	{
		super(z);
		mass		= 1;
		
		lifeCircle 	= -1;
		elapseTime 	= 0;
		isFinish	= false;
		setTexture(texture);
	}
	public void setApplyForceListener(ApplyForceListener listener)
	{
		applyForceListener = listener;
	}
	/**
	 * Clearing elapsed time and the finished flag lets a finished particle be reused.
	 */
	public void setLifeTime(long lifeCircle)
	{
		this.lifeCircle 	= lifeCircle;
		this.elapseTime 	= 0;
		
		setFinish(false);
	}
	public long getElapseTime()
	{
		return elapseTime;
	}
	public void setTexture(Animation texture)
	{
		this.texture = texture;
	}
	public void render(Graphics g) 
	{
		if(isFinish())
			return;
		
		g.saveAll();
		g.translate(pos[0],pos[1]);
		g.rotate(rotateAngle, rotateCenterOffsetX, rotateCenterOffsetY);
		g.scale(scaleX, scaleY, scaleCenterOffsetX, scaleCenterOffsetY);
		g.setAlpha(getAlpha());
		if(texture != null)
			texture.paint(g,0, 0, 0,0,3);
		g.restore();		
	}

	/**
	 * Adds force divided by mass to the current acceleration, so several forces sum within one
	 * step.
	 */
	public void appyForce(IForce force) {
		acceleration[0] += force.getForceX(this) / mass;
		acceleration[1] += force.getForceY(this) / mass;
		
	}
	public float[] getVelocity() {
		return velocity;
	}
	public void setMass(float mass) {
		this.mass = mass;
	}
	public float getMass() {
		return mass;
	}
	public void setFinish(boolean finish)
	{
		this.isFinish = finish;
	}
	public boolean isFinish()
	{
		return isFinish;
	}
	public boolean haveLifeCircle()
	{
		return lifeCircle > 0;
	}
	public void reLaunch()
	{
		Trace.println(tag,".reset");
		velocity[0] = 0;
		velocity[1] = 0;
		
		setPos(0,0);
	}
	
	public void reset() 
	{
		setPos(0,0);
	}
	public void setPos(int x, int y) {	
		pos[0] = x;
		pos[1] = y;
		position[0] = x;
		position[1] = y;
	}
	public void update(long duration) {
		super.update(duration);
		
		//check if exist
		if(haveLifeCircle())
		{
			// With lifeCircle 500 and 200 ms steps, elapsed goes 200, 400, then 600 clamped to
			// 500, finishing on the third step without moving.
			elapseTime += duration;
			if(elapseTime >= lifeCircle)
			{
				elapseTime = lifeCircle;
				setFinish(true);
			}
			if(isFinish())
			{
				return;
			}
		}
		applyForces();
		
		// Velocity is advanced first and position then uses the new velocity; with acceleration 32
		// and a 500 ms step, velocity goes from 0 to 16 and position moves 8.
		float elapseSecond 	= duration / 1000.0f;				
		// V = V0 + a @t
		velocity[0] += acceleration[0] * elapseSecond;
		velocity[1] += acceleration[1] * elapseSecond;

		// X = X0 + V @t
		position[0] += velocity[0] * elapseSecond;
		position[1] += velocity[1] * elapseSecond;
		
		// The cast truncates toward zero, so 3.9 draws at 3 and -0.5 at 0.
		pos[0] = (int) position[0];
		pos[1] = (int) position[1];
	}
	protected void applyForces() {

		// Zeroing first keeps the last step's forces from carrying over.
		acceleration[0] = 0;
		acceleration[1] = 0;
		for(int i = forces.size()-1;i >= 0;i--)
		{
			IForce force = forces.get(i);
			appyForce(force);
		}
		
		if(applyForceListener != null)
		{
			applyForceListener.onApplyForce(this);
		}
	}
	public void addForce(IForce force)
	{
		forces.add(force);
	}
	public void setVelocityX(float vX) {
		velocity[0] = vX;
		
	}
	public void setVelocityY(float vY) {
		velocity[1] = vY;
	}
	public void setVelocity(float vX, float vY) {
		setVelocityX(vX);
		setVelocityY(vY);
		
	}


}
