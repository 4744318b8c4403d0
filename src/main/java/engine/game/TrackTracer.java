package engine.game;

public interface TrackTracer {

	/**
	 * Prepares motion from one point to another at the given speed and reports arrival to
	 * listener.
	 */
	public void initialize(TrackListener listener, int fromX, int fromY, int toX, int toY, int speed);
	
	/**
	 * Returns the current position for the given time in milliseconds.
	 */
	public int[] update(long curms);
	
	public void dispose();
}
