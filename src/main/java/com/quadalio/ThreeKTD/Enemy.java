/*
 * Defines one enemy on the tower-defence map: it walks route cells, draws its animation, health
 * bar, poison aura and coin popup, reacts to the magneto pull, and pays out rewards when it dies.
 * Stats come from the shared static enemyTable, whose rows are indexed by type minus one, so
 * loadTable must run before setType is called. setType picks the animation, speed and scaled
 * health. Each update ticks the per-frame counters. die() credits coins, score and experience and
 * switches to the death animation, and when the player reports a finished action,
 * OnActionAccomplish fades the enemy and resets it for reuse.
 */
package com.quadalio.ThreeKTD;

import android.util.Log;

import engine.components.modifiers.AlphaModifier;
import engine.components.modifiers.ScaleModifier;
import engine.decoder.AnimationExActionAccomplishListener;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;
import engine.particle.ParticleSystem;

import framework.ui.Graphics;
import framework.ui.Image;

import game.consts.ConstAnimation;
import game.consts.ConstMap;
import game.data.ExcelReader;
import game.tool.Trace;
import game.tool.UT;
import game.ui.LDifficultyChoose;

import java.io.IOException;

public class Enemy extends Actor implements AnimationExActionAccomplishListener {
	/**
	 * Durations passed as the last argument of Fade: arriveFadeTime when the enemy reaches the
	 * goal, dieTime when its animation action finishes.
	 */
	public final static int arriveFadeTime = 100;
	public final static int dieTime = 1000;

	private final static String tag = "Enemy";
	/**
	 * Used over 80 in render to pull the drawn position toward the magnet: an enemy 40 units right
	 * of the magnet centre is drawn 40 * 59 / 80 = 29.5 units right of it, plus the current frame
	 * offset.
	 */
	private final static int magnetoProjectRange = 59;

	/**
	 * Shared by every enemy and read with row type - 1; the columns read here are 2 speed
	 * multiplier, 3 base blood, 4 life damage, 5 coin, 6 score and 7 experience.
	 */
	public static int enemyTable[][] = null;

	public int routeIndex;

	/**
	 * Recomputed as health / max health on each unpaused update and read by renderBloodIndicator;
	 * at 0 the bar fill is skipped.
	 */
	private float healthPercent = 0;

	/**
	 * Cycles 0,1,2,3,4,5,0 in update and selects the pulse size of the poison aura in
	 * renderVenomAura.
	 */
	private int slowdown_frame = 0;
	private Image bloodImage;

	/**
	 * Static scratch cell shared by all instances, so its contents are only meaningful during a
	 * single updateDestination call.
	 */
	private static int[] coordBuffer = new int[2];

	public Enemy() {
		super(10);
		setVisibility(false);

		this.player = new AnimationExPlayer();
		// Registers this enemy so that its own player calls OnActionAccomplish when an action
		// completes.
		player.setOnActionAccomplishListener(this);

		// LMain.animations must already be loaded when an enemy is constructed, because this image
		// is taken from it here.
		this.bloodImage = LMain.animations[284].image;

		FeatherParticleSystem = new ParticleSystem(FeatherParticleEmitter
				.instance(), 3);
		// The fade and scale durations are drawn once per enemy between 1000 and 2500, so feather
		// effects on different enemies loop at different rates.
		AlphaModifier amod = new AlphaModifier(null, UT.randomInt(1000, 2500),
				140f, 0f);
		amod.setLoop(true);
		FeatherParticleSystem.addModifier(amod);
		ScaleModifier smod = new ScaleModifier(null, UT
				.randomInt(1000, 2500), 0.8f, 0.6f);
		smod.setLoop(true);
		FeatherParticleSystem.addModifier(smod);
	}

	@Override
	public void dispose() {
		super.dispose();
		bloodImage = null;
		// Clears the table shared by every enemy, so loadTable has to run again before any enemy's
		// setType or stat getter is used.
		enemyTable = null;
	}

	@Override
	public boolean isInteractive() {
		// Dead enemies stop being interactive, which also keeps effectMagneto from catching them.
		return super.isInteractive() && isAlive();
	}

	/**
	 * 检测是否与一指定坐标碰撞（目前总是返回false）
	 * 
	 * @param x
	 *            检测的X坐标
	 * @param y
	 *            检测的Y坐标
	 * @return 是否碰撞
	 */
	public boolean isCollide(float x, float y) {
		// TODO collision box
		this.player.isCollide(x - this.getPosition().getCoord()[0], y
				- this.getPosition().getCoord()[1]);
		return false;
	}

	/**
	 * 为不同的小道设置不同的行程
	 * 
	 * @param index
	 *            小道序号
	 */
	public void setRouteIndex(int index) {
		// The index picks an entry of multiMapRoute in updateDirection and updateDestination, but
		// only on multi-path maps while directDestination is false.
		this.routeIndex = index;
	}

	public int getRouteIndex() {
		return this.routeIndex;
	}

	public void setType(int type) {
		// The type must be stored first, because getAnimationEx, enemyTable lookups and
		// getBaseBlood below all read it.
		super.setType(type);
		player.setAnimSource(getAnimationEx(true, false), 0, true);
		// Speed is speedUnit times column 2 of the type's table row.
		setSpeed(speedUnit * enemyTable[type - 1][2]);

		// 根据关卡决定怪物生命值，并计入英雄伤害
		if (LGame.instance.creator.getCurWaveCount() > LGame.instance.creator
				.getTotalWaves()) {
			/**
			 * 已超出总波数
			 */
			setHealth((int) (this.getBaseBlood() + Math.pow(
					LGame.instance.creator.getCurWaveCount(), 2.1f)));
		} else {
			/**
			 * 正常阶段
			 */
			switch (LGame.instance.country) {
				case 0:
					switch (LGame.instance.level) {
						case 0:
						case 1:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 50 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 2:
						case 3:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 150 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 4:
							setHealth((int) (200 + this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 5:
							setHealth((int) (250 + this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 6:
							setHealth((int) (300 + this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
					}
					break;
				case 1:
					switch (LGame.instance.level) {
						case 0:
						case 1:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 50 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 2:
						case 3:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 150 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 4:
							setHealth((int) (200 + this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 5:
						case 6:
							setHealth((int) (100 + this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
					}
					break;
				case 2:
					switch (LGame.instance.level) {
						case 0:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 50 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 1:
							setHealth((int) (10 + this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 2:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 150 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 3:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 50 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 4:
							setHealth((int) (300 + this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
						case 5:
						case 6:
							setHealth((int) (this.getBaseBlood() * Math.pow(1.10f,
									LGame.instance.creator.getCurWaveCount())
									+ 50 + LGame.instance.map.hero.getDamage()
									* 0.5f));
							break;
					}
					break;
			}
		}

		// Difficulty 1 cuts health to 90% (231 becomes 207), 2 keeps it, and 3 raises health by
		// 50% and speed by 10%. Any other value is only logged and changes nothing.
		switch (LDifficultyChoose.game_difficulty) {
			case 1:
				setHealth((int) (getHealth() * 0.90f));
				break;
			case 2:
				break;
			case 3:
				setHealth((int) (getHealth() * 1.5f));
				setSpeed((int) (getSpeed() * 1.1f));
				break;
			default:
				Log.e(tag, "error.wrong defiiculty");
				break;
		}
		// Max health is fixed only after every scaling step, so healthPercent starts at 1.
		setmaxhealth(getHealth());
		if (isTeamLeader()) {
			Trace.println("Enemy.generateEnemy", "teamLeader");
		}

		if (isBoss()) {
			Trace.println("Enemy.generateEnemy", "boss");
		}
	}

	public boolean isBoss() {
		return LGame.instance.map.isBoss(getType());
	}

	/**
	 * Takes effect only on interactive enemies. It stores the magnet's render position, which
	 * render uses to project the sprite, and freezes movement until unEffectMagneto.
	 */
	public void effectMagneto(int renderX, int renderY) {
		if (isInteractive()) {
			Trace.println("Enemy.effectMagneto:" + this, "renderX, renderY:"
					+ renderX + "," + renderY);
			magnetoEffect = true;
			magnetoRenderPos[0] = renderX;
			magnetoRenderPos[1] = renderY;
			freeze();
		}
	}

	/**
	 * Clears the flag and unfreezes whether or not the effect was set.
	 */
	public void unEffectMagneto() {
		Trace.println("Enemy.unEffectMagneto", "");
		magnetoEffect = false;
		unfreeze();
	}

	/**
	 * Relocates the enemy onto its route near the map's magneto point for its routeIndex. It tries
	 * to keep the same gap in mapRoute values and the same Manhattan offset that the enemy had
	 * from the cell under the magnet.
	 */
	public void effectrMagnetoMove() {
		int tmp[] = LGame.instance.map.mapRenderToMapCoord(magnetoRenderPos[0],
				magnetoRenderPos[1]);
		Trace.println("Enemy.magnetoMove", "targetCoord:" + tmp[0] + ","
				+ tmp[1]);
		int targetX = tmp[0];
		int targetY = tmp[1];
		// originDis is the mapRoute value at the current cell minus the value at the magnet's
		// cell; originOffset is the Manhattan distance between those two cells.
		int originDis = LGame.instance.map.mapRoute[getPos()[0]][getPos()[1]]
				- LGame.instance.map.mapRoute[targetX][targetY];
		int originOffset = Math.abs(getPos()[0] - targetX)
				+ Math.abs(getPos()[1] - targetY);
		// Candidates whose route gap differs from originDis by 100 or more are ignored.
		int minOffset = 100;

		// get enemy path route position
		int dstPosX = LGame.instance.map
				.getMagnetoTranslateMapCoord(getRouteIndex())[0];
		int dstPosY = LGame.instance.map
				.getMagnetoTranslateMapCoord(getRouteIndex())[1];

		boolean found = false;
		int curDis;
		int[] targetPos = LGame.instance.map
				.getMagnetoTranslateMapCoord(getRouteIndex()); // get enemy path
		// route position
		for (int i = -3; i <= 3; i++) {
			for (int j = -3; j <= 3; j++) {
				if (LGame.instance.map.isInMapCoord(targetPos[0] + i,
						targetPos[1] + j)
						&& LGame.instance.map.isRoad(targetPos[0] + i,
								targetPos[1] + j)) {
					curDis = LGame.instance.map.mapRoute[targetPos[0] + i][targetPos[1]
							+ j]
							- LGame.instance.map.mapRoute[targetPos[0]][targetPos[1]];
					if (Math.abs(originDis - curDis) < minOffset) {
						if (!found) {
							dstPosX = targetPos[0] + i;
							dstPosY = targetPos[1] + j;
							found = true;
						}
						if (Math.abs(i) + Math.abs(j) == originOffset) {
							minOffset = Math.abs(originDis - curDis);
							dstPosX = targetPos[0] + i;
							dstPosY = targetPos[1] + j;
						}

					}
				}
			}
		}
		Trace.println("Enemy.magnetoMove", "mapCoord:" + dstPosX + ","
				+ dstPosY);
		tmp = Map.mapCoordToMapRender(dstPosX,
				dstPosY);
		// Set before the move so that route lookups from now on use the shared mapRoute instead of
		// the multi-path route.
		directDestination = true;
		setPosition(tmp[0], tmp[1]);
		updateDirection();
	}

	/**
	 * The bar sits one map cell above the enemy; for bosses it is drawn 1.5 cells up.
	 */
	private static final int blood_indicator[] = { 0, -ConstMap.mapCellSize[1] };
	/**
	 * Coin amount worked out in die() and drawn as the number in the coin popup.
	 */
	private int gameCoiNum = 0;
	public boolean directDestination = false;

	/**
	 * Past the last wave, base blood comes from enemy_base_blood_plus instead of table column 3;
	 * both are indexed by type - 1.
	 */
	public int getBaseBlood() {
		if (LGame.instance.creator.getCurWaveCount() > LGame.instance.creator
				.getTotalWaves()) {
			return enemy_base_blood_plus[this.type - 1];
		} else {
			return enemyTable[this.type - 1][3];
		}
	}

	/**
	 * Subtracted from the game's life in arriveDestination.
	 */
	public int getDamage() {
		return enemyTable[this.type - 1][4];
	}

	public int getBaseCoin() {
		return enemyTable[this.type - 1][5];

	}

	public int getBaseScore() {
		return enemyTable[this.type - 1][6];
	}

	public int getBaseExp() {
		return enemyTable[this.type - 1][7];
	}

	/**
	 * ExcelReader data is converted to an int table. On IOException the error is only logged, and
	 * the table keeps its previous value, which is null before the first successful load.
	 */
	public static void loadTable() {
		Trace.println("Enemy", "loadData");
		try {
			enemyTable = UT.toInt(ExcelReader.getData(3, 0, null));
		} catch (IOException e) {
			e.printStackTrace();
			Trace.ePrintln("Enemy", "loadData error");
		}
	}

	/**
	 * Chooses between the two magneto drawing phases, projected toward the magnet and then offset
	 * with a clip, and normal on-screen drawing with particles and the health bar.
	 */
	public void render(Graphics g) {
		if (magnetoEffect) {
			// The first phase draws the sprite pulled toward the magnet, shifted by the map's
			// per-frame offset for the current frame index.
			if (LGame.instance.map.effectMagnetoPart1_rising_up) {
				float projectRenderX;
				float projectRenderY;
				int[] displayPos;
				projectRenderX = magnetoRenderPos[0]
						+ (getPosition().getCoord()[0] - magnetoRenderPos[0])
						* magnetoProjectRange / 80
						+ LGame.instance.map.effectmagnetopart1_offsets[LGame.instance.map.effectMagnetoPart1_current_frameIndex][0];
				projectRenderY = magnetoRenderPos[1]
						+ (getPosition().getCoord()[1] - magnetoRenderPos[1])
						* magnetoProjectRange / 80
						+ LGame.instance.map.effectmagnetopart1_offsets[LGame.instance.map.effectMagnetoPart1_current_frameIndex][1];
				displayPos = LGame.instance.map
						.mapRenderToDisplayer(projectRenderX, projectRenderY);
				renderAnimation(g, displayPos[0], displayPos[1]);
			} else if (LGame.instance.map.effectMagnetoPart2_rising_up) {
				float projectRenderX;
				float projectRenderY;
				int[] displayPos;
				projectRenderX = getPosition().getCoord()[0]
						+ ((float) LGame.instance.map.effectmagnetopart2_offsets[LGame.instance.map.effectMagnetoPart2_current_frameIndex][0]);
				projectRenderY = getPosition().getCoord()[1]
						+ LGame.instance.map.effectmagnetopart2_offsets[LGame.instance.map.effectMagnetoPart2_current_frameIndex][1];
				displayPos = LGame.instance.map
						.mapRenderToDisplayer(projectRenderX, projectRenderY);
				g.saveAll();
				g.setClip(0, 0, 480, displayPos[1]);
				renderAnimation(g, displayPos[0], displayPos[1]);
				g.restore();
			}
		} else {
			// Skipped entirely when the position is outside the display. Particles are drawn in a
			// coordinate space translated to the enemy's display position, so their coordinates
			// are relative to it.
			if (LGame.instance.map.isInDisplayer(this.position.getCoord()[0],
					this.position.getCoord()[1])) {
				renderAnimation(g);
				g.saveAll();
				g.translate((int) displayerPosition.getCoord()[0],
						(int) displayerPosition.getCoord()[1]);
				renderParticleSystem(g);
				g.restore();
				renderTopSymbols(g);
			}
		}
	}

	public void renderTopSymbols(Graphics g) {
		if (LGame.instance.map.isInDisplayer(this.position.getCoord()[0],
				this.position.getCoord()[1])) {
			// The bar is hidden while the magneto effect holds, and the alpha is put back to 255
			// after drawing.
			if (!this.isMagnetoEffect()) {
				g.setAlpha(getAlpha());
				renderBloodIndicator(g);
				g.setAlpha(255);
			}
		}
	}

	private void renderBloodIndicator(Graphics g) {
		// Draws the bar frame first. The fill then uses the image region from matrix_list[284]
		// (entries 2 and 3 as source x and y, 0 and 1 as width and height), with its width cut by
		// healthPercent. At 0.5 only the left half is drawn, starting 1 unit inside the frame's
		// left edge.
		LMain.animations[284].paint(g, 1,
				(int) displayerPosition.getCoord()[0],
				(int) (displayerPosition.getCoord()[1] + blood_indicator[1]
						* (isBoss() ? 1.5 : 1)), 0,
				17);
		// A zero-width region is never requested; dead or unset enemies show only the frame.
		if (healthPercent > 0) {
			g.drawRegion(bloodImage,
					ConstAnimation.matrix_list[284][0][0][2],
					ConstAnimation.matrix_list[284][0][0][3],
					(int) (ConstAnimation.matrix_list[284][0][0][0] * healthPercent),
					ConstAnimation.matrix_list[284][0][0][1],
					0,
					(int) (displayerPosition.getCoord()[0]
							- ConstAnimation.matrix_list[284][0][0][0]
							/ 2 + 1),
					(int) (displayerPosition.getCoord()[1]
							+ blood_indicator[1]
							* (isBoss() ? 1.5 : 1) + 1),
					20);
		}
	}

	@Override
	public void arriveDestination() {
		Trace.println("Enemy", "arriveDestination");
		super.arriveDestination();
		Fade(254, 0, 0, arriveFadeTime);
		LGame.instance.setGameLife(LGame.instance.getGameLife()
				- getDamage());

		LMain.sound.playSound(SoundManager.instance.sfx_down, 1);

		if (LGame.instance.map.concentrateEnemy == this) {
			LGame.instance.map.clearConcentrateEffect();
		}
		clerarEffect();
	}

	/**
	 * 是否触屏在敌兵所在的格子内
	 * 
	 * @param x
	 *            触屏X坐标
	 * @param y
	 *            触屏Y坐标
	 * @return 是否在格子内
	 */
	@Override
	public boolean isIn(int x, int y) {
		// 敌兵碰撞的时候，是按照地图坐标去计算碰撞的,而不是display，所以需要将坐标转换过来
		int temp[] = LGame.instance.map.displayerToMapRender(x, y);
		return UT.isIn(temp[0], temp[1], this.getPosition().getCoord()[0]
				- ConstMap.mapCellSize[0] / 2,
				this.getPosition().getCoord()[1] - ConstMap.mapCellSize[1] / 2,
				ConstMap.mapCellSize[0], ConstMap.mapCellSize[1]);
	}

	/**
	 * 施加中毒效果
	 * 
	 * @param duration
	 *            中毒持续时间
	 * @param acceleration
	 *            中毒效果值
	 */
	public void venomEffect(long duration, float acceleration) {

		if (effectVenom.isActive()) {
			if (acceleration < this.effectVenom.getEffect()) {
				AnimationExPlayer player = LGame.instance.map.getPlayer();
				player.setAnimSource(32, 0, true);
				player.setTargetActor(this);
				player.setStorePos((int) getPosition().getCoord()[0],
						(int) getPosition().getCoord()[1]);
				this.attachEffect(player);
				effectVenom.setActive(true);
				effectVenom.setDuration(duration);
				effectVenom.setEffect(acceleration);
			}
		} else {
			AnimationExPlayer player = LGame.instance.map.getPlayer();
			player.setAnimSource(32, 0, true);
			player.setStorePos((int) getPosition().getCoord()[0],
					(int) getPosition().getCoord()[1]);
			player.setTargetActor(this);
			this.attachEffect(player);
			effectVenom.setActive(true);
			effectVenom.setDuration(duration);
			effectVenom.setEffect(acceleration);
		}
	}

	@Override
	public void reset() {

		super.reset();
		showGameCoin = false;
		effectVenom.reset();
		effectDecelerationAura.reset();
		effectFeatherAura.reset();
		removeFeatherParticle();
		effectElephantAura.reset();
		effectSteal.reset();
		effectSmoke.reset();
		directDestination = false;
		magnetoEffect = false;
		routeIndex = 0;

	}

	/**
	 * The coin popup lasts this many unpaused updates.
	 */
	private final static int show_gameCoin_total_frame = 10;
	private boolean showGameCoin = false;
	private int show_gameCoin_frame = 0;
	private static final int gameCoin_offset[] = { 0, -32 };
	/**
	 * The plus sign sits at (-10, -47) and the number at (-4, -47) relative to the display
	 * position. Over its lifetime the popup drifts up by 25.
	 */
	private static final int gameCoin_plus_offset[] = {
			gameCoin_offset[0] - 10, gameCoin_offset[1] - 15 };
	private static final int gameCoin_num_offset[] = { gameCoin_plus_offset[0] + 6,
			gameCoin_plus_offset[1] };
	private static final int gameCoin_Movement[] = { 0, -25 };

	@Override
	public void die() {
		Trace.println("Enemy.die:", "health:" + getHealth() + "," + this);
		super.die();
		effectSmoke.reset();
		showGameCoin = true;
		show_gameCoin_frame = 0;
		if (effectSteal.isActive()) {
			gameCoiNum = (int) (this.getBaseCoin() * Math.pow(1.040f,
					LGame.instance.creator.getCurWaveCount() - 20)) * 2;

		} else {
			gameCoiNum = (int) (this.getBaseCoin() * Math.pow(1.040f,
					LGame.instance.creator.getCurWaveCount() - 20));
		}

		LGame.instance.setGameCoin(LGame.instance.getGameCoin() + gameCoiNum);
		LGame.instance.setGameScore(LGame.instance.getGameScore()
				+ this.getBaseScore());
		if (LGame.instance.map.hero.obtainExp(this.getBaseExp())) {
			LMain.sound.playSound(SoundManager.instance.sfx_gyLvup, 1);
		}

		// Direction 4 has no death frames of its own, so animation direction 3 is used for it.
		if (getDirection() != 4) {
			this.player.setAnimSource(getAnimationEx(false, true),
					getDirection());
		} else {
			this.player.setAnimSource(getAnimationEx(false, true), 3);
		}
		stop();

		if (LGame.instance.map.concentrateEnemy == this) {
			LGame.instance.map.clearConcentrateEffect();
		}
		// Per-boss kill counters are kept on LGame, keyed by enemy type.
		if (this.getType() == 8) {

			LGame.instance.boss_meng_killed++;
		}
		if (this.getType() == 10) {

			LGame.instance.boss_SunQuan_killed++;
		}
		if (this.getType() == 11) {

			LGame.instance.boss_GuanYu_killed++;
		}
		if (this.getType() == 12) {

			LGame.instance.boss_CaoCao_killed++;
		}
		if (this.getType() == 13) {

			LGame.instance.boss_LiuBei_killed++;
		}
		// Team leader types 15 to 21 share the death sound of the ordinary type they map to; types
		// without a case play no sound.
		switch (this.getType()) {
			case 1:
			case 2:
			case 15:
			case 16:
				LMain.sound.playSound(SoundManager.instance.sfx_dead01, 1);
				break;
			case 3:
			case 4:
			case 17:
			case 18:
				LMain.sound.playSound(SoundManager.instance.sfx_dead03, 1);
				break;
			case 5:
			case 19:
				LMain.sound.playSound(SoundManager.instance.sfx_dead05, 1);
				break;
			case 6:
			case 7:
			case 20:
			case 21:
				LMain.sound.playSound(SoundManager.instance.sfx_dead06, 1);
				break;
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				LMain.sound.playSound(SoundManager.instance.sfx_dead08, 1);
				break;
		}
	}

	@Override
	public void underAttack(int attack) {
		// Hits are ignored while the enemy is under the magneto effect.
		if (!magnetoEffect) {
			super.underAttack(attack);
		}
	}

	@Override
	public void updateDirection() {
		if (!LGame.instance.isOpenStyle()) {
			super.updateDirection();
			if (LGame.instance.map.isMultiPath() && !directDestination) {
				setDirection(LGame.instance.map.getRouteDirection(
						LGame.instance.map.multiMapRoute[routeIndex], pos[0],
						pos[1]));
			} else {
				setDirection(LGame.instance.map.getRouteDirection(
						LGame.instance.map.mapRoute, pos[0], pos[1]));
			}
			updateDestination();
		} else {
			int dir;
			super.updateDirection();
			if (LGame.instance.map.isMultiPath() && !directDestination) {
				dir = LGame.instance.map.getRouteDirection(
						LGame.instance.map.multiMapRoute[routeIndex], pos[0],
						pos[1]);
			} else {
				dir = LGame.instance.map.getRouteDirection(
						LGame.instance.map.mapRoute, pos[0], pos[1]);
			}

			int curPosFromCenter;
			int[] temp = LGame.instance.map.mapCoordToMapRender(pos[0], pos[1]);
			curPosFromCenter = this.getRelativeDirection(temp[0], temp[1],
					this.getPosition().getCoord()[0],
					this.getPosition().getCoord()[1]);
			if (!isInSameLine(curPosFromCenter, dir)) {
				setDirection(this.getDirectionReverse(curPosFromCenter));
				temp = LGame.instance.map
						.mapCoordToMapRender(pos[0], pos[1]);
				setDestination(temp[0], temp[1]);
			} else {
				setDirection(dir);
				updateDestination();
			}

		}
	}

	/**
	 * Team leaders 15 to 21 reuse the animations of types 1 to 7, so type 17 walks with 4 and dies
	 * with 5. Types 10 to 13 have fixed indices, and the rest use (type - 1) * 2 and the next
	 * index. With neither flag set the result is -1.
	 */
	public int getAnimationEx(boolean walk, boolean die) {
		int type = getType();
		// 队长类型使用对应普通敌兵的动画
		if (type >= 15 && type <= 21) {
			type = type - 15 + 1;
		}
		switch (type) {
			case 10:
				if (walk)
					return 41;
				else if (die)
					return 42;
				break;
			case 11:
				if (walk)
					return 43;
				else if (die)
					return 44;
				break;
			case 12:
				if (walk)
					return 57;
				else if (die)
					return 58;
				break;
			case 13:
				if (walk)
					return 59;
				else if (die)
					return 60;
				break;
		}
		if (walk)
			return (type - 1) * 2;
		else if (die)
			return (type - 1) * 2 + 1;
		return -1;
	}

	/**
	 * Only directions 0 to 3 switch to the walking animation for that direction. Direction 4 keeps
	 * the current animation, and any other value is logged.
	 */
	public void setDirection(int direction) {
		super.setDirection(direction);
		switch (direction) {
			case 0:
			case 1:
			case 2:
			case 3:
				this.player.setAnimSource(getAnimationEx(true, false), direction);
				this.player.setRepeat(true);
				break;
			case 4:
				break;
			default:
				Trace.ePrintln(tag, "error direction:" + direction);
				break;
		}
	}

	@Override
	protected void updateDestination() {
		super.updateDestination();
		int dir = getDirection();
		int[] temp;
		coordBuffer[0] = pos[0];
		coordBuffer[1] = pos[1];
		int newDir;
		do {
			temp = LGame.instance.map.getNeighbourCoord(coordBuffer[0],
					coordBuffer[1], dir);
			coordBuffer[0] = temp[0];
			coordBuffer[1] = temp[1];
			if (LGame.instance.map.isMultiPath() && !directDestination) {
				newDir = LGame.instance.map.getRouteDirection(
						LGame.instance.map.multiMapRoute[routeIndex],
						coordBuffer[0], coordBuffer[1]);
			} else {
				newDir = LGame.instance.map.getRouteDirection(
						LGame.instance.map.mapRoute, coordBuffer[0],
						coordBuffer[1]);
			}
		} while (newDir == dir && dir != 4);
		temp = LGame.instance.map.mapCoordToMapRender(coordBuffer[0],
				coordBuffer[1]);
		setDestination(temp[0], temp[1]);
	}

	/**
	 * The aura offset pulses 2, 5, 8, 8, 5, 2 over slowdown_frame. Scale is (offset + a per-type
	 * width) / 98, so type 1 at frame 2 gives (8 + 23) / 98 ≈ 0.32, applied around a point 4 below
	 * the enemy.
	 */
	protected void renderVenomAura(Graphics g) {
		int offset_w = 0, offset_h = 0;
		// magic num, which decides the proportion of the aura to the enemy
		switch (slowdown_frame) {
			case 0:
				offset_w = offset_h = 2;
				break;
			case 1:
				offset_w = offset_h = 5;
				break;
			case 2:
				offset_w = offset_h = 8;
			case 3:
				offset_w = offset_h = 8;
				break;
			case 4:
				offset_w = offset_h = 5;
				break;
			case 5:
				offset_w = offset_h = 2;
				break;
		}

		final int POSION4_BULLET_W = 98;
		float scale_x;
		switch (this.getType()) {
			case 1:
				scale_x = (offset_w + 23f) / POSION4_BULLET_W;
				break;
			case 2:
				scale_x = (offset_w + 25f) / POSION4_BULLET_W;
				break;
			case 3:
				scale_x = (offset_w + 22f) / POSION4_BULLET_W;
				break;
			case 4:
				scale_x = (offset_w + 25f) / POSION4_BULLET_W;
				break;
			case 5:
				scale_x = (offset_h + 35f) / POSION4_BULLET_W;
				break;
			case 6:
				scale_x = (offset_w + 48f) / POSION4_BULLET_W;
				break;
			case 7:
				scale_x = (offset_w + 43f) / POSION4_BULLET_W;
				break;
			case 8:
				scale_x = (offset_h + 50f) / POSION4_BULLET_W;
				break;
			case 9:
				scale_x = (offset_h + 50f) / POSION4_BULLET_W;
				break;
			default:
				scale_x = (offset_w + 32f) / POSION4_BULLET_W;
				break;
		}
		g.save();
		g.scale(scale_x, scale_x, (int) displayerPosition.getCoord()[0],
				(int) displayerPosition.getCoord()[1] + 4);

		LMain.animations[300]
				.paint(g, 0, (int) displayerPosition.getCoord()[0],
						(int) displayerPosition.getCoord()[1], 0,
						3);
		g.restore();
	}

	/**
	 * There is currently no horizontal shift for any type.
	 */
	public int getRenderTranslationX() {
		int x = 0;
		return x;
	}

	/**
	 * A per-type upward shift of the sprite, undone by renderAnimation after drawing.
	 */
	public int getRenderTranslationY() {
		int y = 0;
		switch (this.getType()) {
			case 1:
				y = -7;
				break;
			case 2:
				y = -7;
				break;
			case 3:
				y = -10;
				break;
			case 4:
				y = -5;
				break;
			case 5:
				y = -5;
				break;
			case 6:
				y = -5;
				break;
			case 7:
				y = -5;
				break;
			case 8:
				y = 0;
				break;
			case 9:
				y = -5;
				break;
			case 15:
				y = -7;
				break;
			case 16:
				y = -7;
				break;
			case 17:
				y = -12;
				break;
			case 18:
				y = -5;
				break;
			case 19:
				y = -5;
				break;
			case 20:
				y = -5;
				break;
			case 21:
				y = -5;
				break;
			default:
				y = 0;
				break;
		}
		return y;
	}

	@Override
	protected void renderAnimation(Graphics g) {
		renderAnimation(g, displayerPosition.getCoord()[0],
				displayerPosition.getCoord()[1]);
	}

	/**
	 * Draws the poison aura beneath the sprite, then the sprite with its type offset. Team leaders
	 * are drawn 1.2 times larger about the display point, and every translate, scale and alpha
	 * change is undone before the coin popup is drawn.
	 */
	protected void renderAnimation(Graphics g, float displayPositionX,
			float displayPositionY) {
		if (effectVenom.isActive() && !this.isMagnetoEffect()) {
			renderVenomAura(g);
		}
		if (player != null) {
			int tranX = getRenderTranslationX();
			int tranY = getRenderTranslationY();
			g.translate(tranX, tranY);
			if (isTeamLeader()) {
				g.save();
				float scale_x;
				scale_x = 1.2f;
				g.scale(scale_x, scale_x, displayPositionX, displayPositionY);

			}
			player.setAlpha(getAlpha());
			player.play(g, (int) displayPositionX, (int) displayPositionY);
			g.setAlpha(255);
			if (isTeamLeader()) {
				g.restore();
			}
			g.translate(-tranX, -tranY);
		}

		if (showGameCoin) {
			// The popup fades and rises linearly. At frame 5 of 10, alpha is 255 - 127 = 128 and
			// the y shift is -25 * 5 / 10 = -12.
			int alpha = 255 - show_gameCoin_frame * 255 / show_gameCoin_total_frame;
			g.setAlpha(alpha);
			g.save();
			int ox = gameCoin_Movement[0] * show_gameCoin_frame
					/ show_gameCoin_total_frame;
			int oy = gameCoin_Movement[1] * show_gameCoin_frame
					/ show_gameCoin_total_frame;
			g.translate(ox, oy);
			LMain.animations[346]
					.paint(
							g,
							show_gameCoin_frame
									% ConstAnimation.matrix_list[346][0].length,
							(int) (gameCoin_offset[0] + displayPositionX),
							(int) (gameCoin_offset[1] + displayPositionY), 0, 3);
			LMain.animations[347].paint(g, 0,
					(int) (gameCoin_plus_offset[0] + displayPositionX),
					(int) (gameCoin_plus_offset[1] + displayPositionY), 0, 3);
			LGame.instance.map.dictGameCoinSmall.drawString(g, Integer
					.toString(gameCoiNum), (int) (gameCoin_num_offset[0]
					+ displayPositionX), (int) (gameCoin_num_offset[1]
					+ displayPositionY), 0, 0, 6);

			g.translate(-ox, -oy);
			g.setAlpha(255);
			g.restore();

		}
	}

	/**
	 * Team leaders are exactly types 15 to 21, which are also remapped in getAnimationEx.
	 */
	public boolean isTeamLeader() {
		return (getType() >= 15 && getType() <= 21);
	}

	/**
	 * Called by this enemy's player when an action completes. It starts the dieTime fade and
	 * resets all effect state.
	 */
	public void OnActionAccomplish(AnimationExPlayer source, int actionIndex) {
		Trace.println("Enemy.actionAccomplish", "" + this);
		Fade(254, 0, 0, dieTime);
		reset();
	}

	@Override
	public void update(long time) {
		if (LGame.instance.isPause()) {
			this.updatePosition();
		} else {
			super.update(time);
			// Max health must be nonzero for the bar fraction to be meaningful; setType sets it
			// from the final health.
			this.healthPercent = getHealth() * 1f / getMaxhealth();
			if (slowdown_frame < 5) {
				slowdown_frame++;
			} else {
				slowdown_frame = 0;
			}
			if (showGameCoin) {
				show_gameCoin_frame++;
				if (show_gameCoin_frame >= show_gameCoin_total_frame)
					showGameCoin = false;
			}
			// A magneto effect lasts until the map reports skill 4 ready again, and then the map
			// clears it.
			if (this.isMagnetoEffect()) {
				if (LGame.instance.map.isSkillReady(4)) {
					LGame.instance.map.clearMagnetoEffect();
				}
			}
		}
	}

}
