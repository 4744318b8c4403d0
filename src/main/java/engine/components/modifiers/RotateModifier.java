/*
 * Turns a component by interpolating its rotation angle, carried in fromScale and toScale, over
 * the duration.
 */
package engine.components.modifiers;

import engine.components.KComponent;

import game.tool.UT;

public class RotateModifier extends SingleValueModifier {

	public RotateModifier(KComponent target, long duration, float fromScale, float toScale){
		super(target, duration, fromScale, toScale);
	}

	@Override
	public void onUpdateValueChange(KComponent target, long elapseTime, long totalTime) {
		float value = UT.linearModifier(elapseTime, totalTime, fromValue, toValue);
		target.setRotateAngle(value);
	}
	
}
