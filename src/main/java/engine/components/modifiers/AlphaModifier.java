/*
 * Fades a component by interpolating alpha from fromAlpha to toAlpha over the duration and
 * truncating it to int.
 */
package engine.components.modifiers;

import engine.components.KComponent;

import game.tool.UT;

public class AlphaModifier extends SingleValueModifier {

	public AlphaModifier(KComponent target, long duration, float fromAlpha, float toAlpha){
		super(target, duration, fromAlpha, toAlpha);
	}

	@Override
	public void onUpdateValueChange(KComponent target, long elapseTime, long totalTime) {
		float value = UT.linearModifier(elapseTime, totalTime, fromValue, toValue);
		target.setAlpha((int)value);
	}
	
}
