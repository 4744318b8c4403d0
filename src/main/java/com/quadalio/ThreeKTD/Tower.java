/*
 * Runs a map tower whose stats come from the static towerTable, which loadTable fills. Each update
 * lowers prepareTime. When it reaches zero, takeAim picks a target, adds the cooldown and calls
 * rotateTo. The angle then moves 32 degrees per update until rotateFinish sets attacklagging, and
 * rotateLagTime updates later attack plays a sound and deals the hit or fires a bullet. Rendering
 * picks sprites from the angle through getRenderIndex. A click sets focused and grows the range
 * outline drawn by renderBluePrint. wildAuraEffect multiplies damage by five, cuts the cooldown to
 * a third and scales the tower up until the effect ends.
 */
package com.quadalio.ThreeKTD;

import android.graphics.Paint;
import android.util.Log;

import engine.components.KComponent;
import engine.components.KPointEventListener;
import engine.components.modifiers.ScaleModifier;
import engine.components.modifiers.SingleValueModifier;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;
import engine.game.Effect;

import framework.ui.Graphics;

import game.components.TowerGT;
import game.consts.ConstAnimation;
import game.consts.ConstMap;
import game.consts.ConstTower;
import game.data.ExcelReader;
import game.tool.Trace;
import game.tool.UT;
import game.tool.Vector2D;

import java.io.IOException;

//游戏中的塔
public class Tower extends Actor implements ConstTower{
	private static final String tag = "Tower";
	/**
	 * Row index is type * 3 + level - 1, so each type owns three consecutive level rows; for
	 * example, type 2 level 3 reads row 8. loadTable converts columns 6 and 9 from frames to ms.
	 */
	public static int[][] towerTable = null;//mType,mLevel,damage,allRange,spreadRange,spreadDamage,CD,buyPrice,sellprice,mAccelerationDurationTime,mAcceleration系统内部使用
	/**
	 * This buffer is static and shared, so each getRenderIndex call overwrites the array that the
	 * previous call returned; read both entries before calling again.
	 */
	private static int[] renderIndexBuffer = new int[2];//renderIndexBuffer[0]表示方位角的索引，renderIndexBuffer[1]表示具体在0，90，180，270度的哪个角度（渲染作用）
	
	public int[] renderCoord = new int[2];//渲染坐标
	protected Enemy target;//攻击目标
	/**
	 * Time left before the next shot. It can drop below zero, and the overshoot is taken off the
	 * next cooldown: -10 plus a 400 ms CD leaves 390.
	 */
	private int prepareTime = 0;//准备时间,小于等于0表示可以开炮
	public int damagePlus = 0;//攻击力增加值
	
	// ---------------------旋转角度相关begin------------------------------------------
	private boolean isClockwise = false;//是否是顺时针旋转
	private boolean isrotating = false;//是否正在旋转
	/**
	 * Rotation steps left; update spends one per call.
	 */
	private int count = 0;//旋转的次数
	/**
	 * Stored facing angle in degrees; currentAngle wraps it into 0 to 360 and writes the result
	 * back.
	 */
	private float curAnager = 90 ;//当前的角度
	/**
	 * Working angle that update moves by each_frame_angle; it may leave the 0 to 360 range until
	 * currentAngle wraps it.
	 */
	private float temp_curAnager = 0 ;
	private float each_frame_angle = 32;
	/**
	 * Target angle of the running rotation; rotateFinish snaps curAnager to it, so the last
	 * partial step is never animated.
	 */
	private float curAnagle_temp;
    //---------------------旋转角度相关end------------------------------------------
	
	protected boolean attacking = false;//是否正在攻击，火炮攻击时播放的塔的贴图是不同的
	protected int attackFrame = 0;//攻击动画已播放帧数
	protected int drummerFrame = 0;//鼓手动画播放帧
	protected int drummerIndex = 0;//鼓手实际索引
	protected boolean attacklagging = false;//是否攻击滞后
	protected int attackLag = 0;//攻击滞后
	/**
	 * Number of updates between rotateFinish and the real attack call.
	 */
	protected final int rotateLagTime = 2;//旋转转动帧到开始发射子弹时的滞后帧数
	protected final static int attackShowFrame = 2;//攻击动画显示帧数
	protected final static int drummerShowFrame = 2;//鼓手的动画帧数
	
	protected Effect effectWild;
	//毒塔攻击动画
	private int frame_tower_venom = 0;
	protected boolean is_tower_venom_attack = false;
	//毒塔攻击动画旋转角度
	private float []tower_venom_angle = new float[]{180,202.5f,225,247.5f,
			270,292.5f,315,337.5f,0,157.5f,135,112.5f,90,67.5f,45,22.5f};
	
	//---------------scale相关---------------
	/** 塔scale效果的Modifier*/
	protected ScaleModifier scaleModifier = null;
	//---------------选中效果相关--------------------------
	/** 该属性表示塔是否已经被选中*/
	public boolean focused = false;
	/**
	 * Created on the first click and restarted on later clicks; drives greenAuraScale from
	 * greenAuraScaleFrom to 1 over greenAuraScaleDuration.
	 */
	protected SingleValueModifier greenAuraModifier = null;
	/** 选中时的蓝色边框尺寸*/
	protected float greenAuraScale = 0;
	
	protected float greenAuraScaleFrom = 0.3f;
	protected long greenAuraScaleDuration = 250;
	
	public Tower(){
		super(20);
		setVisibility(false);
		addReleasedListener(new KPointEventListener(1) {
			@Override
			public void ActionEvent(int x, int y) {
				// 点击塔时的处理
				LGame.instance.FadeTowerOperationGT(getThis(), 0, 255, 0, 150);
				//以下处理是为了选中后出现塔蓝色的范围框框
				focused = true;
				// Resetting the scale first lets the next render draw the small outline before the
				// modifier runs.
				greenAuraScale = greenAuraScaleFrom;
				if (greenAuraModifier == null) {
					greenAuraModifier = new SingleValueModifier(null, greenAuraScaleDuration, greenAuraScaleFrom, 1) {
						@Override
						public void onUpdateValueChange(KComponent target, long elapseTime, long totalTime) {
							// The callback writes the value straight into greenAuraScale, which
							// renderBluePrint reads.
							greenAuraScale = UT.linearModifier(elapseTime, totalTime, fromValue, toValue);
						}
					};
				} else {
					greenAuraModifier.restart(greenAuraModifier.getFromValue(), greenAuraModifier.getToValue());
				}
			}
		});
		
		// The constructor and sell both call reset, which sets level 1, the level text, the
		// cooldown and the rotation state.
		reset();
	}

	@Override
	public void dispose() {
		super.dispose();
		// towerTable is static, so clearing it affects every tower and each static getter until
		// loadTable runs again.
		Tower.towerTable = null ;
		renderCoord = null;
		target = null;
	}
	/**
	 * * 获得实际伤害值
	 * @return
	 */
	public int getDamage(){
		// Column 2 holds base damage. Only this base is multiplied by the wild aura, not
		// damagePlus: base 20 with plus 5 gives 105 while the aura is active and 25 otherwise.
		int num = towerTable[type * 3 + level - 1][2];
		//考虑塔受到狂野吼叫的增益
		if (effectWild != null && effectWild.isActive()) {
			num = (int) (num * 5.0f);
		}
		
		return getDamagePlus() + num;
	}
	/**
	 * 获得溅射伤害
	 * @return
	 */
	public int getSpreadDamage(){
		// Column 5 plus damagePlus; the wild aura is not applied here.
		return towerTable[type * 3 + level - 1][5] + getDamagePlus();
	}
	
	/**
	 * 炮塔攻击加速度
	 * @param towerType
	 * @param level
	 * @return
	 */
	public static int getAcceleration(int towerType, int level) {
		return towerTable[towerType * 3 + level - 1][10];
	}
	/**
	 * 炮塔加速效果的持续时间
	 * @param towerType
	 * @param level
	 * @return
	 */
	public static long getAccelerationDuration(int towerType, int level) {
		return towerTable[towerType * 3 + level - 1][9];
	}
	/**
	 * 炮塔冷却时间ms
	 * @return
	 */
	public int getCD(){
		// Column 6 is in ms after loadTable. The wild aura divides it by three, and the int cast
		// truncates, so 1000 becomes 333.
		int cd = towerTable[type * 3 + getLevel() - 1][6];
		//考虑塔受到狂野吼叫的增益导致CD减少为三分之一
		if (effectWild != null && effectWild.isActive()) {
			cd = (int) (cd * 1/3.0f);
		}
		return cd;
	}
	/**
	 * 炮塔攻击范围
	 * @return
	 */
	public int getRange(){
		return towerTable[type * 3 + getLevel() - 1][3];
	}
	/**
	 * 获得建造炮塔时需要的金币
	 * @param type
	 * @param level
	 * @return
	 */
	public static int getBuyPrice(int type, int level) {
		return towerTable[type * 3 + level - 1][7];
	}
	/**
	 * 卖出炮塔获得的金币
	 * @param type
	 * @param level
	 * @return
	 */
	public static int getSellPrice(int type, int level) {
		return towerTable[type * 3 + level - 1][8];
	}
	/**
	 * 获取买当前炮塔需要的费用
	 * @return
	 */
	public int getBuyPrice() {
		return getBuyPrice(type, getLevel());
	}
	/**
	 * 获取攻击范围
	 * @param type
	 * @param level
	 * @return
	 */
	public static int getRange(int type, int level) {
		return towerTable[type * 3 + level - 1][3];
	}
	/**
	 * 获取溅射范围
	 * @param towerType
	 * @param level
	 * @return
	 */
	public static int getSpreadRange(int towerType, int level) {
		return towerTable[towerType * 3 + level - 1][4];
	}
	/**
	 * 返还制式this，用于某些继承中方便
	 * @return
	 */
	public Tower getThis(){
		return this;
	}
	/**
	 * 判断此塔是否可以开炮
	 * @return
	 */
	public boolean couldShoot() {
		return prepareTime <= 0;
	}
	/**
	 * 加载塔相关的数据
	 */
	public static void loadTable() {
		Trace.println(tag, "loadData");
		 try {
			// If the read throws, towerTable keeps its previous value, which may be null.
			towerTable = UT.toInt(ExcelReader.getData(3, 1, null));
			//策划要求CD以帧数为单位，但实际以ms为单位，这里按照15帧/秒的频率进行折算
			for (int i = 0; i < towerTable.length; i++) {
				// Multiplying before dividing keeps precision at 15 frames per second: 30 frames
				// give 2000 ms, and 1 frame truncates to 66.
				towerTable[i][6] = towerTable[i][6] * 1000 / 15;
			}
			//以帧数为单位的加速持续时间转换为实际的ms
			for (int i = 0; i < towerTable.length; i++) {
				towerTable[i][9] = towerTable[i][9] * 1000 / 15;
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			Trace.ePrintln(tag, "loadData error");
		}
	}
	/**
	 * 狂野增益效果
	 * @param duration
	 */
	public void wildAuraEffect(long duration) {
		// fireEvent is true only when the aura was absent or inactive, so refreshing an active
		// aura resets its duration without restarting the scale-up.
		boolean fireEvent = false;
		if (effectWild != null) {
			if (!effectWild.isActive()) {
				fireEvent = true;
			}
		} else {
			effectWild = new BaseEffect();
			fireEvent = true;
		}
		effectWild.setActive(true);
		effectWild.setDuration(duration);
		
		if (fireEvent) {
			//放大一个比例
			if (scaleModifier == null) {
				// Scales from the current horizontal scale to 1.25; update scales back to 1 when
				// the aura expires.
				scaleModifier = new ScaleModifier(this, 1000, getScaleX(), 1.25f);
			} else {
				scaleModifier.restart(getScaleX(), 1.25f);
			}
		}
	}
	
	/**
	 * 升级
	 */
	public void upgrade(){
		// Level is capped at 3, and at the cap nothing else runs, so no coins are charged.
		// Otherwise the charge is the buy price of the new level: going from 1 to 2 costs
		// getBuyPrice(type, 2).
		level++;
		if(level > 3){
			level = 3;
		}else{
			LMain.sound.playSound(SoundManager.instance.sfx_tlvup, 1);
			LGame.instance.setGameCoin(LGame.instance.getGameCoin() - Tower.getBuyPrice(getType(), getLevel()));
			setTips(Integer.toString(level));//更新塔等级显示
			
			LGame.instance.map.updateDrummer();//更新鼓手的加速buff
			// The upgrade animation is attached only while the game is not paused.
			if (!LGame.instance.isPause()) {
				//Upgrade effect
				AnimationExPlayer player = LGame.instance.map.getPlayer();
				player.setStorePos((int)getPosition().getCoord()[0], (int)getPosition().getCoord()[1]);
				player.setAnimSource(36, 0);
				attachEffect(player);
			}
		}
	}
	/**
	 * 获得塔的等级
	 * @return
	 */
	@Override
	public int getLevel(){
		return level;
	}
	
	@Override
	public void render(Graphics g) {
		// Drawn only when on screen. Scaling about the display position makes the wild-aura growth
		// happen in place.
		if (LGame.instance.map.isInDisplayer(position.getCoord()[0], position.getCoord()[1])) {
			g.save();
			g.scale(getScaleX(), getScaleY(), (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);
			renderAnimation(g);
			g.restore();
		}
	}
	
	/**
	 * @brief 渲染炮塔蓝色边框
	 * @param g
	 * @note 这个函数名渲染蓝图，实际是画出塔的攻击范围
	 */
	public void renderBluePrint(Graphics g){
		if (focused) {
			g.save();
			if (!LGame.instance.isPause()) {
				// While paused the click growth is skipped, and the outline is drawn at full range
				// size.
				g.scale(greenAuraScale, greenAuraScale, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);
			}
			g.setAlpha(150);
			//根据塔的范围来缩放自身
			int range = getRange(getType(), getLevel());
			// The ratio of the range to that animation table entry gives the scale factor, so a
			// larger range draws a larger outline.
			float scaleSize = range * 1.0f / ConstAnimation.matrix_list[339][0][0][0];
			g.save();
			g.scale(scaleSize, scaleSize, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);
			
			LMain.animations[339].paint(g, 1, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0, 10);
			LMain.animations[339].paint(g, 1, (int)displayerPosition.getCoord()[0] + 1 , (int)displayerPosition.getCoord()[1], 2, 6);
			
			g.restore();
			g.setAlpha(255);
			
			g.restore();
		}
	}
	
	@Override
	protected void renderAnimation(Graphics g) {
		//预先旋转方向,为了渲染
		int[] temp = getRenderIndex(currentAngle());
		//绘制塔的底座
		switch (getType()) {
			// Only types 0, 2 and 3 draw a base; types 1 and 4 have none.
			case 0:
				LMain.animations[336].paint(g, 0, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0, 3);
				break;
			case 2:
				LMain.animations[338].paint(g, 0, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0, 3);
				break;
			case 3:
				LMain.animations[337].paint(g, 0, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0, 3);
				break;
		}
		//毒塔攻击动画
		if (getType() == 1) {
			// The venom burst shows for the first five renders after attack zeroes
			// frame_tower_venom. The counter keeps rising, so it stays hidden afterwards.
			if (frame_tower_venom < 5 && is_tower_venom_attack) {
				g.save();
				// When the second index is 2 or 4 and the first is not 8, the second half of the
				// angle table is used. For example, angle 45 gives indices {2, 2}, so entry 10 is
				// read, which is 135 degrees.
				g.rotate((temp[1] == 2 || temp[1] == 4) && temp[0] != 8 ? tower_venom_angle[temp[0] + 8] : tower_venom_angle[temp[0]], 
							(int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);
				LMain.animations[94].paint(g, frame_tower_venom, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0 , 33);
				g.restore();
			}
			frame_tower_venom++;
		}
		
		switch(getType()){
		case 0:
		case 1:
		case 2:
		case 3:
			// The sprite is 306, plus 1 while attacking, plus 2 per level above 1, plus 6 per
			// type. Type 2 at level 3 while attacking gives 306 + 1 + 4 + 12 = 323.
			LMain.animations[306 + (attacking ? 1 : 0) + (getLevel() - 1) * 2 + 6 * getType()].paint(g,
				temp[0], (int)displayerPosition.getCoord()[0], 
				(int)displayerPosition.getCoord()[1], temp[1], 3);
		break;
		case 4://鼓手
			// The drummer uses sprites 330 to 332 by level, and drummerIndex picks its frame.
			LMain.animations[330 + getLevel() - 1].paint(g, drummerIndex, (int)displayerPosition.getCoord()[0], 
					(int)displayerPosition.getCoord()[1], 0, 3);
			break;
		default:// test way
			g.setColor(TowerGT.skeletonColor[type]);
			g.setAlpha(getAlpha());
			g.fillRect((int)(displayerPosition.getCoord()[0] - ConstMap.mapCellSize[0] / 4),
					(int)(displayerPosition.getCoord()[1]- ConstMap.mapCellSize[1] / 4),
					ConstMap.mapCellSize[0] / 2, ConstMap.mapCellSize[1] / 2);
			g.setAlpha(255);
			break;
		}
		// These counters advance once per render, not per update, so the attack sprite lasts
		// attackShowFrame renders.
		if (attacking) {
			attackFrame++;
			if (attackFrame >= attackShowFrame) {
				attacking = false;
			}
		}
		if (getType() == 4) {
			drummerFrame++;
			if (drummerFrame >= drummerShowFrame) {
				drummerFrame = 0;
				drummerIndex++;
				// Wraps the drummer frame to the frame count of animation 330.
				drummerIndex %= ConstAnimation.matrix_list[330][0].length;
			}
		} 
	}
	
	/**
	 * 获得渲染方向
	 * @param angle
	 * @return
	 */
	public static int[] getRenderIndex(float angle) {
		// Angles outside 0 to 360 are only logged and return {0, 0}.
		renderIndexBuffer[0] = 0;
		renderIndexBuffer[1] = 0;
		//角度具体划分，参考Vector2D.getAngle
		if (angle >= 90 && angle < 270) {
			renderIndexBuffer[0] = (int)((angle - 90) / 22.5f);
			renderIndexBuffer[1] = 0;
			if( ((angle - 90) * 10) % 225 > 11.25f){
				renderIndexBuffer[0]++;
			}
		} else if (angle < 90 && angle >= 0) {
			renderIndexBuffer[0] = (int)(angle / 22.5f);
			renderIndexBuffer[1] = 2;
			if( (angle * 10) % 225 > 11.25f){
				renderIndexBuffer[0]++;
			}
			// Mirrors 0 to 90 degrees: 0 degrees maps to 4, and 45 degrees maps to 2.
			renderIndexBuffer[0] = 4 - renderIndexBuffer[0];
		} else if (angle >= 270 && angle < 360) {
			renderIndexBuffer[0] = (int)((angle - 270) / 22.5f);
			renderIndexBuffer[1] = 2;
			if( ((angle - 270) * 10) % 225 > 11.25f){
				renderIndexBuffer[0]++;
			}
			// Mirrors 270 to 360 degrees: 270 maps to 8, and 300 first gives 1, is bumped to 2,
			// then becomes 6.
			renderIndexBuffer[0] = 8 - renderIndexBuffer[0];
		} else {
			Log.e("Tower.getRenderIndex", "error angle:" + angle);
		}
		return renderIndexBuffer;
	}

	@Override
	protected void renderTips(Graphics g) {
		if(tips != null){
			Paint paint = UT.getPaint(-11851993 , 12);
			paint.setAlpha(getAlpha());
			// The tips text is the level string set by reset and upgrade.
			UT.drawText(g, tips, (int)displayerPosition.getCoord()[0],
					(int)displayerPosition.getCoord()[1],
					3, paint);
			g.setAlpha(255);
		}
	}
	/**
	 * 它仅仅作为一个标记
	 * @param g
	 */
	private void renderSkeleton(Graphics g) {
		// Draws a half-cell square centred on the tower in the type's colour, the same as the
		// default branch of renderAnimation.
		g.setColor(TowerGT.skeletonColor[type]);
		g.setAlpha(getAlpha());
		g.fillRect((int)(displayerPosition.getCoord()[0] - ConstMap.mapCellSize[0] / 4),
				(int)(displayerPosition.getCoord()[1]- ConstMap.mapCellSize[1] / 4),
				ConstMap.mapCellSize[0] / 2, ConstMap.mapCellSize[1] / 2);
		g.setAlpha(255);
	}
	
	@Override
	public void reset() {
		super.reset();
		// After reset the tower faces 90 degrees with no rotation, aura or pending cooldown.
		setLevel(1);
		setTips(Integer.toString(level));//更新塔等级显示
		prepareTime = 0;
		if (effectWild != null) {
			effectWild.reset();
		}
		if (scaleModifier != null) {
			// Finishing the modifier first stops it from overwriting the scale of 1 set below.
			scaleModifier.setFinish(true);
		}
		setScaleX(1);
		setScaleY(1);
		
		focused = false;
		
		isClockwise = false;//是否是顺时针旋转
		isrotating = false;//是否正在旋转
		count = 0;//旋转的次数
		curAnager = 90 ;//当前的角度
		temp_curAnager = 0 ;
		curAnagle_temp = 0;
	}
	/**
	 * 卖出
	 */
	public void sell(){
		// The refund must be read before reset, because reset drops the level back to 1.
		LGame.instance.setGameCoin(LGame.instance.getGameCoin() + getSellPrice(getType(), getLevel()));
		setVisibility(false);
		reset();
	}
	/**
	 * 外部所有加成对炮塔攻击力的影响都使用这里来设置
	 * @param plus
	 */
	public void setDamagePlus(int plus){
		// Negative values are stored too, and getDamage adds them. A value of zero or below
		// removes effect 34, while a positive value attaches it as a looping effect.
		damagePlus = plus;
		if (plus <= 0) {
			clerarEffect(34);
		} else {
			//加成特效循环播放
			AnimationExPlayer player = LGame.instance.map.getPlayer();
			player.setAnimSource(34, 0, true);
			attachEffect(player);
		}
	}
	/**
	 * 获取炮塔的攻击力增加数值
	 * @return
	 */
	public int getDamagePlus(){
		return damagePlus;
	}

	@Override
	public boolean isIn(int posX, int posY) {
		// Converts the touch point to a map cell; a hit needs both cell coordinates to equal pos.
		int[] temp = LGame.instance.map.displayerToMapRender(posX, posY);
		temp = Map.mapRenderToMapCoord(temp[0], temp[1]);
		return pos[0] == temp[0] && pos[1] == temp[1];
	}
	
	protected void takeAim() {
		//找目标
		target = null;
		// Type 1 prefers enemies that are not accelerated and falls back to any target.
		if (getType() == 1) {
			//毒塔首先查找没有被加速的敌人，如果没有再攻击加速的敌人
			target = LGame.instance.map.findTargetNotAccelarated(this);
			if (target == null) {
				target = LGame.instance.map.findTarget(this);
			}
		} else {
			target = LGame.instance.map.findTarget(this);
		}
		//开火
		if (target != null) {
			// The cooldown is added only when a target is found, so with no target takeAim runs
			// again on the next update.
			prepareTime += getCD();
			// Finishing the rotation schedules the attack, and prepareTime now blocks another
			// takeAim until the cooldown passes.
			rotateTo(Vector2D.getAngle(target.getPosition().getCoord()[0] - getPosition().getCoord()[0],
					target.getPosition().getCoord()[1] - getPosition().getCoord()[1]));
		}
	}
	protected void attack() {
		// The target can die during the rotation and lag, so it is checked again here.
		if (target != null && target.isAlive()) {
			attacking = true;
			attackFrame = 0;
			//Sounds
			switch(type) {
			case 0:
				LMain.sound.playSound(SoundManager.instance.sfx_arrow, 1);
				break;
			case 1:
				frame_tower_venom = 0;
				is_tower_venom_attack = true;
				LMain.sound.playSound(SoundManager.instance.sfx_poison, 1);
				break;
			case 2:
				LMain.sound.playSound(SoundManager.instance.sfx_catapult, 1);
				break;
			case 3:
				LMain.sound.playSound(SoundManager.instance.sfx_crossbow, 1);
				break;
			}
			
			// Type 0 hits at once; types 1 to 3 hand off to a bullet; type 4 deals no damage here.
			switch (type) {
			case 0:
				target.underAttack(getDamage());
				LGame.instance.map.arrowLand(target.getPosition().getCoord()[0], target.getPosition().getCoord()[1]);
				break;
			case 1:
			case 2:
			case 3:
				LGame.instance.map.shootBullet(this, type, getLevel(), target, getPosition().getCoord()[0], getPosition().getCoord()[1]);
				break;
			}
		}
	}
	
	@Override
	public void update(long duration) {
		// While paused only the position is updated; cooldown, aura, modifiers and rotation all
		// stop.
		if (LGame.instance.isPause()) {
			updatePosition();
			return;
		}
		super.update(duration);
		if (effectWild != null && effectWild.isActive()) {
			//在每个帧里调用effectWild的更新方法
			effectWild.update(duration);
			// The aura ran out during this update, so the scale returns to 1.
			if (!effectWild.isActive()) {
				//缩放恢复
				if (scaleModifier == null) {
					scaleModifier = new ScaleModifier(this, 1000, getScaleX(), 1);
				} else {
					scaleModifier.restart(getScaleX(), 1);
				}
			}
		}
		if(greenAuraModifier != null && !greenAuraModifier.isFinish()){
			greenAuraModifier.update(duration);
		}
		if (scaleModifier != null && !scaleModifier.isFinish()) {
			scaleModifier.update(duration);
		}
		if (prepareTime > 0) {
			prepareTime -= duration;
		}
		if (couldShoot()) {
			takeAim();
		}
		// attack runs rotateLagTime updates after rotateFinish.
		if (attacklagging) {
			attackLag++;
			if (attackLag >= rotateLagTime) {
				attacklagging = false;
				//真正开炮
				attack();
			}
		}
		
		if(isRotating()){
			
			// Each update moves 32 degrees. When no steps are left, rotateFinish snaps to the
			// exact target.
			if(count > 0){
				count--;
				if(isClockwise){
					temp_curAnager -= each_frame_angle;
				}else{
					temp_curAnager += each_frame_angle;
				}
				setCurrentAngle(temp_curAnager);
			}else{
				rotateFinish();
			}
		}
	}
	
	private void setRotating(boolean isRot){
		this.isrotating = isRot;
	}
	private void setCurrentAngle(float angle){
		this.curAnager = angle;
	}
	
	public boolean isRotating(){
		return isrotating;
	}
	
	public float currentAngle(){
		if(curAnager < 0){
			while(curAnager < 0){
				curAnager += 360;
			}
		}
		curAnager = curAnager % 360;
		return curAnager;
	}
	
	//0-360
	public void rotateTo(float angle){
		//angle需要校正到0-360之间
		if (angle < 0) {
			// A single addition of 360 covers angles down to -360.
			angle += 360;
		}
		curAnagle_temp = angle;
		float need_angle ;
		float each_angle = 32;
		// rotateTime is 480 / 32 = 15, so the count below works out to need_angle / 32, truncated.
		float rotateTime = 480 / each_angle;
		temp_curAnager = currentAngle();
		count = 0;
		// This picks the shorter way round, where clockwise lowers the angle. Going from 340 to 30
		// needs 310 degrees, which becomes 50 the other way, so the angle rises.
		if(currentAngle() > angle){
			//now is 340,angle is 30,angle need 340 - 30
			need_angle = currentAngle() - angle;
			if(need_angle > 180){
				need_angle = 360 - need_angle;
				isClockwise = false;
			}else{
				isClockwise = true;
			}
		}else{
			//now is 30,angle is 200,need_angle is 200 - 30
			need_angle = angle - currentAngle();
			if(need_angle > 180){
				need_angle = 360 - need_angle;
				isClockwise = true;
			}else{
				isClockwise = false;
			}
		}
		if(need_angle < 0){
			return ;
		}
		// For 100 degrees the count is 3, which covers 96 degrees, and rotateFinish snaps the last
		// 4. Any turn under 32 degrees gives 0 and finishes at once.
		count = (int) ((rotateTime) * (need_angle / 480));
		if(count > 0){
			setRotating(true);
		}
		else{
			setCurrentAngle(curAnagle_temp);
			setRotating(false);
			rotateFinish();
		}
	}
	
	/**
	 * Every finished rotation, even one with zero steps, sets up an attack.
	 */
	public void rotateFinish(){
		setRotating(false);
		setCurrentAngle(curAnagle_temp);
		//旋转完成后发射子弹
		attacklagging = true;
		attackLag = 0;
	}
}
