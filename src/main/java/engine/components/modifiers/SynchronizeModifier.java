/*
 * Runs child modifiers in parallel on every update and finishes once all of them report finished.
 * totalTime is the longest child duration, for example 500 for children of 300 and 500. reset
 * rewinds the children too.
 */
package engine.components.modifiers;

import engine.components.KComponent;

public class SynchronizeModifier extends BaseModifier{

	protected BaseModifier[] modifiers = null;
	
	public SynchronizeModifier(KComponent target, BaseModifier... modifiers) {
		super(target);
		this.totalTime = 0;
		this.modifiers = modifiers;
		for(int i = 0; i < modifiers.length; i++){
			BaseModifier iter = modifiers[i];
			if(iter.getTotalTime() > totalTime){
				totalTime = iter.getTotalTime();
			}			
		}
	}

	@Override
	public void update(long duration) {
		if(!isFinish()){
			boolean allFinish = true;
			// Updates run from the last child to the first. Finished BaseModifier children ignore
			// further updates, so shorter ones hold their final values.
			for(int i = modifiers.length-1; i >= 0; i--){
				BaseModifier modifier = modifiers[i];
				modifier.update(duration);
				if(!modifier.isFinish()){
					allFinish = false;
				}
			}
			// With no children, allFinish stays true and the first update finishes immediately.
			if(allFinish){
				setFinish(true);
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		// BaseModifier's constructor calls reset before modifiers is assigned.
		if(modifiers != null){
			for(int i = 0; i < modifiers.length; i++){
				modifiers[i].reset();
			}
		}
	}

	@Override
	public void onUpdateValueChange(KComponent target, long elapseTime,
			long totalTime) {
	}
}
