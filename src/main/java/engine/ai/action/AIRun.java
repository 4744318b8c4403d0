package engine.ai.action;

import engine.game.Actor;

/**
 * Moves the executor to a map coordinate. restart repeats the same destination.
 */
public class AIRun extends AIAction{
	private static final String tag="AIRun";
	int coordX,coordY;   
	public AIRun(AIActionListener listener,Actor executor) {
		super(listener,executor);
	}           
	/**
	 * The coordinates are map coordinates, passed unchanged to MoveTo.
	 */
	public void setDestination(int mapCoordX,int mapCoordY) {
		coordX=mapCoordX;
		coordY=mapCoordY;
	}
	@Override
	public void accomplish() {
		executor.stop();
	}
	@Override
	public void clear() {
		
	}
	@Override
	public void restart() {
		start();
	}
	@Override
	public void start() {
		executor.MoveTo(coordX, coordY);
	}    
	@Override
	public void update(long d) {
		
	}      
	
}
