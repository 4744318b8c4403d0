/*
 * Only lets time pass and then finishes, so inside a sequence it works as a pause of the given
 * duration.
 */
package engine.components.modifiers;

import engine.components.KComponent;

public class BlankModifier extends BaseModifier  {

	public BlankModifier(KComponent target, long duration) {
		super(target, duration);
	}
	
	public BlankModifier(KComponent target, long duration, ModifierFinishListener finishListener) {
		super(target, duration, finishListener);
	}

	@Override
	public void onUpdateValueChange(KComponent target, long elapseTime,
			long totalTime) {
	}

}
