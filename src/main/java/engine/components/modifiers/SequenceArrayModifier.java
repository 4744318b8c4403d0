package engine.components.modifiers;

import engine.components.KComponent;

/**
 * Runs its child modifiers one after another; totalTime is the sum of the children's durations.
 */
public class SequenceArrayModifier extends BaseModifier{

	protected BaseModifier[] modifiers = null;
	protected int currentIndex = 0;
	
	public SequenceArrayModifier(KComponent target, BaseModifier... modifiers) {
		super(target);
		this.totalTime = 0;
		this.modifiers = modifiers;
		for(BaseModifier iter : modifiers){
			this.totalTime += iter.getTotalTime();
		}
		this.currentIndex = 0;
	}
	
	@Override
	public void reset() {
		super.reset();
		currentIndex = 0;
		// BaseModifier's constructor calls reset before modifiers is assigned.
		if(modifiers != null){
			for(BaseModifier iter : modifiers){
				iter.reset();
			}
		}
	}

	@Override
	public void update(long duration) {
		// Time left over when a child finishes is not carried into the next child. Child modifiers
		// are reset in reset(), so a restarted sequence replays them from the start.
		if(!isFinish() && currentIndex < modifiers.length){
			BaseModifier modifier = modifiers[currentIndex];
			modifier.update(duration);
			if(modifier.isFinish()){
				currentIndex++;
				if(currentIndex == modifiers.length){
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
