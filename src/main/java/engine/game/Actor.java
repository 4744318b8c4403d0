/*
 * Game objects that move across the map render grid. Each Actor keeps a float render-space
 * position, derives its map cell and display coordinates from it, and moves along a velocity equal
 * to a direction unit vector times speed. update(deltaT) is the per-frame driver: it runs the AI
 * and animation, ticks the timed status effects, moves the actor and detects arrival at the
 * destination, then moves attached effect animations to the new position. Subclasses supply
 * rendering and hooks such as arriveHub, die and updateDirection.
 */
package engine.game;

import android.util.Log;

import com.quadalio.ThreeKTD.BaseEffect;
import com.quadalio.ThreeKTD.LGame;
import com.quadalio.ThreeKTD.Map;

import engine.ai.AIBase;
import engine.components.KSprite;
import engine.decoder.AnimationExPlayer;
import engine.particle.ParticleSystem;

import framework.ui.Graphics;

import game.consts.ConstActor;
import game.consts.ConstMap;
import game.tool.Trace;
import game.tool.Vector2D;

import java.util.ArrayList;

/**
 * 游戏对象
 */
public abstract class Actor extends KSprite implements ConstActor
{
	private static final String tag = "Actor";

	public int type;
	public boolean strengthen = false;

	public AnimationExPlayer player;

	/**
	 * Pixels per millisecond, converted from the pixels-per-second value given to setSpeed;
	 * velocity is this times velocityUnitVector.
	 */
	private float speed;

	public Vector2D position = new Vector2D(); //屏幕世界坐标
	public Vector2D displayerPosition = new Vector2D(); //显示器坐标
	public Vector2D destination = new Vector2D(); //目的地

	public Vector2D velocity = new Vector2D(); //速度
	public Vector2D velocityUnitVector = new Vector2D(); //单位速度向量

	public int prepareTime = 0; //攻击或射击准备时间

	protected int direction = 4; //方向

	private static int[] iIntA2 = new int[2];
	/**
	 * Static scratch vectors shared by every Actor; they hold the offsets to the destination
	 * before and after a move, only within a single update call.
	 */
	private static Vector2D iVector2Da = new Vector2D();
	private static Vector2D iVector2Db = new Vector2D();

	public int health; //当前血量

	public int maxHealth; //血量最大值

	public boolean magnetoEffect = false;
	public int[] magnetoRenderPos = new int[2]; //被吸附的坐标

	/**
	 * Modes 0 and 2 move toward the destination with slow factors and an arrival check, mode 1
	 * moves at raw velocity with no check, and any other value is logged on every moving frame.
	 */
	protected int motionMode = 0; //默认为直线移动

	protected int level;
	//--技能相关
	//毒
	protected Effect effectVenom = new BaseEffect(0);
	//减速
	protected Effect effectDecelerationAura = new BaseEffect(1);
	//羽毛效果
	protected Effect effectFeatherAura = new BaseEffect();
	//大象减速效果
	protected Effect effectElephantAura = new BaseEffect();
	//偷取效果
	protected Effect effectSteal = new BaseEffect(2);
	//烟雾
	protected Effect effectSmoke = new BaseEffect();
    //滑铲
	protected Effect effectSlide = new BaseEffect();

	protected int effectSlideLightIndex = 0;
	protected int effectSlideAuraIndex = 0;


	//播放动画的效果  特效  无限循环  可手动关闭的
	public ArrayList<AnimationExPlayer> effects = new ArrayList<AnimationExPlayer>();

	//AI成员变量
	public AIBase ai = null;

	/**
	 * While true, update still runs the superclass update but skips AI, animation, effect timers,
	 * movement and effect cleanup.
	 */
	protected boolean freeze = false;

    protected ParticleSystem FeatherParticleSystem;

    public Actor(int layer)
	{
		super(layer);
		setInteractive(true); //默认为可交互
	}

	public Actor()
	{
		this(0);
	}

	@Override
	public void dispose()
	{
		super.dispose();
	}
	
	public void setType(int type)
	{
		this.type = type;

		// This also resets speed to speedUnit, so a speed set before setType is lost; call
		// setSpeed afterwards.
		setSpeed(Actor.speedUnit);
	}

	public int getAttackRange()
	{
		return 0;
	}

	public int getGuardRange()
	{
		return 0;
	}

	public int getType()
	{
		return type;
	}
	
	public void setStrengthen(boolean strengthen)
	{
		this.strengthen = strengthen;
	}
	
	public Vector2D getPosition()
	{
		return position;
	}

	public String PosToString()
	{
		return pos[0] + "," + pos[1];

	}


	/**
	 * 设定两个坐标, 目前座位一样,渲染和目标坐标
	 * @param mapRenderX
	 * @param mapRenderY
	 */
	public void setPosition(float  mapRenderX , float mapRenderY)
	{
		position.set(mapRenderX,mapRenderY);

		// Destination is set to the same point. If the actor moves in mode 0 or 2 before a new
		// destination is given, the first update sees a zero offset, the dot product is 0, and
		// arrival is reported at once.
		setDestination(mapRenderX, mapRenderY);

		updateCoord();

		updateEffectsPosition();
	}

	public void MoveTo(int x, int y)
	{
	}
	
	public boolean isMagnetoEffect()
	{
		return magnetoEffect;
	}
	
	public void setDestination(float x, float y)
	{
		destination.set(x, y);
	}
	
	public void setVelocityUnitVevtor(int x, int y)
	{
	}

	@Override
	public void reset() {
		clerarEffect(); //清理所有的效果
		freeze = false;

	}
	
	public void freeze()
	{
		freeze = true;
	}
	
	public void unfreeze()
	{
		freeze = false;
	}
	
	public void detachEffect(int effect)
	{
		for(int i = 0 ; i<effects.size();i++)
		{
			AnimationExPlayer player = effects.get(i);
			if (player.getAnimSource() == effect)
			{
				effects.remove(i);
			}
		}
	}

	public void attachEffect(AnimationExPlayer effect)
	{
		effects.add(effect);
	}

	public void clerarEffect()
	{
		// Each player is cleared before the list is emptied.
		for(int i = 0 ; i<effects.size();i++)
		{
			AnimationExPlayer player = effects.get(i);
			player.clear();
		}
		effects.clear();
	}

	//清理指定的工具效果图(暂时用AnimSource)
	public void clerarEffect(int SourceId)
	{
		// Removal shifts the following element down, so i is stepped back after each removal.
		for(int i = 0 ; i<effects.size();i++)
		{
			AnimationExPlayer player = effects.get(i);
			// Players without an anim source are only logged here; the last loop in update removes
			// them.
			if (!player.haveAnimSource())
                Log.e("Actor.clearEffect", player.getAnimSource()+"");
			else if (player.getAnimSource() == SourceId)
			{
				player.clear();
				effects.remove(player);
				i--;
			}
		}

	}
	public void clearEffect(AnimationExPlayer pe)
	{
		// Matches by identity and removes at most the first occurrence.
		for(int i = 0 ; i<effects.size();i++)
		{
			AnimationExPlayer player = effects.get(i);
			if (player == pe)
			{
				player.clear();
				effects.remove(player);
				break;
			}
		}
	}

	public void setLevel(int l)
	{
		this.level = l;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public boolean isAlive()
	{
		return health > 0 ? true : false;
	}
	
	public boolean isAttackable()
	{
		return isAlive() ? true :  false;
	}
	
	public Vector2D getDest()
	{
		return destination;
	}
	
	public int getDirection()
	{
		return direction;
	}
	

	@Override //返回单元格大小
	public int[] getSize()
	{
		return ConstMap.mapCellSize;
	}
	
	/**
	 * Normalizes any vector to unit length and rescales velocity, but leaves the direction field
	 * unchanged, so isMoving still reports the earlier direction.
	 */
	public void setDirection(float dirX, float dirY)
	{
		velocityUnitVector.set(dirX, dirY);
		
		Vector2D.normallized(velocityUnitVector);
		
		updateVelocity();
	}
	
	public void stop()
	{
		// Unlike setDirection(direction_none), this does not call arriveDestination.
		direction = direction_none;
		velocityUnitVector.set(0,0);
		updateVelocity();
	}

    public void attack(Actor enemy)
    {
    }

	public void execAttack(Actor enemy)
	{

	}

	public void setDirection(int dir)
	{
		direction = dir;
		switch (direction)
		{
		case direction_left:
		{
			velocityUnitVector.set(-1, 0);
		}
		break;
		case direction_right:
		{
			velocityUnitVector.set(1, 0);
		}
		break;
		case direction_up:
		{
			velocityUnitVector.set(0, -1);
		}
		break;
		case direction_down:
		{
			velocityUnitVector.set(0, 1);
		}
		break;
		case direction_none:
		{
			velocityUnitVector.set(0, 0);
		}
		break;
		
		// An unknown value is logged but still stored in direction, and the previous unit vector
		// stays in effect.
		default:
			Trace.ePrintln(tag, "error direction:"+direction);
			break;
		}
		updateVelocity();

		// Choosing direction_none through this method counts as arriving, so the subclass arrival
		// hook runs.
		if (dir == direction_none)
			arriveDestination();
	}
	
	public void arriveDestination()
	{
	}
	
	public void updateVelocity()
	{
		velocity.set(velocityUnitVector.getCoord()[0]*speed, velocityUnitVector.getCoord()[1]*speed);
	}
	
	public Vector2D getVelocityUnitVector()
	{
		return velocityUnitVector;
	}

	public void setMotionMode(int mode)
	{
		motionMode = mode;
	}
	
	public void arriveHub()
	{
		
	}
	
	public boolean isCDOver()
	{
		return prepareTime <=0 ? true : false;
	}

	@Override
	public int[] getPos() {
		return super.getPos();
	}


	public boolean hasVenomEffect()
	{
		return effectVenom.isActive();
	}

	public void elephantSlowEffect(long time, float effect)
	{
		effectElephantAura.setActive(true);
		effectElephantAura.setDuration(time);
		effectElephantAura.setEffect(effect);

		//添加图形效果
		AnimationExPlayer player = LGame.instance.map.getPlayer();
		player.setAnimSource(63, 0, true);
		player.setTargetActor(this);
		player.setStorePos((int)this.getPosition().getCoord()[0], (int)this.getPosition().getCoord()[1]);
		this.attachEffect(player);
	}

	public void venomAuraEffect(long time ,float effect)
	{
	    //减速光环效果
	    effectDecelerationAura.setActive(true);
	    effectDecelerationAura.setDuration(time);
	    effectDecelerationAura.setEffect(effect);
	}
	
	public void stealAuraEffect(long time, float effect)
	{
		effectSteal.setActive(true);
		effectSteal.setDuration(time);
		effectSteal.setEffect(effect);
	}

	public void clearSmokeEffect()
	{
		effectSmoke.setActive(false);
	}

	public void smokeEffect(long time, float effect)
	{
		effectSmoke.setActive(true);
		effectSmoke.setDuration(time);
		effectSmoke.setEffect(effect);

	}

	public boolean isCollide(int x, int y)
	{
		return false;
	}


	public boolean isMoving()
	{
		return getDirection()!= direction_none ? true : false;
	}
	
	public void changeAI(AIBase ai)
	{
		// ai must not be null; it is started here and then ticked by every unfrozen update.
		this.ai = ai;
		this.ai.start();
	}
	

	public void featherSlowEffect(long time, float effect)
	{
		effectFeatherAura.setActive(true);
		effectFeatherAura.setDuration(time);
		effectFeatherAura.setEffect(effect);

		// The particles are removed by update on the frame the feather aura stops being active.
		addFeatherParticle();
	}

    public void addFeatherParticle()
    {
        Trace.println(tag, "---addFeatherParticle---");

        addParticleSystem(FeatherParticleSystem);

    }
    public void removeFeatherParticle()
    {
        removeParticleSystem(FeatherParticleSystem);
    }

	@Override
	public void update(long deltaT) 
	{
		super.update(deltaT);

		if (!freeze) {
			if (ai != null)
				ai.update(deltaT);
			if (this.player != null) {
				// When any effect is active, the animation clock is scaled by the product of (1 +
				// getEffect()) over all five effects. For example, if one factor comes from
				// getEffect -0.5 and the others are 1, deltaT 40 becomes 20, so the animation runs
				// at half speed.
				if (effectVenom.isActive() || effectDecelerationAura.isActive() || effectFeatherAura.isActive() || effectElephantAura.isActive() || effectSmoke.isActive())
					this.player.update((long) (deltaT * (1 + effectVenom.getEffect()) * (1 + effectDecelerationAura.getEffect())
							* (1 + effectFeatherAura.getEffect()) * (1 + effectElephantAura.getEffect())* (1 + effectSmoke.getEffect()))); //移动动画减速 减速技岗
				else this.player.update(deltaT);
			}
			// Sampling isActive before an effect's update and comparing it after finds the frame
			// on which the effect ends, so the matching visual cleanup runs once.
			boolean isFeatherAuraEffect = effectFeatherAura.isActive();
			effectFeatherAura.update(deltaT);


            if( isFeatherAuraEffect && !effectFeatherAura.isActive() )
            {
                removeFeatherParticle();
            }

            boolean isElephantAuraEffect =effectElephantAura.isActive();
            effectElephantAura.update(deltaT);
            if( isElephantAuraEffect && !effectElephantAura.isActive())
            {
                clerarEffect(63);
            }

            // Deceleration, steal and smoke have no attached visuals, so they are only ticked.
            effectDecelerationAura.update(deltaT);
			boolean isVenomEffectActive = effectVenom.isActive();
			effectVenom.update(deltaT);
            if( isVenomEffectActive && !effectVenom.isActive())
            {
                clerarEffect(32);
            }

			effectSteal.update(deltaT);//吸取
			effectSmoke.update(deltaT);//烟雾

			if (isMoving()) //移动
			{
				switch (motionMode)
				{
					case 0://此为敌人
					case 2://同上

						//开始判断移动距离是否超决定点
						iVector2Da.set(Vector2D.minus(position, getDest()));

						if (effectVenom.isActive() || effectDecelerationAura.isActive()|| effectFeatherAura.isActive()|| effectElephantAura.isActive()|| effectSmoke.isActive())
						{
							// The same factor as the animation scaling, so movement and animation
							// slow together.
							float effectNow = (1 + effectVenom.getEffect()) * (1 + effectDecelerationAura.getEffect()) * (1 + effectFeatherAura.getEffect())* (1 + effectElephantAura.getEffect())* (1 + effectSmoke.getEffect());
							position.add(velocity.getCoord()[0]*deltaT*effectNow , velocity.getCoord()[1]*deltaT*effectNow); //位移加上速度乘以时间
						}
						else
						{
							position.add(velocity.getCoord()[0]*deltaT , velocity.getCoord()[1]*deltaT); //位移加上速度乘以时间
						}

						iVector2Db.set(Vector2D.minus(position, getDest()));

						//移动前后相对目的地的向量点积不大于0，说明已越过目的地
						if (Vector2D.dotProduct(iVector2Da, iVector2Db)<=0)
						{
							// For example, with destination (100,0) and position (95,0) the offset
							// before is (-5,0); moving 8 pixels gives (103,0) and an offset of
							// (3,0); the dot product is -15, so the actor snaps back to (100,0),
							// with the int cast dropping any fraction.
							setPosition((int)getDest().getCoord()[0], (int)getDest().getCoord()[1]);
							
							updateDirection();
							
							arriveHub();
						}
						
						break;

					case 1://此为core
						// Mode 1 never checks the destination and ignores slow effects.
						position.add(velocity.getCoord()[0]*deltaT , velocity.getCoord()[1]*deltaT); //位移加上速度乘以时间
						break;
						
					default:
					{
						Log.e(tag, "motionMode.error:" + motionMode);
					}
				}
			}
			
			updatePosition();

			// Removing a player shifts the next one down, so i-- keeps it from being skipped.
			for(int i = 0 ; i<effects.size();i++)
			{
				AnimationExPlayer player = effects.get(i);
				if (!player.haveAnimSource())
				{
					player.clear();
					effects.remove(player);
					i--;
				}
			}
		}
	}

	public static boolean isInSameLine(int dir0,int dir1)
	{
		// direction_none counts as in line with any direction.
		return dir0==direction_none || dir1==direction_none || (dir0==direction_left || dir0==direction_right)&&(dir1==direction_left || dir1==direction_right)
				|| (dir0==direction_up || dir0==direction_down)&&(dir1==direction_up || dir1==direction_down);
	}

	public static int getRelativeDirection(float destX, float destY ,float objectX, float objectY)
	{
		// The horizontal test comes first. Object (10,50) with destination (20,0) gives
		// direction_left because X differs. Only equal X falls through to the Y tests, and equal
		// points give direction_none.
		return objectX < destX ? direction_left : (objectX>destX?direction_right:(objectY>destY?direction_down:(objectY<destY?direction_up:direction_none)));
	}

	public static int getDirectionReverse(int dir)
	{

		// Anything that is not one of the four cardinal values, including direction_none, maps to
		// direction_none.
		return dir==direction_right ? direction_left : (dir==direction_left ? direction_right :
				(dir == direction_down ? direction_up :(dir == direction_up ? direction_down : direction_none)));

	}

	/**
	 * 由渲染坐标更新地图坐标
	 */
	public void updateCoord()
	{
		//渲染坐标转地图坐标
		int[] temp = Map.mapRenderToMapCoord((int)position.getCoord()[0], (int)position.getCoord()[1]);

		setPos(temp[0], temp[1]);

		updateScreenPosition();
	}

	public void updatePosition()
	{
		updateScreenPosition();

		updateEffectsPosition();
	}

	public void updateEffectsPosition()
	{

		for(int i = 0 ; i<effects.size();i++)
		{
			AnimationExPlayer player = effects.get(i);
			if (player.haveAnimSource())
				player.setStorePos((int)this.getPosition().getCoord()[0], (int)this.getPosition().getCoord()[1]);
		}
	}
	/**
	 * 更新显示坐标，并同步地图坐标
	 */
	public void updateScreenPosition()
	{
		// Display coordinates come from the map instance using float input, while the map cell
		// uses the static conversion on the position truncated to int.
		int[] temp = LGame.instance.map.mapRenderToDisplayer(position.getCoord()[0], position.getCoord()[1]); 

		displayerPosition.set(temp[0], temp[1]);

		//同步地图坐标
		temp = Map.mapRenderToMapCoord((int)position.getCoord()[0], (int)position.getCoord()[1]);
		setPos(temp[0], temp[1]);

	}

	public void underAttack(int attack)
	{
		// Hits on a non-interactive or already dead actor are ignored, so die runs only on the hit
		// that takes health from positive to 0 or below. For example, health 30 taking 50 clamps
		// to 0 and calls die once.
		if(!this.isInteractive() || getHealth() <= 0 )
			return;
		setHealth(getHealth()- attack);
		
		if (getHealth()<=0)	
		{
			setHealth(0);
			die();
		}
	}
	
	/**
	 * 渐变效果, 已在播放时从当前透明度继续
	 */
	@Override
	public void Fade(int startPoint, int endPoint,
			int startTime, int endTime) {
		
		// A fade that is already running restarts from its current alpha instead of startPoint.
		// Only a new fade is added to the controller and has its start parameters adjusted.
		if(LGame.instance.animController.contains(alphaAnim))
			alphaAnim.set(this, alphaAnim.getAlpha(), endPoint,
				startTime, endTime);
		else
		{
			alphaAnim.set(this, startPoint, endPoint, startTime, endTime);
			LGame.instance.animController.add(alphaAnim);
				
			alphaAnim.AdjustAnimationStartParam();
		}
	}

	public void die()
	{
		
	}

	protected void updateDestination()
	{
		
	}

	public void setSpeed(int pixel)
	{
		// The input is pixels per second: 120 gives 0.12 per ms, so a 50 ms frame moves 6 pixels.
		speed = pixel/1000f;
		updateVelocity();
	}
	
	public float getSpeed()
	{
		return speed*1000;
	}

	public void setHealth(int h)
	{
		health=h;
	}

	public int getHealth()
	{
		return health;
	}

	public void setmaxhealth(int h)
	{
		maxHealth =h;
	}

	public int getMaxhealth()
	{
		return maxHealth;
	}


	protected abstract void renderAnimation(Graphics g);

	public void updateDirection() {
	}
}
