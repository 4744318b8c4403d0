/*
 * Holds a from/to pair for modifiers that interpolate a single value; restart replaces the pair
 * and rewinds progress through reset().
 */
package engine.components.modifiers;

import engine.components.KComponent;

public abstract class SingleValueModifier extends BaseModifier {

	private static final String tag = "SingleValueModifier";
	protected float fromValue;
	protected float toValue;
	
	public SingleValueModifier(KComponent target, long duration, float fromValue, float toValue){
		super(target, duration);
		restart(fromValue, toValue);
	}
	
	/**
	 * Also used after construction to replay the modifier with new endpoints.
	 */
	public void restart(float fromScale, float toScale) {
		this.fromValue = fromScale;
		this.toValue = toScale;
		reset();
	}

	public float getFromValue() {
		return fromValue;
	}

	public float getToValue() {
		return toValue;
	}

	public abstract void onUpdateValueChange(KComponent target, long elapseTime, long totalTime);

}
