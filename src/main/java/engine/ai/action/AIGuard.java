package engine.ai.action;

import com.quadalio.ThreeKTD.Enemy;
import com.quadalio.ThreeKTD.LGame;

import engine.game.Actor;

/**
 * Holds the executor still and reports the first enemy found within guard range.
 */
public class AIGuard extends AIAction{
	private static final String tag="AIGuard";
	private int positionX,positionY;
	public AIGuard(AIActionListener listener,Actor executor) {
		super(listener,executor);
	}
	/**
	 * The stored position is not read by any method of this class.
	 */
	public void setGuardPosition(int x,int y){
		positionX=x;
		positionY=y;
	}
	@Override
	public void accomplish() {
		
	}

	@Override
	public void clear() {
		
	}

	@Override
	public void restart() {
		
	}

	@Override
	public void start() {
		executor.stop();
	}

	@Override
	public void update(long d) {
		Enemy e=LGame.instance.map.findTargetInRange(executor, executor.getGuardRange());
		if(e!=null){
			// This fires on every update while an enemy stays in range, so the listener must
			// replace this action.
			listener.AIActionAccomplish(this, e);
		}
	}
}
