/*
 * Base of the animation modifiers: update(long) accumulates elapsed time against totalTime and
 * hands the pair to the subclass's onUpdateValueChange. In loop mode the time wraps around instead
 * of ending. Otherwise the final call gets exactly totalTime, and then the modifier marks itself
 * finished and notifies the listener. reset() clears progress, and composite subclasses override
 * it to reset their children.
 */
package engine.components.modifiers;

import engine.components.KComponent;
import engine.particle.ParticleEntity;

public abstract class BaseModifier {
	
	protected KComponent target;
	protected long totalTime;
	protected long elapseTime;
	protected ModifierFinishListener finishListener;
	protected boolean isFinish;
	protected boolean isLoop = false;
	
	public interface ModifierFinishListener{
		public void onModifierFinish(BaseModifier me);
	}
	
	/**
	 * reset() runs here, before any subclass field initializer, so overrides must tolerate unset
	 * fields. Without a duration, totalTime stays 0.
	 */
	public BaseModifier(KComponent target){
		this.target = target;
		reset();
	}
	
	public BaseModifier(KComponent target, ModifierFinishListener finishListener){
		this(target);
		setFinishListener(finishListener);
	}
	
	public BaseModifier(KComponent target, long duration){
		this(target);
		totalTime = duration;
	}
	
	public BaseModifier(KComponent target, long duration, ModifierFinishListener finishListener){
		this(target, duration);
		setFinishListener(finishListener);
	}
	
	public long getTotalTime(){
		return totalTime;
	}
	
	/**
	 * Drives the value from the particle's own elapsed time and leaves elapseTime and the finish
	 * state unchanged.
	 */
	public void update(ParticleEntity target){
		onUpdateValueChange(target, target.getElapseTime(), totalTime);
	}
	
	public void update(long duration) {
		if(!isFinish()){
			elapseTime += duration;
			// Wraps rather than clamps, so a looping modifier never finishes. Example: totalTime
			// 1000, elapsed 900, update(200) gives 100.
			if(isLoop){
				while(elapseTime >= totalTime){
					elapseTime -= totalTime;
				}
			}
			// Clamping guarantees the last value is the exact end value. Example: 900+200 becomes
			// 1000, then finish.
			if(elapseTime >= totalTime){
				elapseTime = totalTime;
				onUpdateValueChange(this.target, elapseTime, totalTime);
				setFinish(true);
			}else{
				onUpdateValueChange(this.target, elapseTime, totalTime);
			}
		}
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
		// The listener fires on every call with true, including repeated ones.
		if(this.isFinish && finishListener != null){
			finishListener.onModifierFinish(this);
		}
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}
	
	public void setFinishListener(
			ModifierFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	public boolean isFinish(){
		return isFinish;
	}
	
	/**
	 * isLoop and the listener are kept.
	 */
	public void reset(){
		isFinish = false;
		elapseTime = 0;
	}
	
	public abstract void onUpdateValueChange(KComponent target, long elapseTime, long totalTime);

}
