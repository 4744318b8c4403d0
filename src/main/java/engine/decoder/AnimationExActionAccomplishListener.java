/*
 * Callback a player fires once a non-repeating action passes its last frame.
 */
package engine.decoder;

public interface AnimationExActionAccomplishListener {
	public void OnActionAccomplish(AnimationExPlayer player, int actionIndex);
}
