/*
 * A constant force whose x and y components are stored values returned unchanged for every body,
 * with an optional tag set at construction or later.
 */
package engine.physics;

public class BaseForce extends IForce
{
	private String 	tag 		= null;
	protected float[] 			forces 		= new float[2];
	
	public BaseForce(float forceX, float forceY)
	{
		setForceX(forceX);
		setForceY(forceY);
	}
	public BaseForce(String tag,float forceX, float forceY)
	{
		this(forceX,forceY);
		setTag(tag);
	}
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	public String getTag()
	{
		return tag;
	}
	public void setForceX(float forceX)
	{
		forces[0] = forceX;
	}
	public void setForceY(float forceY)
	{
		forces[1] = forceY;
	}

	/**
	 * Ignores the body, so heavier bodies get less acceleration from it.
	 */
	@Override
	public float getForceX(IBody body) {
		return forces[0];
	}

	@Override
	public float getForceY(IBody body) {
		return forces[1];
	}

	@Override
	public String getTag(IBody body) {
		return null;
	}
	
}
