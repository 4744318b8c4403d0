/*
 * Plays one action of a loaded animation as a sprite: the animation is picked by index from the
 * static LMain.animationExs table, and the action by index within each role. update advances a
 * frame index by scaled elapsed time, looping or stopping at the end and notifying listeners.
 * Drawing, hit testing and debug printing apply the same action and frame index to every role of
 * that animation. Because setAnimSource calls reset, which clears the update listener, target
 * actor and speed, those must be set after choosing the source.
 */
package engine.decoder;

import com.quadalio.ThreeKTD.LMain;

import engine.components.KSprite;
import engine.game.Actor;

import framework.ui.Graphics;

import game.tool.Trace;

public class AnimationExPlayer extends KSprite{
	final private static String tag = "AnimationExPlayer";
	
	private ActionEx action;
	
	private RoleEx role;
	
	private int animSource = -1;
	
	private int frameIndex = 0;
	
	private long time = 0;
	
	private AnimationExActionAccomplishListener listener;
	
	private boolean repeat = false;
	
	private int actionIndex;
	
	private int[] tmpInts = new int[4]; 
	private boolean stop = false;
	
	private int z = 0;
	
	private AnimationExOnUpdateListener updateListener = null;
	
	private Actor targetActor = null;
	
	private int[] storePos = new int[2];
	
	private float speed = 1.0f;
	
	private int localDisplayX = 0, localDisplayY = 0;
	
	@Override
	public int getZ() {
		return z;
	}
	
	@Override
	public void setZ( int z ) {
		this.z = z;
	}
	
	public void setStorePos( int renderX, int renderY ) {
		storePos[0] = renderX;
		storePos[1] = renderY;
	}
	
	public int[] getStorePos() {
		return storePos;
	}
	
	public AnimationExPlayer() {

	}

	public AnimationExPlayer( int animSource, int actionIndex ) {
		this();
		setAnimSource( animSource, actionIndex, false);
	}
	
	public AnimationExPlayer( int animSource, int actionIndex, boolean repeat ) {
		this();
		setAnimSource(animSource, actionIndex, repeat);
	}
	
	public void setRepeat( boolean repeat ) {
		this.repeat = repeat;
	}
	
	public int getAnimSource() {
		return animSource;
	}
	
	public void setAnimSource( int animSource,int actionIndex ) {
		 setAnimSource(animSource,actionIndex,false);
		 // Only this two-argument form also resets the depth to 0.
		 setZ( 0 );
	}
	
	public void setAnimSource( int animSource,int actionIndex, boolean repeat ) {
		try{
		this.animSource = animSource;
		this.actionIndex = actionIndex;
		// Only the first role sets action here, and that action defines the frame count used by
		// update and setFrameIndex.
		role = LMain.animationExs[animSource].roles.get(0);
		action = role.vecRoleAction.get(actionIndex);
		
		reset();
		setRepeat( repeat );
		}catch(Exception e){
			Trace.ePrintln("AnimationExPlayer.setAnimSource"," animSource, actionIndex, repeat:"+animSource+","+actionIndex+","+repeat);
			e.printStackTrace();
		}
	}
	
	public boolean haveAnimSource() {
		return animSource >= 0;
	}
	
	@Override
	public void dispose() {
		clear();
		this.listener = null;
		tmpInts = null;
		storePos = null;
		updateListener = null;
	}	
	
	public void clear() {
		animSource = -1;
		role = null;
		action = null;
	} 
	
	public void setOnActionAccomplishListener( AnimationExActionAccomplishListener listener ) {
		this.listener = listener;
	}
	
	public void setOnUpdateListener( AnimationExOnUpdateListener listener ) {
		this.updateListener = listener;
	}
	
	public void play( Graphics g, int x, int y ) {
		
		// Nothing is drawn while the target actor reports the magneto effect.
		if ( targetActor != null && targetActor.isMagnetoEffect() ) {
			return;
		}
		localDisplayX = x;
		localDisplayY = y;
		super.render(g);		
	}
	
	@Override
	protected void onManagedScale( Graphics g, float rX, float rY, float aX, float aY ) {
		
	}

	@Override
	public void onManagedDraw( Graphics g ) {
		// The offset stored by play is applied by translating the graphics, and it is undone
		// afterwards.
		g.translate(localDisplayX, localDisplayY);
		// 20 = TOP | LEFT
		play(g, 0, 0, 20);	
		g.translate(-localDisplayX, -localDisplayY);
	}	
	
	private void play( Graphics g, int x, int y, int anchor) {
		for(int i=0;i<LMain.animationExs[animSource].roles.size();i++){
			// These loops overwrite the role and action fields, leaving them on the last role
			// afterwards, and update then uses that action for frame timing.
			role = LMain.animationExs[animSource].roles.get(i);
			action = role.vecRoleAction.get(actionIndex);
			action.m_myFrame[frameIndex].paint(g, this, x, y, anchor);
		}
	}
	
	public void printPaintInfo() {
		for(int i=0;i<LMain.animationExs[animSource].roles.size();i++){
			role = LMain.animationExs[animSource].roles.get(i);
			action = role.vecRoleAction.get(actionIndex);
			action.m_myFrame[frameIndex].printPaintInfo();
		}
	}
	
	public boolean isCollide( float x, float y ) {		
		for(int i=0;i<LMain.animationExs[animSource].roles.size();i++){
			role = LMain.animationExs[animSource].roles.get(i);
			action = role.vecRoleAction.get(actionIndex);
			if ( action.m_myFrame[frameIndex].isCollide((int)x, (int)y) ) {
				return true;
			}
		}
		
		return false;
	}
	
	protected void setFrameIndex( int index ) {
		// Out-of-range indices are ignored.
		if ( index >= 0 && index < action.m_FrameNum ) {
			this.frameIndex = index;
		}
	}
	
	public int getFrameNum() {
		return action.m_FrameNum;
	}
	
	/**
	 * Sum of the current action's frame times in ms, ignoring speed.
	 */
	public long getAnimationDuration() {
		long duration = 0;
		for ( int i = 0; i < action.m_FrameNum; ++i ) {
			duration += action.m_myFrame[i].getFrameTime();
		}
		
		return duration;
	}
	
	@Override
	public void update( long timestep ) {	
		if ( stop ) return;
		
		// Compound assignment truncates the result back to long, so 16 ms at speed 0.3 becomes 4
		// ms.
		timestep *= speed;		
		
		super.update(timestep);
		
		time += timestep;
		
		
		
		// At most one frame advances per call, and any excess over the frame time is dropped. With
		// 100 ms frames and 16 ms steps, the seventh step reaches 112, advances, and restarts from
		// 0.
		if ( time > action.m_myFrame[frameIndex].getFrameTime() ) {
			frameIndex ++;
			if ( frameIndex >= action.m_FrameNum ) {
				if ( repeat ) {
					restart();
				} else {
					// The last frame stays shown, and later updates return early until restart or
					// reset.
					frameIndex = action.m_FrameNum - 1;
					stop = true;
					if(listener!= null){
						listener.OnActionAccomplish(this, actionIndex);
					}
				}
			} else {
				time = 0;
			}
		}	
		if( updateListener!=null){
			updateListener.onUpdateComplete(this, animSource,actionIndex, frameIndex);
		}
  	}
	
	public int getActionIndex(){
		return actionIndex;
	}
	public void setActionIndex( int index){
		this.actionIndex = index;
	}
	
	public int getFrameIndex () {
		return this.frameIndex;
	}
	
	public int getAll() {
		return action.m_FrameNum;
	}
	
	public void setTargetActor( Actor target ) {
		Trace.println("AnimationExPlayer.setTargetActor","target:"+target);
		this.targetActor = target;
	}
	@Override
	public void reset() {
		frameIndex = 0;
		time = 0L;
		stop = false;
		// Unlike restart, this also clears the update listener, the target actor and the speed.
		updateListener = null;
		this.targetActor = null;
		speed = 1.0f;
		
		super.reset();
	}
	
	public void setSpeed( float speed ) {
		this.speed = speed;
	}
	
	public void restart() {
		frameIndex = 0;
		time = 0L;
		stop = false;
	}
}
