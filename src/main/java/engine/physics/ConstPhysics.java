/*
 * Shared physics constants; Gravity takes its default coefficient from here.
 */
package engine.physics;

public class ConstPhysics 
{
	public static final float airResistanceCoefficient = 0.01f;
	public static final float grapvityAcceleration = 32.0f;
}
