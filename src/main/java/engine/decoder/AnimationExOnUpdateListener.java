/*
 * Callback a player fires after each update that is not stopped, with its current indices.
 */
package engine.decoder;

public interface AnimationExOnUpdateListener {
	public void onUpdateComplete(AnimationExPlayer player, int animSource, int actionIndex, int frameIndex);
}
