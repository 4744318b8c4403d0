/*
 * Scales a component uniformly by applying one interpolated value to both the x and y scale.
 */
package engine.components.modifiers;

import engine.components.KComponent;

import game.tool.UT;

public class ScaleModifier extends SingleValueModifier {

	public ScaleModifier(KComponent target, long duration, float fromScale, float toScale){
		super(target, duration, fromScale, toScale);
	}

	@Override
	public void onUpdateValueChange(KComponent target, long elapseTime, long totalTime) {
		float value = UT.linearModifier(elapseTime, totalTime, fromValue, toValue);
		target.setScaleX(value);
		target.setScaleY(value);
	}
	
}
