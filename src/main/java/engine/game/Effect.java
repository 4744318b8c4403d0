/*
 * Base for timed status effects. setActive, setDuration and setEffect arm an effect, and
 * subclasses define how update counts it down and what getEffect reports.
 */
package engine.game;

public abstract class Effect {

	protected boolean enable = false; //标记

	protected long effectTime = 0 ; //技能剩余时间
	
	protected float effect = 0; // 0~1,百份比 技能对对象的影响效果 ：比如减速

	public int type;

	//---------------------------
	
	public void reset()
	{
		// Clears activity and remaining time but keeps effect and type.
		enable = false;
		effectTime = 0;
	}
	
	public boolean isActive()
	{
		return enable;
	}
	
	public void setActive(boolean acitve)
	{
		enable = acitve;
	}
	
	public void setDuration(long duration)
	{
		effectTime = duration;
	}
	
	public void setEffect(float effect)
	{
		this.effect = effect;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
	
	//---------------------------
	
	public abstract float getEffect();

	public abstract void update(long deltaT);

}
