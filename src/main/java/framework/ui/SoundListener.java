/*
 * Callback that Sound notifies when a player finishes playing.
 */
package framework.ui;

public interface SoundListener {
	public void soundPlayerUpdate(String key);
}
