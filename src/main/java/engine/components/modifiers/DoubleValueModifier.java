/*
 * Adds a second from/to pair for modifiers that animate two values together. The four-argument
 * restart stores the second pair, then resets through SingleValueModifier.restart.
 */
package engine.components.modifiers;

import engine.components.KComponent;

import game.tool.Trace;

public abstract class DoubleValueModifier extends SingleValueModifier {
	
	private static final String tag = "DoubleValueModifier";
	protected float fromValue2;
	protected float toValue2;

	public DoubleValueModifier(KComponent target, long duration, float fromValue1, float toValue1, float fromValue2, float toValue2){
		super(target, duration, fromValue1, toValue1);
		// The super constructor has already stored the first pair, so this call mainly sets the
		// second pair and resets again.
		restart(fromValue1, toValue1, fromValue2, toValue2);
	}

	public void restart(float fromValue1, float toValue1, float fromValue2, float toValue2) {
		Trace.println("DoubleValueModifier.restart", fromValue2+","+toValue2);
		this.fromValue2 = fromValue2;
		this.toValue2 = toValue2;
		super.restart(fromValue1, toValue1);
	}

}
