/*
 * Force source that computes x and y components from the body it acts on.
 */
package engine.physics;

public abstract class IForce
{
	public abstract float getForceX(IBody body);
	public abstract float getForceY(IBody body);
	public abstract String getTag(IBody body);
}
