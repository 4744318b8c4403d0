/*
 * Plays child modifiers one after another from a list that grows through addModifier, with
 * totalTime kept as the sum of the children's durations. Only the current child receives update
 * calls. The sequence finishes when its last child does, and reset rewinds every child.
 */
package engine.components.modifiers;

import engine.components.KComponent;

import java.util.ArrayList;

public class SequenceDynamicModifier extends BaseModifier{

	protected ArrayList<BaseModifier> modifiers = new ArrayList<BaseModifier>();
	protected int currentIndex = 0;
	
	public SequenceDynamicModifier(KComponent target) {
		super(target);
		this.totalTime = 0;
		this.totalTime = 0;
		this.currentIndex = 0;
	}
	
	/**
	 * Adding after the sequence has finished has no effect until reset().
	 */
	public void addModifier(BaseModifier modifier){
		this.modifiers.add(modifier);
		this.totalTime += modifier.getTotalTime();
	}
	
	@Override
	public void reset() {
		super.reset();
		currentIndex = 0;
		// BaseModifier's constructor calls reset before modifiers is assigned.
		if(modifiers != null){
			for(BaseModifier modifier : modifiers){
				modifier.reset();
			}
		}
	}

	@Override
	public void update(long duration) {
		// An empty list never finishes. Time left over in a finishing child is lost. Example:
		// children of 300 and 500, update(400) ends the first and drops 100.
		if(!isFinish() && currentIndex < modifiers.size()){
			BaseModifier modifier = modifiers.get(currentIndex);
			modifier.update(duration);
			if(modifier.isFinish()){
				currentIndex++;
				if(currentIndex == modifiers.size()){
					setFinish(true);
				}
			}
		}
	}
	
	@Override
	public void onUpdateValueChange(KComponent target, long elapseTime,
			long totalTime) {
	}
}
