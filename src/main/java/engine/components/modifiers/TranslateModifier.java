/*
 * Moves a component along a straight line: the first value pair drives X and the second drives Y,
 * with each value truncated to int and logged through Trace.
 */
package engine.components.modifiers;

import engine.components.KComponent;

import game.tool.Trace;
import game.tool.UT;

public class TranslateModifier extends DoubleValueModifier {

	private static final String tag = "TranslateModifier";

	public TranslateModifier(KComponent target, long duration, float fromX, float fromY, float toX, float toY){
		// The arguments are reordered so the first pair is X (fromX, toX) and the second is Y.
		super(target, duration, fromX, toX, fromY, toY);
	}

	@Override
	public void onUpdateValueChange(KComponent target, long elapseTime, long totalTime) {
		float value = UT.linearModifier(elapseTime, totalTime, fromValue, toValue);
		target.setX((int)value);
		Trace.println(tag, "X:"+value);
		value = UT.linearModifier(elapseTime, totalTime, fromValue2, toValue2);
		target.setY((int)value);
		Trace.println(tag, "Y:"+value);
	}
	
}
