/*
 * Callback through which a TrackTracer reports that a motion has finished.
 */
package engine.game;

public interface TrackListener {
	public void onTrackAccomplish();

}
