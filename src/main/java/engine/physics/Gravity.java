/*
 * Pulls along positive y with force mass times coefficient, so after division by mass every body
 * accelerates by the coefficient.
 */
package engine.physics;

public class Gravity extends IForce
{
	private String 	tag 		= null;
	protected float[] 			forces 		= new float[2];
	protected float coefficient = ConstPhysics.grapvityAcceleration;
	
	
	public Gravity(String tag)
	{
		setTag(tag);
		coefficient = ConstPhysics.grapvityAcceleration;
	}
	public Gravity(String tag,float coefficient)
	{
		this(tag);
		this.coefficient = coefficient;
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	public String getTag()
	{
		return tag;
	}

	@Override
	public float getForceX(IBody body) {
		return 0;
	}

	@Override
	public float getForceY(IBody body) {
		// For example, mass 2 and coefficient 32 give 64, which appyForce turns back into 32.
		return body.getMass() * coefficient  ;
	}

	@Override
	public String getTag(IBody body) {
		return null;
	}
	
}
