/*
 * Motion contract that forces and force listeners use to read and steer a body.
 */
package engine.physics;

public interface IBody {
	void appyForce(IForce force);

	float[] getVelocity();

	float getMass();

	int[] getPos();
	
	void setVelocity(float vX, float vY);
	void setVelocityX(float vX);
	void setVelocityY(float vY);

}
