/*
 * A drawable body moved by forces: each update rebuilds acceleration from its own forces and a
 * listener's, then advances velocity and float position and truncates the result into the
 * inherited integer position. Rendering wraps the onRender hook in the component's translate,
 * rotate, scale and alpha, and restores the graphics state afterwards.
 */
package engine.physics;

import engine.components.KComponent;

import framework.ui.Animation;
import framework.ui.Graphics;

import java.util.ArrayList;

public class BaseBody extends KComponent implements IBody
{
	private final String tag = "BaseBody";
	public interface ApplyForceListener
	{
		void onApplyForce(IBody body);
	}
	public ArrayList<IForce> 	forces 		= new ArrayList<IForce>();
	protected ApplyForceListener applyForceListener;
	protected Animation 		texture 	= null;
	
	protected float[] 			position 	= new float[2];
	protected float[] 			velocity 	= new float[2];
	protected float[] 			acceleration = new float[2];

	protected float				mass		= 1;
	
	public BaseBody()
	{
		mass		= 1;
	}
	
	private BaseBody(int z, Animation texture)
	{
		super(z);
		mass		= 1;
		
		setTexture(texture);
	}
	public void setApplyForceListener(ApplyForceListener listener)
	{
		applyForceListener = listener;
	}
	
	public void setTexture(Animation texture)
	{
		this.texture = texture;
	}
	/**
	 * Subclasses override this to draw something other than the texture; the transform is already
	 * applied.
	 */
	protected void onRender(Graphics g)
	{
		if(texture != null)
			texture.paint(g,0, 0, 0,0,3);
	}
	public void render(Graphics g) 
	{
		g.saveAll();
		g.translate(pos[0],pos[1]);
		g.rotate(rotateAngle, rotateCenterOffsetX, rotateCenterOffsetY);
		g.scale(scaleX, scaleY, scaleCenterOffsetX, scaleCenterOffsetY);
		g.setAlpha(getAlpha());
		onRender(g);		
		g.restore();		
	}

	/**
	 * Acceleration sums force over mass across every force of the step; a mass of 2 under a force
	 * of 10 adds 5.
	 */
	public void appyForce(IForce force) {
		acceleration[0] += force.getForceX(this) / mass;
		acceleration[1] += force.getForceY(this) / mass;
		
	}
	/**
	 * Returns the live array, so writes to it change this body's velocity.
	 */
	public float[] getVelocity() {
		return velocity;
	}
	public void setMass(float mass) {
		this.mass = mass;
	}
	public float getMass() {
		return mass;
	}

	/**
	 * Both the integer and float coordinates are set so the next update starts from the new spot.
	 */
	public void setPosX(int x) 
	{	
		pos[0] = x;
		position[0] = x;
	}
	public void setPosY(int y) 
	{	
		pos[1] = y;
		position[1] = y;
	}
	public void setPos(int x, int y) {	
		setPosX(x);
		setPosY(y);
	}
	public void update(long duration) {
		super.update(duration);
		
		applyForces();
		
		// Milliseconds become seconds; a 16 ms step gives 0.016.
		float elapseSecond 	= duration / 1000.0f;				
		// V = V0 + a @t
		velocity[0] += acceleration[0] * elapseSecond;
		velocity[1] += acceleration[1] * elapseSecond;

		// X = X0 + V @t
		position[0] += velocity[0] * elapseSecond;
		position[1] += velocity[1] * elapseSecond;
		
		pos[0] = (int) position[0];
		pos[1] = (int) position[1];
	}
	protected void applyForces() {

		// Reset each step so forces never build up across updates.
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
