package engine.game;

public interface TrackTracer {

	/**
	 * Prepares motion from one point to another, for a shooter of the given range, and reports
	 * arrival to listener.
	 */
	public void initialize(TrackListener listener, int range, int fromX, int fromY, int toX, int toY);
	
	/**
	 * Returns the current position after the given milliseconds since the last call.
	 */
	public int[] update(long deltaT);
	
	public void dispose();
}
