/*
 * Runs one level of a tower-defence game on a tile grid. It owns pooled towers, enemies, bullets,
 * vectors and animation players, reuses them by visibility or animation state, and updates and
 * draws them every frame. Touch on the 480×320 view either drags the camera or, on a tap, selects
 * a tower, focuses the hero on an enemy or sends the hero to a tile. Paths are distance fields
 * filled breadth-first from the exit; enemies and targeting read them. Skills set timers and flags
 * that update and render consume. loadRes must run before initParams, and dispose ends the map's
 * use.
 */
package com.quadalio.ThreeKTD;

import android.util.Log;
import android.widget.Toast;

import com.openfeint.api.resource.Achievement;

import engine.components.AnimationCamera;
import engine.components.KComponent;
import engine.components.KPointEventListener;
import engine.components.NumberDictionary;
import engine.components.modifiers.AlphaModifier;
import engine.components.modifiers.BaseModifier;
import engine.components.modifiers.BlankModifier;
import engine.components.modifiers.ScaleModifier;
import engine.components.modifiers.SequenceArrayModifier;
import engine.components.modifiers.SequenceDynamicModifier;
import engine.components.modifiers.SynchronizeModifier;
import engine.components.modifiers.TranslateModifier;
import engine.decoder.AnimationExActionAccomplishListener;
import engine.decoder.AnimationExOnUpdateListener;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;

import framework.co.Store;
import framework.ui.Graphics;
import framework.ui.Image;
import framework.ui.Level;

import game.consts.ConstAnimation;
import game.consts.ConstBullet;
import game.consts.ConstMap;
import game.consts.ConstSkill;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;
import game.tool.Vector2D;
import game.ui.LAchievement;

import java.util.ArrayList;

/**
 * 地图
 *
 */
public class Map extends KComponent
implements ConstMap,AnimationExActionAccomplishListener,AnimationExOnUpdateListener{

	//组件编号
	public static final int id = 131072;

	//地图组件编号
	public static final int id_map = 131074;

	//消息体所在tag
	private static final String tag = "Map";

	/**
	 * 动画效果
	 */
	public ArrayList<AnimationExPlayer> players = new ArrayList<AnimationExPlayer>();
	private final int playerBuffCount = 20;
	/**
	 * Each refill adds 20 players and registers the map as their finish listener, so
	 * OnActionAccomplish hears when pooled animations end.
	 */
	private void allocatePlayer(){
		for(int i=0;i<playerBuffCount;i++){
			AnimationExPlayer player = new AnimationExPlayer();
			player.setOnActionAccomplishListener(this);
			players.add(player);
		}//for
	}

	/**
	 * 塔
	 */
	public ArrayList<Tower> towers = new ArrayList<Tower>();
	private final int towerBuffCount = 20;
	/**
	 * Towers, enemies, bullets and vectors grow in the same 20-at-a-time steps; a hidden tower,
	 * enemy or bullet is a free slot, so these lists only shrink in dispose.
	 */
	private void allocateTower(){
		for(int i=0;i<towerBuffCount;i++)
			towers.add(new Tower());
	}
	/**
	 * 敌军
	 */
	public ArrayList<Enemy> enemys = new ArrayList<Enemy>();
	private final int enemyBuffCount = 20;
	private void allocateEnemy(){
		for(int i=0;i<enemyBuffCount;i++)
			enemys.add(new Enemy());
	}
	/**
	 * 子弹
	 */
	protected ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	private final int bulletBuffCount = 20;
	private void allocateBullet(){
		for(int i=0; i<bulletBuffCount; i++)
			bullets.add(new Bullet());
	}

	/**
	 * Free list of Vector2D objects: getVector2D removes one from the front and traverseRoute adds
	 * them back, so a vector in use is not in this list, unlike the other pools.
	 */
	protected ArrayList<Vector2D> vectors = new ArrayList<Vector2D>();
	private final int vectorBuffCount = 20;
	private void allocateVector(){
		for(int i=0; i<vectorBuffCount; i++)
			vectors.add(new Vector2D());
	}
	/**
	 * 目的地地图坐标
	 */
	public int[] destinationCoord = new int[2];

	/**
	 * 地图大小
	 */
	public int[] mapSize = new int[2];

	/**
	 * 背景
	 */
	private Image background;

	/**
	 * 沿途建筑
	 */
	private Image roof0;
	private Image roof1;
	private Image roof2;

	/**
	 * 英雄
	 */
	public Hero hero;

	/**
	 * 凝聚攻击所针对的敌军
	 */
	public Enemy concentrateEnemy;

	/**
	 * 摄像机对准的地图位置,用像素表示
	 */
	public AnimationCamera camera;

	/**
	 * 用于区分点击和拖动地图
	 */
	private int[] pressedPos = new int[2];
	/**
	 * pressedPos keeps the touch-down point for the drag threshold test; draggedPos and
	 * draggedPosPre hold the current and previous drag points, so the camera moves by the step
	 * between two drag events.
	 */
	private int[] draggedPos = new int[2];
	private int[] draggedPosPre = new int[2];

	/**
	 * 地图是否被拖动过
	 */
	protected boolean mapMove = false;

	/**
	 * 出口坐标
	 */
	public int[] exitCoord = new int[2];
	/**
	 * 入口坐标
	 */
	public int[][] entranceCoord;//入口坐标

	/**
	 * 指导寻路的路线
	 */
	public int[][] mapRoute;

	/**
	 * 多路径指导寻路路线
	 */
	public int[][][] multiMapRoute;

	/**
	 * 英雄寻路路线
	 */
	public int[][] heroRoute;

	/**
	 * 计算过程所使用的路线
	 */
	public int[][] mapExperimentalRoute;

	/**
	 * 存放地图地貌
	 */
	private byte[][] mapTerrian;

	/**
	 * int类型的缓冲数据
	 */
	private static int[] globalIntBuffer = new int[2];
	private static short[] globalShortBuffer = new short[2];

	/**
	 * float类型的缓冲数据
	 */
	private static float[] globalFloatBuffer = new float[2];

	/**
	 * 释放点击的地图渲染坐标
	 */
	private static int[] releasedRenderPos = new int[2];

	/**
	 * 遍历路径时待处理的坐标队列
	 */
	protected ArrayList<Vector2D> routes = new ArrayList<Vector2D>();

	/**
	 * 多路径地图中下一个敌军的路径轮次
	 */
	private int routeCircle = 1;

	/**
	 * 处理释放点击
	 * @param x
	 * @param y
	 */
	private void subReleased(int x, int y){
		// A tap is handled in priority order. An interactive tower under the finger gets its last
		// released listener first, then the others in order. Otherwise an interactive enemy under
		// it becomes the hero's focus. Otherwise, unless paused, the hero is sent to the tapped
		// tile when isRoad allows it. Each match returns, so one tap does one thing.
		int[] temp;
		temp = displayerToMapRender(x, y);
		// Copied out because mapRenderToMapCoord below writes into the same shared buffer that
		// displayerToMapRender returned.
		releasedRenderPos[0] = temp[0];
		releasedRenderPos[1] = temp[1];
		for (int i = 0; i < towers.size(); i++) {
			Tower tower = towers.get(i);
			if(tower.isInteractive() && tower.releasedListener.size()>0){
				// isIn is given screen coordinates, while the later tile lookup uses the map
				// render position.
				if(tower.isIn(x, y)){
					tower.releasedListener.get(tower.releasedListener.size()-1).ActionEvent(x, y);
					for (int k = 0; k < tower.releasedListener.size()-1; k++) {
						KPointEventListener listener = tower.releasedListener.get(k);
						listener.ActionEvent(x, y);
					}//for
					return;
				}//if
			}//if
		}//for
		for (int i = 0; i < enemys.size(); i++) {
			Enemy enemy = enemys.get(i);
			if(enemy.isInteractive() && enemy.isIn(x, y)){
				concentrateForces(enemy);
				return;
			}//if
		}//for
		// Selecting towers and focusing enemies still work while paused; only hero movement is
		// blocked.
		if(LGame.instance.isPause()){
			return;
		}//if
		//处理英雄移动逻辑
		temp = mapRenderToMapCoord(releasedRenderPos[0],releasedRenderPos[1]);
		if(isRoad(temp[0], temp[1])){
			// A move order drops any focus target before switching the hero to its run AI with the
			// new destination.
			LGame.instance.map.clearConcentrateEffect();
			playClick(true, releasedRenderPos[0], releasedRenderPos[1]);
			hero.run.clear();
			hero.run.setDestination(temp[0], temp[1]);
			hero.changeAI(hero.run);
		}else{
			playClick(false, releasedRenderPos[0], releasedRenderPos[1]);
		}//else
	}//subReleased

	/**
	 * 目的地标志
	 * @param able
	 * @param renderX
	 * @param renderY
	 */
	public void playClick(boolean able,int renderX,int renderY){
		// The pooled player is placed in map render pixels; an accepted destination plays
		// animation 28 and a rejected one 29.
		AnimationExPlayer player = getPlayer();
		if(able)
			player.setAnimSource(28,0);
		else
			player.setAnimSource(29,0);
		player.setStorePos(renderX, renderY);
	}//playClick

	//是否为有效移动点击区域
	public boolean isRoad(int mapCoordX,int mapCoordY){
		// In open style any tile except terrain 1 is walkable unless a visible tower stands on it;
		// otherwise only road 0, entrance 3 and exit 4 are. Indices are row then column and are
		// not bounds-checked, so callers must pass tiles inside mapSize.
		if(LGame.instance.isOpenStyle()){
			if(mapTerrian[mapCoordX][mapCoordY]==1)
				return false;
			for (int i = 0; i < towers.size(); i++) {
				Tower tower = towers.get(i);
				if(tower.isVisible()){
					if(tower.getPos()[0]==mapCoordX && tower.getPos()[1]==mapCoordY)
						return false;
				}//if
			}//for
			return true;
		}else{
			//路、入口、出口
			return mapTerrian[mapCoordX][mapCoordY]==0
					|| mapTerrian[mapCoordX][mapCoordY]==3
					|| mapTerrian[mapCoordX][mapCoordY]==4;
		}//else
	}//isRoad

	/**
	 * 地图
	 * @param country
	 * @param level
	 * @param heroType
	 */
	public Map(int country,int level,int heroType) {
		// The component covers the 480×320 view at the origin. The three listeners below share
		// pressedPos, draggedPos, draggedPosPre and mapMove to tell a drag from a tap.
		super(1);
		Trace.println(tag, "con");
		this.country = country;
		this.heroType = heroType;
		setId(id_map);
		setPos(0, 0);
		setSize(480,320);
		setInteractive(true);
		addPressedListener(new KPointEventListener(1) {
			@Override public void ActionEvent(int x, int y) {
				pressedPos[0] = x;
				pressedPos[1] = y;
				draggedPosPre[0] = x;
				draggedPosPre[1] = y;
				// Each press starts as a tap; the drag listener sets mapMove once the finger has
				// moved far enough.
				mapMove = false;
			}});
		addDraggedListener(new KPointEventListener(1) {
			@Override public void ActionEvent(int x, int y) {
				draggedPos[0] = x;
				draggedPos[1] = y;
				// The threshold is measured from the press point, but the camera moves only by the
				// step since the previous drag event. That step is divided by the camera scale and
				// negated, so the map follows the finger. Example: at scale 2, a 20-pixel step to
				// the right moves the camera 10 render pixels left.
				if (Math.abs(draggedPos[0] - pressedPos[0]) >= mapDrag_benchmark
						|| Math.abs(draggedPos[1] - pressedPos[1]) >= mapDrag_benchmark) {
					mapMove = true;
					camera.translate(
							-(int) ((draggedPos[0] - draggedPosPre[0]) / camera
									.getScale()),
									-(int) ((draggedPos[1] - draggedPosPre[1]) / camera
											.getScale()));
					// Clamps the camera back inside the background after the move.
					updateCamera();
				}//if
				// Updated on every drag event, including those under the threshold, so the first
				// camera step after crossing it covers only the latest movement.
				draggedPosPre[0] = draggedPos[0];
				draggedPosPre[1] = draggedPos[1];
			}});
		addReleasedListener(new KPointEventListener(1) {
			@Override public void ActionEvent(int x, int y) {
				// Once a gesture has crossed the drag threshold, its release is never treated as a
				// tap.
				if (!mapMove) {
					subReleased(x, y);
				}//if
			}});
	}//Map

	/**
	 * 摄像机的抖动
	 */
	private boolean shake = false;
	/**
	 * shakeNum counts down once per update, and shake clears when it falls below zero. With
	 * shakeTotalFrame 5 the flag stays set through six update calls. Calling shake again restarts
	 * the count.
	 */
	public void shake(){
		shake = true;
		shakeNum = shakeTotalFrame;
	}//shake
	private int shakeTotalFrame = 5;
	private int shakeNum = 0;

	/**
	 * 摄像机x的边界值
	 * @param x
	 * @return
	 */
	public int boundCameraX(int x) {
		// The background is drawn starting at cameraX - 240 - one cell width, so these limits keep
		// the 480-pixel window inside the image. Example: a 1000-pixel-wide background allows
		// cameraX from 240 + cell width to 760 + cell width. background must be loaded.
		if (x < 240 + mapCellSize[0])
			return 240 + mapCellSize[0];
		if (x > background.getWidth() - 240
				+ mapCellSize[0])
			return background.getWidth() - 240
					+ mapCellSize[0];
		return x;
	}//boundCameraX

	/**
	 * 摄像机y的边界值
	 * @param y
	 * @return
	 */
	public int boundCameraY(int y) {
		// Same clamp vertically: half height 160 and the cell height offset.
		if (y < 160 + mapCellSize[1])
			return 160 + mapCellSize[1];
		if (y > background.getHeight() - 160
				+ mapCellSize[1])
			return background.getHeight() - 160
					+ mapCellSize[1];
		return y;
	}//boundCameraY

	/**
	 * 摄像机移动时更新参数
	 */
	public void updateCamera() {
		camera.setX(boundCameraX(camera.getX()));
		camera.setY(boundCameraY(camera.getY()));
	}//updateCamera

	/**
	 * 统计此时生存的敌军数
	 * @return
	 */
	public int getAliveEnemyNum(){
		// Counts enemies that are both interactive and alive; hidden pool slots are excluded.
		int num = 0;
		for (int i = 0; i < enemys.size(); i++) {
			Enemy enemy = enemys.get(i);
			if(enemy.isInteractive() && enemy.isAlive()){
				num++;
			}//if
		}//for
		return num;
	}//getAliveEnemyNum

	/**
	 * 产生敌人
	 * @param type
	 * @param strengthen
	 */
	public Enemy generateEnemy(int type,boolean strengthen){
		// Takes the first hidden enemy in the pool, adding 20 more and rescanning when all are
		// visible. It then resets the enemy and makes it visible before setting type, route,
		// strength and start position.
		Enemy target = null;
		while (target == null) {
			for (int i = 0; i < enemys.size(); i++) {
				Enemy enemy = enemys.get(i);
				if (!enemy.isVisible()) {
					target = enemy;
					break;
				}//if
			}//for
			if (target != null)
				break;
			allocateEnemy();
		}//while
		target.reset();
		target.setVisibility(true);
		target.setType(type);

		/**
		 * 判断是否为多路径敌军,进而生成此敌军将走哪条路径
		 */
		if(LGame.instance.map.isMultiPath()){
			// On multi-path levels routeCircle is a round counter. The enemy takes the first path
			// i whose list multiPathCondition[index][i] contains the current round, and the
			// counter then advances modulo multiPathMod. Example: with modulus 3 the rounds run 1,
			// 2, 0, 1, 2, 0. If no path lists the round, the error is logged and setRouteIndex is
			// not called.
			boolean routeFound = false;
			for(int i = 0;i<multiPathNum[getMultiIndex()];i++){
				for(int j = 0;j<multiPathCondition[getMultiIndex()][i].length;j++){
					if(routeCircle == multiPathCondition[getMultiIndex()][i][j]){
						routeFound = true;
						target.setRouteIndex(i);
						break;
					}//if
				}//for
				if(routeFound)
					break;
			}//for
			if(!routeFound){
				Trace.ePrintln("Map.generateEnemy","error in finding route.");
			}//if
			routeCircle++;
			routeCircle = routeCircle % multiPathMod[getMultiIndex()];
		}else{
			target.setRouteIndex(0);
		}//else

		//多路径地图的入口位置
		int entranceIndex = 0;
		// Only levels with more than one entrance tie the start to the route; there the route
		// index doubles as the entrance index.
		if(getEntranceNum()>1){
			entranceIndex = target.getRouteIndex();
		}//if

		//设置敌人位置
		target.setStrengthen(strengthen);
		// entranceCoord holds row then column. Column times cell width gives x and row times cell
		// height gives y, each plus half a cell to reach the tile centre.
		target.setPosition(entranceCoord[entranceIndex][1] * mapCellSize[0]
				+ mapCellSizeHalf[0], entranceCoord[entranceIndex][0]
						* mapCellSize[1] + mapCellSizeHalf[1]);
		target.updateDirection();
		// Boss types 8 to 13, per isBoss, also trigger the boss display before the enemy is
		// returned.
		if(isBoss(type)){
			LGame.instance.showBossAnim(LGame.instance, type);
			LGame.onResume();
		}//if
		return target;
	}//generateEnemy

	//是否为BOSS
	public boolean isBoss(int type){
		//BOSS检测
		switch(type){
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			return true;
		}
		return false;
	}
	//得到预先分配好的坐标
	public Vector2D getVector2D(){
		// Refills the free list by 20 when it is empty, then hands out the front vector with z
		// zeroed. The caller holds it until it is added back to vectors.
		if(vectors.size()<=0)
			allocateVector();
		Vector2D target = vectors.get(0);
		target.setZ(0);
		vectors.remove(0);
		return target;
	}//getVector2D

	//判断是否能建塔,open style
	public boolean couldBuild(int mapCoordX, int mapCoordY) {
		// The terrain rule comes first: fixed-path levels build only on terrain 2, open-style
		// levels anywhere except terrain 1. No visible tower may sit on the tile. In open style
		// the tile must also be free of interactive enemies and of the hero, and block must report
		// that a tower there keeps the paths open.
		if (!LGame.instance.isOpenStyle()) {
			if (mapTerrian[mapCoordX][mapCoordY] != 2)
				return false;
		}else{
			if (mapTerrian[mapCoordX][mapCoordY] == 1)
				return false;
		}//else
		boolean result = false;
		for (int i = 0; i < towers.size(); i++) {
			Tower tower = towers.get(i);
			if(tower.isVisible()){
				if (tower.getPos()[0] == mapCoordX
						&& tower.getPos()[1] == mapCoordY) {
					return false;
				}//if
			}//if
		}//for
		if (LGame.instance.isOpenStyle()) {
			for (int i = 0; i < enemys.size(); i++) {
				Enemy enemy = enemys.get(i);
				if (enemy.isInteractive()) {
					if (enemy.getPos()[0] == mapCoordX
							&& enemy.getPos()[1] == mapCoordY) {
						result = false;
						return result;
					}//if
				}//if
			}//for
			if(hero.getPos()[0] == mapCoordX
					&& hero.getPos()[1] == mapCoordY){
				return false;
			}//if
		}//if
		if (LGame.instance.isOpenStyle()) {
			// block runs a full trial fill of mapExperimentalRoute, so it runs only after the
			// cheaper checks have passed.
			if (block(mapCoordX, mapCoordY)) {
				result = false;
			} else {
				result = true;
			}//else
		} else {
			result = true;
		}//else
		return result;
	}//couldBuild

	/**
	 * 此处建塔是否会阻碍路径
	 * @param x
	 * @param y
	 * @return
	 */
	protected boolean block(int x, int y) {
		// Rebuilds the distance field in mapExperimentalRoute with the candidate forced to -1,
		// leaving mapRoute untouched. A reached cell holds 1 or more, and an unreached walkable
		// cell still holds 0. The tile blocks when the exit is unreached or is the tile itself,
		// the first entrance is not reached, the hero's tile is unreached, or any interactive
		// enemy's tile is unreached.
		markRoute(mapExperimentalRoute, exitCoord[0], exitCoord[1]);
		// Set after markRoute and before the fill, so the fill treats the candidate as a tower.
		mapExperimentalRoute[x][y] = -1;
		traverseRoute(mapExperimentalRoute, exitCoord[0], exitCoord[1]);
		boolean result = false;
		if (mapExperimentalRoute[exitCoord[0]][exitCoord[1]] == 0
				|| (x == exitCoord[0] && y == exitCoord[1])) {
			result = true;
		}
		else if (mapExperimentalRoute[entranceCoord[0][0]][entranceCoord[0][1]] <= 0) {
			// An entrance value of -1 (built on) or 0 (not reached) both count as blocked.
			result = true;
		} else {
			if(mapExperimentalRoute[hero.getPos()[0]][hero.getPos()[1]] == 0){
				result = true;
			}else{
				boolean findRoute = false;
				for (int i = 0; i < enemys.size(); i++) {
					Enemy enemy = enemys.get(i);
					if (enemy.isInteractive()) {
						if (mapExperimentalRoute[enemy.getPos()[0]][enemy.getPos()[1]] == 0) {
							findRoute = true;
							break;
						}//if
					}//if
				}//for
				if (findRoute) {
					result = true;
				} else {
					result = false;
				}//else
			}//else
		}//else
		return result;
	}// block

	/**
	 * 卖塔
	 * @param target
	 */
	public void sellTower(Tower target){
		// After the sale the drum bonuses are recomputed. In open style the freed tile reopens, so
		// mapRoute is refilled from the exit, the hero's AI restarts and each interactive enemy
		// re-aims with updateDirection.
		target.sell();
		updateDrummer();
		if(LGame.instance.isOpenStyle()){
			markRoute(mapRoute,
					exitCoord[0],
					exitCoord[1]);
			traverseRoute(mapRoute,
					exitCoord[0],
					exitCoord[1]);
			hero.ai.restart();
			updateRoutes();
		}//if
	}//sellTower

	/**
	 * 清除建塔选定
	 */
	public void clearTowerSelected() {
		for (int i = 0; i < towers.size(); i++) {
			Tower enemy = towers.get(i);
			if(enemy.isVisible()){
				enemy.focused = false;
			}//if
		}//for
	}//clearTowerSelected

	/**
	 * 查找射程范围内的第一个敌人
	 * @param source
	 * @return
	 */
	public Enemy findTarget(Tower source){
		// Returns the first interactive enemy, in pool order, whose straight-line distance from
		// the tower is within its range. This is not the nearest enemy. Returns null when none is
		// in range.
		Enemy target = null;
		for(int i=0;i<enemys.size();i++){
			Enemy enemy = enemys.get(i);
			if(!enemy.isInteractive())
				continue;
			float distance = UT.getDistance(
					source.getPosition().getCoord()[0],
					source.getPosition().getCoord()[1],
					enemy.getPosition().getCoord()[0],
					enemy.getPosition().getCoord()[1]);
			if(distance<=source.getRange()){
				target = enemy;
				break;
			}//if
		}//for
		return target;
	}//findTarget
	
	/**
	 * 查找射程范围内的第一个敌人，跳过已有血滞效果的敌人。
	 * @param source
	 * @return
	 */
	public Enemy findTargetNotAccelarated(Tower source){
		// Same scan, but an enemy that already reports hasVenomEffect is passed over.
		Enemy target = null;
		for(int i=0;i<enemys.size();i++){
			Enemy enemy = enemys.get(i);
			if(!enemy.isInteractive())
				continue;
			float distance = UT.getDistance(
					source.getPosition().getCoord()[0],
					source.getPosition().getCoord()[1],
					enemy.getPosition().getCoord()[0],
					enemy.getPosition().getCoord()[1]);
			if(distance<=source.getRange() && (!enemy.hasVenomEffect()) ){
				target = enemy;
				break;
			}//if
		}//for
		return target;
	}//findTargetNotAccelarated

	/**
	 * 得到角色所在位置到基地的路径步数
	 * @param source
	 * @return
	 */
	public int getPathCountToBase(Actor source){
		// Reads the distance field at the actor's tile: 1 at the exit and one more per step away,
		// -1 on blocked tiles, 0 on walkable tiles the fill did not reach.
		return mapRoute[source.getPos()[0]][source.getPos()[1]];
	}//getPathCountToBase

	/**
	 * 在范围内查询离基地最近的敌人
	 * @param guard
	 * @param requestRange
	 * @return
	 */
	public Enemy findTargetInRange(Actor guard,int requestRange){
		// Among interactive enemies within requestRange of the guard, picks the one with the
		// smallest getPathCountToBase value. dis starts above any step count a map of this size
		// can hold. On equal counts the earlier enemy in the list stays. Example: enemies in range
		// at counts 7 and 4 give the one at 4.
		Enemy target = null;
		float dis = mapCellSize[0]*mapSize[0]+mapCellSize[1]*mapSize[1];
		for(int i=0;i<enemys.size();i++){
			Enemy enemy = enemys.get(i);
			if(!enemy.isInteractive())
				continue;
			float temp = UT.getDistance(guard.getPosition().getCoord()[0],
					guard.getPosition().getCoord()[1],
					enemy.getPosition().getCoord()[0],
					enemy.getPosition().getCoord()[1]);
			if(temp<=requestRange){
				temp = getPathCountToBase(enemy);
				if(temp<dis){
					dis = temp;
					target = enemy;
				}//if
			}//if
		}//for
		return target;
	}//findTargetInRange

	/**
	 * 通过指定守护哨所坐标来寻找范围内离基地最近的敌军
	 * @param guard
	 * @param guardPositionX
	 * @param guardPositionY
	 * @param range
	 * @return
	 */
	public Enemy findTargetInRange(Actor guard,float guardPositionX,float guardPositionY,int range){
		// Same choice as the overload above, but distance is measured from the given position
		// instead of the guard's own; the guard argument is not read.
		Enemy target = null;
		float dis = mapCellSize[0]*mapSize[0]+mapCellSize[1]*mapSize[1];
		for(int i=0;i<enemys.size();i++){
			Enemy enemy = enemys.get(i);
			if(!enemy.isInteractive())
				continue;
			float rangeT = UT.getDistance(guardPositionX, guardPositionY, enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1]);
			if(rangeT<=range){
				rangeT = getPathCountToBase(enemy);
				if(rangeT<dis){
					dis = rangeT;
					target = enemy;
				}//if
			}//if
		}//for
		return target;
	}//findTargetInRange

	/**
	 * 发射子弹
	 * 创建子弹实体，并且初始化
	 */
	public void shootBullet(Tower source,int bulletType,int bulletLevel,Enemy destination,float x,float y) {
		// Takes a hidden bullet from the pool and resets it at (x, y) with its level and source,
		// then sets motion by bulletType. Type 1 homes on destination. Type 2 starts an arc track
		// sized by the tower range toward the destination's current position. Type 3 flies
		// straight and deals its damage at once. Other types only get their type set, which
		// happens last.
		Bullet bullet = null;
		while (bullet == null) {
			for (int i = 0; i < bullets.size(); i++) {
				Bullet tb = bullets.get(i);
				if (!tb.isVisible()) {
					bullet = tb;
					break;
				}//if
			}//for
			if (bullet != null)
				break;
			allocateBullet();
		}//while
		bullet.reset();
		bullet.setVisibility(true);
		bullet.setLevel(bulletLevel);
		bullet.setPosition(x, y);
		bullet.setSource(source);
		switch(bulletType){
		case 1:
			bullet.setMotionMode(2);
			bullet.setTarget(destination);
			bullet.updateDirection();
			break;
		case 2:
			bullet.demolisherTrack.initialize(bullet, Tower.getRange(bulletType, bulletLevel), (int)bullet.getPosition().getCoord()[0], (int)bullet.getPosition().getCoord()[1], (int)destination.getPosition().getCoord()[0], (int)destination.getPosition().getCoord()[1]);
			break;
		case 3:
			bullet.setMotionMode(1);
			bullet.setDirection(destination.getPosition().getCoord()[0] - x, destination.getPosition().getCoord()[1]-y);
			// The crossbow bolt hits at firing time: each visible enemy ahead of the bolt and
			// closer than crossbowRange to its line of flight takes the source tower's damage
			// immediately.
			for (int i = 0; i < LGame.instance.map.enemys.size(); i++) {
				Enemy enemy = LGame.instance.map.enemys.get(i);
				if (enemy.isVisible()) {
					//--------弩箭竖直方向飞行
					if (bullet.getPosition().getCoord()[0] == bullet.getPosition().getCoord()[0] + bullet.velocityUnitVector.getCoord()[0]) {
						// The product of velocity and offset is positive only when the enemy lies
						// in the direction of flight, so enemies behind the tower are skipped.
						if ((bullet.velocityUnitVector.getCoord()[1] - 0) * (enemy.getPosition().getCoord()[1] - bullet.getPosition().getCoord()[1]) > 0) {
							// For vertical flight the distance to the line is just the horizontal
							// gap.
							float dis = Math.abs(enemy.getPosition().getCoord()[0] - bullet.getPosition().getCoord()[0]);
							if (dis < ConstBullet.crossbowRange) {
								enemy.underAttack(bullet.source.getDamage());
							}//if
						}//if
					} else {//--------非竖直方向飞行
						float[] temp = null;
						try {
							// This is the line through the bullet and one unit step along its
							// velocity; getLineDistance below measures each enemy against it.
							temp = UT.getLineFunction(bullet.getPosition().getCoord()[0], bullet.getPosition().getCoord()[1], bullet.getPosition().getCoord()[0] + bullet.velocityUnitVector.getCoord()[0], bullet.getPosition().getCoord()[1] + bullet.velocityUnitVector.getCoord()[1]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if ((bullet.velocityUnitVector.getCoord()[0] - 0) * (enemy.getPosition().getCoord()[0] - bullet.getPosition().getCoord()[0]) > 0) {
							float dis = UT.getLineDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], temp[0], temp[1]);
							if (dis < ConstBullet.crossbowRange) {
								enemy.underAttack(bullet.source.getDamage());
							}//if
						}//if
					}//else
				}//if
			}//for
			break;
			}//switch
		bullet.setType(bulletType);
	}//shootBullet

	/**
	 * Builds an animation 61 player whose timeline splits the animation's duration 4/10, 2/10,
	 * 4/10. First it scales from 0.1 to 1 together with a translate, then it pauses, then alpha
	 * moves from 250 to 125. When it finishes, OnActionAccomplish deals area damage at its stored
	 * position.
	 */
	private AnimationExPlayer generateCallForHelpAnimationPlayer(){
		AnimationExPlayer player = getPlayer();
		player.setAnimSource(61, 0);
		player.setOnActionAccomplishListener(LGame.instance.map);
		SequenceArrayModifier sequenceModifer = new SequenceArrayModifier(null,new SynchronizeModifier(null,new ScaleModifier(player, player.getAnimationDuration()*4/10, 0.1f, 1.0f),
				new TranslateModifier(player, player.getAnimationDuration()*4/10, 184,-133,0,0)), new BlankModifier(player,player.getAnimationDuration()*2/10), new AlphaModifier(player,player.getAnimationDuration()*4/10,250,125));
		player.addModifier(sequenceModifer);
		return player;
	}

	/**
	 * Plays the first call-for-help strike at the chosen point; the sequence modifier is advanced
	 * by this map's updateModifiers once added.
	 */
	private void CallForHelpAdditionBomb(){
		//先在指定位置播放一次
		AnimationExPlayer player = generateCallForHelpAnimationPlayer();
		player.setStorePos(callForHelpMapRender[0], callForHelpMapRender[1]);
		SequenceDynamicModifier sequenceModifier = new SequenceDynamicModifier(null);
		for(int i = 0;i < 0;i++){
			
			sequenceModifier.addModifier(new BlankModifier(null , UT.randomInt(i==0?ConstSkill.call_for_help_addition_bomb_first_interval[0]:ConstSkill.call_for_help_addition_bomb_interval[0],i==0?ConstSkill.call_for_help_addition_bomb_first_interval[0]:ConstSkill.call_for_help_addition_bomb_interval[1]), 
				new BaseModifier.ModifierFinishListener() {
				@Override
				public void onModifierFinish(BaseModifier modifier) {
					AnimationExPlayer player = generateCallForHelpAnimationPlayer();
					int centerX = LGame.instance.map.camera.getX();
					int centerY = LGame.instance.map.camera.getY();
					player.setStorePos(UT.randomInt(centerX - 240, centerX + 240), UT.randomInt(centerY - 160, centerX + 160));
				}
			}));
		}
		addModifier(sequenceModifier);
	}
	/**
	 * 使用技能
	 */
	public void useSkill(boolean tag,int skill,int renderX,int renderY){
		// When tag is true, the target tile must pass isRoad, or the call returns before any
		// cooldown is charged. Each case adds getSkillCD to skillCD with +=, so a slot that
		// counted slightly below zero keeps the remainder: -16 plus 60000 gives 59984. renderX and
		// renderY are map render pixels, not screen pixels.
		Trace.println("Map", ".useSkill:"+skill+"  "+ renderX +","+renderY);
		int[] temp;
		temp = mapRenderToMapCoord(renderX, renderY);
		if(tag){
			if(!isRoad(temp[0], temp[1])){
				//技能无效点击范围
				return;
			}//if
		}//if
		switch(skill){
		case 0://eight trigrams
			LGame.instance.map.shake();
			LMain.sound.playSound(SoundManager.instance.sfx_skill02, 1);
			// Eight trigrams starts a 20-second slow field handled in updateSkill.
			// eightTrigramAngle starts rotating only after the animation 22 player finishes and
			// clears effectEightTrigramsPlayer.
			skillCD[skill] += getSkillCD(0);
			effectEightTrigrams = true;
			effectEightTrigramsPlayer = true;
			eightTrigramAngle = 0;
			eightTrigramTime = 0;
			eightTrigramMapRender[0] = renderX;
			eightTrigramMapRender[1] = renderY;
			playEightTrigrams();
			break;
		case 1://lightning
			LGame.instance.map.shake();
			LMain.sound.playSound(SoundManager.instance.sfx_skill03, 1);
			skillCD[skill] += getSkillCD(1);
			effectLightning = true;
			lightningMapRender[0] = renderX;
			lightningMapRender[1] = renderY;
			playLightning();
			for (int i = 0; i < enemys.size(); i++) {
				Enemy enemy = enemys.get(i);
				if(enemy.isInteractive()){
					// Hero type 5 gets a wider strike, radius 112 at 15 times hero damage, instead
					// of radius 80 at 11 times.
					if(5 == LGame.instance.heroType){
						if(UT.getDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], lightningMapRender[0], lightningMapRender[1])<112){
							enemy.underAttack(hero.getDamage()*15);
						}//if
					}else if(UT.getDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], lightningMapRender[0], lightningMapRender[1])<80){
						enemy.underAttack(hero.getDamage()*11);
					}//else
				}//if
			}//for
			break;
		case 2://save from steal
			LMain.sound.playSound(SoundManager.instance.sfx_skill01, 1);
			skillCD[skill] += getSkillCD(2);
			effectSteal = true;
			// The two steal players live outside the pool, so they are reset here and driven by
			// updateSkill and renderSkill rather than the pool loops.
			playerSteal.reset();
			playerSteal01.reset();
			StealTime = 0;
			stealMapRender[0] = renderX;
			stealMapRender[1] = renderY;
			break;
		case 3://baonu
			LMain.sound.playSound(SoundManager.instance.sfx_baonuSound, 1);
			effectBaonu = true;
			baonuRender[0] = renderX;
			baonuRender[1] = renderY;
			// Rage only needs animation 95 loaded here; the hero's wrath fires from updateSkill
			// after one second.
			createBaonuRes();
			skillCD[skill] += getSkillCD(3);
			break;
		case 4://catch magneto
			LGame.instance.map.shake();
			LMain.sound.playSound(SoundManager.instance.sfx_zhuazi, 1);
			skillCD[skill] += getSkillCD(4);
			magnetoMapRender[0] = renderX;
			magnetoMapRender[1] = renderY;
			// Part one starts the lift animation and marks enemies within 80 pixels.
			// onUpdateComplete moves them and plays part two once frame 11 is reached.
			playMagneto_part1();
			for (int i = 0; i < enemys.size(); i++) {
				Enemy enemy = enemys.get(i);
				if(enemy.isInteractive()){
					// 让距离磁铁较近的敌人受到磁力影响
					if(UT.getDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], magnetoMapRender[0], magnetoMapRender[1])<80){
						// 让敌人播放被传送的动画
						enemy.effectMagneto(magnetoMapRender[0], magnetoMapRender[1]);
					}//if
				}//if
			}//for
			break;
		case 5://sky eye
			LGame.instance.map.shake();
			LMain.sound.playSound(SoundManager.instance.sfx_yan, 1);
			skillCD[skill] += getSkillCD(5);
			effectSkyEye = true;
			skyEyeMapRender[0] = renderX;
			skyEyeMapRender[1] = renderY;
			playSkyEye();
			//让周围的敌军受伤
			for (int i = 0; i < enemys.size(); i++) {
				Enemy enemy = enemys.get(i);
				if(enemy.isInteractive()){
					if(UT.getDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], skyEyeMapRender[0], skyEyeMapRender[1])<80){
						enemy.underAttack(hero.getDamage()*13);
					}//if
				}//if
			}//for
			break;
		case 6://dragon fly
			// Dragon fly, like earth quake and power slide below, is carried out by the hero; the
			// map only charges the cooldown.
			hero.fire_blade();
			skillCD[skill] += getSkillCD(6);
			break;
		case 7://fall of feather
			LGame.instance.map.shake();
			skillCD[skill] += getSkillCD(7);
			featherMapRender[0] = renderX;
			featherMapRender[1] = renderY;
			AnimationExPlayer player = getPlayer();
			player.setAnimSource(55, 0);
			player.setStorePos(featherMapRender[0], featherMapRender[1]);
			player.setOnActionAccomplishListener(this);
			player.setSpeed(1);
			for(int i = 0;i < enemys.size();i++){
				Enemy enemy = enemys.get(i);
				// Within feather_Range each interactive enemy takes 4 times hero damage and a
				// 20000 ms slow of -0.6.
				if(enemy.isInteractive() && UT.getDistance(enemy.getPosition().getCoord()[0],enemy.getPosition().getCoord()[1], featherMapRender[0], featherMapRender[1])< ConstSkill.feather_Range ){
					enemy.underAttack(hero.getDamage()*4);
					enemy.featherSlowEffect(20000, -0.6f);
				}
			}
			LMain.sound.playSound(SoundManager.instance.sfx_fall_of_feather, 1);
			break;
		case 8://valor aura
			// The 30-second valor timer is one BlankModifier reused through reset. updateSkill
			// clears animation 54 and effectWild when it finishes.
			if(effectWildModifier == null)
				effectWildModifier = new BlankModifier(null, 30000);
			else
				effectWildModifier.reset();
			//在英雄身上挂一个动画
			AnimationExPlayer valorPlayer = LGame.instance.map.getPlayer();
			// z -1 puts the looping aura in renderPlayersBelowActors, under the actors.
			valorPlayer.setAnimSource(54, 0, true);
			valorPlayer.setStorePos((int)hero.getPosition().getCoord()[0],(int)hero.getPosition().getCoord()[1]);
			valorPlayer.setZ(-1);
			hero.attachEffect(valorPlayer);
			skillCD[skill] += getSkillCD(8);
			effectWild = true;
			LMain.sound.playSound(SoundManager.instance.sfx_valor_aura, 1);
			break;
		case 9://fog of war
			skillCD[skill] += getSkillCD(9);
			smokeMapRender[0] = renderX;
			smokeMapRender[1] = renderY;
			AnimationExPlayer smokePlayer = getPlayer();
			smokePlayer.setAnimSource(56, 0, true);
			smokePlayer.setStorePos(smokeMapRender[0], smokeMapRender[1]);
			smokePlayer.setZ(-1);
			// effectSmoke makes updateSkill apply the smoke every 500 ms; smokeTime measures its
			// 30-second life.
			effectSmoke = true;
			smokeTime = 0;
			LMain.sound.playSound(SoundManager.instance.sfx_fog_of_war, 1);
			break;
		case 10://power jump
			jumpMapRender[0] = renderX;
			jumpMapRender[1] = renderY;
			skillCD[skill] += getSkillCD(10);
			AnimationExPlayer jumpPlayer = getPlayer();
			jumpPlayer.setAnimSource(48,0);
			jumpPlayer.setStorePos((int)(hero.getPosition().getCoord()[0]),(int)hero.getPosition().getCoord()[1]);
			jumpPlayer.setOnUpdateListener(this);
			jumpPlayer.setSpeed(1.7f);
			hero.attachEffect(jumpPlayer);
			LMain.sound.playSound(SoundManager.instance.sfx_power_jump, 1);
			// After 300 ms, the take-off effect 48 is detached and the landing effect 49 plays at
			// the target. The hero is moved there, its AI restarts and any focus is cleared.
			hero.addModifier(new SequenceArrayModifier(null,new BlankModifier(null, 300L, new BaseModifier.ModifierFinishListener() {
				
				@Override
				public void onModifierFinish(BaseModifier modifier) {
					// 英雄落到目标位置
					hero.detachEffect(48);
					AnimationExPlayer jumpPlayer = getPlayer();
					jumpPlayer.setAnimSource(49 , 0);
					jumpPlayer.setStorePos(jumpMapRender[0],jumpMapRender[1]);
					jumpPlayer.setSpeed(1.7f);
					jumpPlayer.setOnUpdateListener(LGame.instance.map);
					hero.attachEffect(jumpPlayer);
					hero.setPosition(jumpMapRender[0], jumpMapRender[1]);
					hero.startAI();
					clearConcentrateEffect();
				}
			})));
			break;
		case 11://call for help
			skillCD[skill] += getSkillCD(11);
			callForHelpMapRender[0] = renderX;
			callForHelpMapRender[1] = renderY;
			CallForHelpAdditionBomb();
			LMain.sound.playSound(SoundManager.instance.sfx_mating_call, 1);
			break;
		case 12://call for elephant
			skillCD[skill] += getSkillCD(12);
			callOfElephantMapRender[0] = renderX;
			callOfElephantMapRender[1] = renderY;
			// The elephant's damage and slow are applied when animation 53 finishes, in
			// OnActionAccomplish, not here.
			AnimationExPlayer callPlayer = getPlayer();
			callPlayer.setAnimSource(53,0);
			callPlayer.setStorePos(callOfElephantMapRender[0], callOfElephantMapRender[1]);
			callPlayer.setOnActionAccomplishListener(this);
			LMain.sound.playSound(SoundManager.instance.sfx_elephant_stomp, 1);
			break;
		case 13://earth quake
			hero.earth_quake();
			skillCD[skill] += getSkillCD(13);
			break;
		case 14://power slide
			skillCD[skill] += getSkillCD(14);
			hero.slideEffect(30000, 0);
			LMain.sound.playSound(SoundManager.instance.sfx_power_slide, 1);
			break;
		case 15://talisman bomb
			skillCD[skill] += getSkillCD(15);
			paperBombMapRender[0] = renderX;
			paperBombMapRender[1] = renderY;
			// Damage comes later, when animation 50 finishes, at paperBombMapRender.
			AnimationExPlayer talisPlayer = getPlayer();
			talisPlayer.setAnimSource(50,0);
			talisPlayer.setStorePos(paperBombMapRender[0], paperBombMapRender[1]);
			talisPlayer.setOnActionAccomplishListener(this);
			LMain.sound.playSound(SoundManager.instance.sfx_talisman_bomb, 1);
			break;

		}//switch
	}//useSkill

	/**
	 * Loads animation 95 only if its slot is empty; dispose frees it again.
	 */
	private void createBaonuRes(){
		if(LMain.animations[95]==null)
			LMain.loadAnimation(95);
	}//createBaonuRes

	//此技能是否准备好了
	public boolean isSkillReady(int skill){
		// skillCD counts milliseconds down in updateSkill and may end below zero; any value at or
		// below zero means ready.
		return skillCD[skill]<=0;
	}//isSkillReady

	//得到此技能的准备周期
	public long getPrepareTime(int skill){
		return skillCD[skill];
	}//getPrepareTime

	//得到技能CD时间
	public long getSkillCD(int skill){
		// Cooldowns are in milliseconds, and several are shortened by hero type. Skill 0 is 32000
		// for hero type 4 and 60000 otherwise; skill 2 is 32000 for types 4, 5 and 8. An index
		// without a case logs an error and yields 0.
		long cd = 0;
		switch (skill) {
		case 0:
			cd = LGame.instance.heroType == 4 ? 32000 : 60000;
			break;
		case 2:
			cd = LGame.instance.heroType == 4 ? 32000 : LGame.instance.heroType == 5 ? 32000:LGame.instance.heroType == 8 ? 32000:60000;
			break;
		case 3:
			cd = LGame.instance.heroType == 4 ? 20000 : 45000;
			break;
		case 1:
			cd = LGame.instance.heroType == 5 ? 20000 : 45000;
			break;
		case 4:
			cd = 60000;
			break;
		case 5:
			cd = 45000;
			break;
		case 6:
			cd = 90000;
			break;
		case 7:
			cd = 90000;
			break;
		case 8:
			cd = LGame.instance.heroType == 4 ? 32000 : LGame.instance.heroType == 6 ? 32000:LGame.instance.heroType == 8 ? 32000:90000;
			break;
		case 9:
			cd = 32000;
			break;
		case 10:
			cd = 32000;
			break;
		case 11:
			cd = 20000;
			break;
		case 12:
			cd = 35000;
			break;
		case 13:
			cd = 20000;
			break;
		case 14:
			cd = 32000;
			break;
		case 15:
			cd = 20000;
			break;
		default:
			Trace.ePrintln("Map.getSKillCD", "skil cd not setted.");
			break;
		}//switch
		return cd;
	}//getSkillCD

	/**
	 * 设施是否上锁
	 * @param type
	 * @return
	 */
	public boolean isTowerLock(int type){
		// Mode 1 unlocks every type. Otherwise types 0 and 1 are open, type 2 unlocks from level
		// 1, type 3 from level 2 and type 4 from level 3, and any other type stays locked.
		// Example: at level 2, type 4 is locked and type 3 is open.
		if(1 == LGame.instance.mode)
			return false;
		boolean result = false;
		switch(type){
		case 0:
			result = false;
			break;
		case 1:
			result = false;
			break;
		case 2:
			result = LGame.instance.level < 1;
			break;
		case 3:
			result = LGame.instance.level < 2;
			break;
		case 4:
			result = LGame.instance.level < 3;
			break;
		default:
			result = true;
			break;
		}
		return result;
	}//isTowerLock

	/**
	 * 弓箭子弹落地特效
	 * @param renderX
	 * @param renderY
	 */
	public void arrowLand(float renderX,float renderY){
		// Fire-and-forget ground effect placed in map render pixels; the float position is
		// truncated to int.
		AnimationExPlayer player = getPlayer();
		player.setStorePos((int)renderX,(int)renderY);
		player.setAnimSource(31,0);
	}//arrowLand

	/**
	 * 投石车轰炸地面特效
	 * @param renderX
	 * @param renderY
	 */
	public void demolisherExpose(float renderX,float renderY){
		AnimationExPlayer player = getPlayer();
		player.setStorePos((int)renderX,(int)renderY);
		player.setAnimSource(30,0);
	}//demolisherExpose

	//清除动画效果
	public void clearEffect(int animSource){
		// Calls clear on every busy player showing the given animation index, so all copies of
		// that effect stop at once.
		for(int i=0;i<players.size();i++){
			AnimationExPlayer player = players.get(i);
			if(player.haveAnimSource()){
				if(player.getAnimSource() == animSource){
					player.clear();
				}//if
			}//if
		}//for
	}//clearEffect

	//清除动画效果
	public void clearEffect(AnimationExPlayer source){
		// Stops only the given player, matched with equals.
		for(int i=0;i<players.size();i++){
			AnimationExPlayer player = players.get(i);
			if(player.haveAnimSource()){
				if(player.equals(source)){
					player.clear();
				}//if
			}//if
		}//for
	}//clearEffect

	/**
	 * 产生新动画效果
	 */
	public AnimationExPlayer getPlayer(){
		// A player counts as free while haveAnimSource is false. When every one is busy, 20 more
		// are added and the scan repeats. The returned player is reset before use.
		AnimationExPlayer target = null;
		while(target==null){
			for(int i=0;i<players.size();i++){
				AnimationExPlayer player = players.get(i);
				if(!player.haveAnimSource()){
					target = player;
					break;
				}//if
			}//for
			if(target!=null)
				break;
			allocatePlayer();
		}//while
		target.reset();
		return target;
	}//getPlayer

	/**
	 * 加载塔
	 * @param data
	 */
	public void loadTower(int[] data){
		// Restores a saved tower from data laid out as type, level, row, column. The tile is
		// converted to its centre in render pixels, and type 4 gets the same looping animation 33
		// as in buildTower.
		Trace.println("Map.loadTower:",data[0]+","+data[1]+","+data[2]+","+data[3]);
		Tower target = null;
		while(target==null){
			for(int i=0;i<towers.size();i++){
				Tower tower = towers.get(i);
				if(!tower.isVisible()){
					target = tower;
					break;
				}//if
			}//for
			if(target!=null)
				break;
			allocateTower();
		}//while
		target.reset();
		target.setVisibility(true);
		target.setType(data[0]);
		target.setLevel(data[1]);
		// temp is the shared conversion buffer and is read at once, before any other conversion
		// can overwrite it.
		int[] temp = mapCoordToMapRender(data[2], data[3]);
		target.setPosition(temp[0], temp[1]);
		if(target.getType() == 4){
			AnimationExPlayer player = getPlayer();
			player.setAnimSource(33,0,true);
			target.attachEffect(player);
		}//if
	}//loadTower

	//建塔
	public void buildTower(int type,int renderX,int renderY){
		int[] temp;
		temp = mapRenderToMapCoord(renderX, renderY);
		// couldBuild checks only the tile. The coins are deducted here at the level 1 buy price,
		// and the tower is placed at renderX, renderY as given.
		if(couldBuild(temp[0], temp[1])){
			Tower target = null;
			while(target==null){
				for(int i=0;i<towers.size();i++){
					Tower tower = towers.get(i);
					if(!tower.isVisible()){
						target = tower;
						break;
					}//if
				}//for
				if(target!=null)
					break;
				allocateTower();
			}//while
			target.reset();
			target.setVisibility(true);
			target.setType(type);
			target.setPosition(renderX,renderY);
			LGame.instance.setGameCoin(LGame.instance.getGameCoin() - Tower.getBuyPrice(target.getType(), 1));
			if(target.getType() == 4){
				AnimationExPlayer player = LGame.instance.map.getPlayer();
				player.setAnimSource(33,0,true);
				target.attachEffect(player);
			}//if
			updateDrummer();
			// In open style a new tower changes which tiles are walkable, so mapRoute is rebuilt
			// from the exit before the hero's AI and each interactive enemy re-read it. On fixed
			// paths towers stand on terrain 2, which markRoute marks -1.
			if(LGame.instance.isOpenStyle()){// 建造防御塔时刷新寻路信息
				Trace.println("Map.update.mapRoute", "");
				markRoute(mapRoute,exitCoord[0],exitCoord[1]);
				traverseRoute(mapRoute,exitCoord[0],exitCoord[1]);
				hero.ai.restart();
				updateRoutes();
			}//if
		}//if
	}//buildTower

	/**
	 * Logs interactive enemies with their pool index under the given label.
	 */
	public void debugEnemys(String info){
		if(enemys.size()>0){
			for(int i=0;i<enemys.size()-1;i++){
				Enemy actorI = enemys.get(i);
				if(!actorI.isInteractive())
					continue;
				Trace.println("Map."+info+":"+i, ""+actorI);
			}//for
		}//if
	}//debugEnemys

	/**
	 * 重新对路径进行指向设定
	 */
	public void updateRoutes(){
		// Called after mapRoute changes, so interactive enemies pick their next step from the new
		// field.
		for(int i=0;i<enemys.size();i++){
			Enemy enemy = enemys.get(i);
			if(enemy.isInteractive()){
				enemy.updateDirection();
			}//if
		}//for
	}//updateRoutes

	//更新增益效果的范围
	public void updateDrummer(){
		//--------重置所有塔的伤害加成
		for(int j=0;j<towers.size();j++){
			Tower towerIter = towers.get(j);
			if(towerIter.isVisible()){
				towerIter.setDamagePlus(0);
			}//if
		}//for
		// Each visible type 4 tower gives every visible non-type-4 tower within its range its
		// damage as a bonus, keeping the highest offer. Example: two drummers with damage 5 and 8
		// covering the same tower leave its bonus at 8, not 13. Drummers never boost each other.
		for(int i = 0;i<towers.size();i++){
			Tower drummer = towers.get(i);
			if(drummer.isVisible()){
				if(drummer.getType() == 4){
					int drummerRange = drummer.getRange();
					for(int j=0;j<towers.size();j++){
						Tower towerIter = towers.get(j);
						if(towerIter.isVisible()){
							if(towerIter.getType()!=4){//排除鼓舞塔
								float temp =
										UT.getDistance(towerIter.getPosition().getCoord()[0], 
												towerIter.getPosition().getCoord()[1], 
												drummer.getPosition().getCoord()[0], 
												drummer.getPosition().getCoord()[1]);
								if(temp <= drummerRange){//鼓舞塔射程范围内
									int damagePlus = towerIter.getDamagePlus();
									if(drummer.getDamage()>damagePlus){
										towerIter.setDamagePlus(drummer.getDamage());
									}//if
								}//if
							}//if
						}//if
					}//for
				}//if
			}//if
		}//for
	}//updateDrummer

	//到终点标识
	public void FinishRoute(Enemy enemy){
		enemy.Fade(254, 0, 0, 1000);
	}//FinishRoute

	public void startNewWave(){
		// The creator advances first, so getCurrentWaveEnemyTypes describes the new wave. Each
		// type then gets a pair of animationEx slots loaded. Types 1 to 7 use (type-1)*2 and the
		// next slot; 15 to 21 are folded onto 1 to 7; 8 and 9 use 14 and 16; 10 to 13 use 41, 43,
		// 57 and 59. Type 14 is only logged.
		Trace.println("Map.startNewWave:", LGame.instance.creator.getCurWaveCount());
		LGame.instance.creator.startNewWave();
		
		//获取当前波的所有敌军类型，然后加载相应动画资源。
		int [] tempEnemies = LGame.instance.creator.getCurrentWaveEnemyTypes();
		for(int i =0;i < tempEnemies.length;i++){
			//排除意外的敌军类型
			if(tempEnemies[i] >= 14 && tempEnemies[i] <= 14){
				Log.e("Map.loadRes", "unexcepted enemy:" + tempEnemies[i]);
			}else{
				int animExIndex = 0;
				if(tempEnemies[i] >= 1 && tempEnemies[i] <= 7){
					animExIndex = (tempEnemies[i]-1) * 2;
				}else if(tempEnemies[i] >= 15 && tempEnemies[i] <= 21){
					// The folded value is written back into tempEnemies, so the release loop below
					// already sees 1 to 7 for these types.
					tempEnemies[i] = tempEnemies[i] - 15 + 1;
					animExIndex = (tempEnemies[i]-1) * 2;
				}else{
					switch (tempEnemies[i]) {
					case 8:
					case 9:
						animExIndex = (tempEnemies[i]-1) * 2;
						break;
					case 10:
						animExIndex = 41;
						break;
					case 11:
						animExIndex = 43;
						break;
					case 12:
						animExIndex = 57;
						break;
					case 13:
						animExIndex = 59;
						break;
					}//switch
				}//else
				LMain.loadAnimationEx(animExIndex);
				LMain.loadAnimationEx(animExIndex + 1);
			}//else
		}//for
		//释放当前波没有用到的敌军动画资源
		for(int j = 0;j <= 17;j++){
			//j为敌军动画资源下标
			boolean useful = false;
			// Slot j, from 0 to 17, is kept only if some type's (type-1)*2 equals j or j-1.
			// Example: a wave of types 3 and 16 keeps slots 2, 3, 4 and 5 and disposes the other
			// fourteen. Types 10 to 13 give 18 and above here, so they keep none of these slots.
			for(int k = 0;k < tempEnemies.length;k++){
				if(tempEnemies[k] >= 14 && tempEnemies[k] <= 14){
					Log.e("Map.loadRes", "unexcepted enemy:" + tempEnemies[k]);
				}else{
					if(tempEnemies[k] >= 15 && tempEnemies[k] <= 21){
						tempEnemies[k] = tempEnemies[k] - 15 +1;
					}//if
					int index = (tempEnemies[k]-1)*2;
					if(index == j ||  index+1 == j ){
						useful = true;
						break;
					}//if
				}//else
			}//for
			//如果没有被找到，就说明没有被利用，则把它清除。
			if(!useful){
				LMain.dispoeAnimationEx(j);
			}//if
		}//for
		Trace.println("Map.startNewWave", "animationEx.used:"+getUsedAnimExNum());
	}//startNewWave

	/**
	 * Runs after each new wave, but only in free mode. One achievement needs hero type 3 on level
	 * 3 of country 1 with at least one boss kill recorded. Its flag is set and config saved even
	 * when it was already set. The others fire when the wave count reaches 101, once per flag,
	 * chosen by country and level. A failed unlock only shows a short Android toast.
	 */
	private void checkGodAchievement() {
		Trace.println("Map.checkGodAchievement", "CurWaveCount:"
				+ LGame.instance.creator.getCurWaveCount());
		if (!LGame.instance.isFreeMode())
			return;
		if (hero.getType() == 3
				&& LGame.instance.level == 3
				&& country == 1
				&& LGame.instance.boss_SunQuan_killed >= 1) {
			if (!LAchievement.wu_archivements[3]) {
				Achievement a = new Achievement("883672");
				a.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(final boolean newUnlock) {
					}//onSuccess
					@Override
					public void onFailure(final String exceptionMessage) {
						Toast.makeText(Level.application,
								"Error (" + exceptionMessage
										+ ") unlocking achievement.",
								Toast.LENGTH_SHORT).show();
					}
				});
			}//if
			LAchievement.wu_archivements[3] = true;
			DataManager.instance.saveGameConfigData();
		}//if
		if (LGame.instance.creator.getCurWaveCount() == 101) {
			String achievementId = "";
			boolean haveFeint = false;
			Trace.println("Map.checkGodAchievement", "country:"
					+ LGame.instance.country);
			Trace.println("Map.checkGodAchievement", "level:"
					+ LGame.instance.level);
			switch (LGame.instance.country) {
			case 0:
				switch (LGame.instance.level) {
				case 0:
					// Each flag is set before the unlock request is sent, so a failed request is
					// not retried on a later wave.
					if (!LAchievement.shu_archivement_steps[2][LGame.instance.level]) {
						achievementId = "729282";
						haveFeint = true;
						LAchievement.shu_archivement_steps[2][LGame.instance.level] = true;
					}//if
					break;
				case 1:
					if (!LAchievement.shu_archivement_steps[2][LGame.instance.level]) {
						achievementId = "729292";
						haveFeint = true;
						LAchievement.shu_archivement_steps[2][LGame.instance.level] = true;
					}//if
					break;
				case 2:
					if (!LAchievement.shu_archivement_steps[2][LGame.instance.level]) {
						achievementId = "729302";
						haveFeint = true;
						LAchievement.shu_archivement_steps[2][LGame.instance.level] = true;
					}//if
					break;
				case 3:
					if (!LAchievement.shu_archivement_steps[2][LGame.instance.level]) {
						achievementId = "729312";
						haveFeint = true;
						LAchievement.shu_archivement_steps[2][LGame.instance.level] = true;
					}//if
					break;
				}//switch
				break;
			case 1:
				switch (LGame.instance.level) {
				case 0:
					if (!LAchievement.wei_archivements[0]) {
						achievementId = "839712";
						haveFeint = true;
						LAchievement.wei_archivements[0] = true;
					}//if
					break;
				}//switch
				break;
			}//switch
			Trace.println("Map.checkGodAchievement:" + haveFeint,
					"achievementId:" + achievementId);
			if (haveFeint) {
				Achievement a = new Achievement(achievementId);
				a.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(final boolean newUnlock) {
					}//onSuccess
					@Override
					public void onFailure(final String exceptionMessage) {
						Toast.makeText(Level.application,
								"Error (" + exceptionMessage
										+ ") unlocking achievement.",
								Toast.LENGTH_SHORT).show();
					}
				});
			}//if
		}//if
		// Reached on every free-mode call, whether or not anything was unlocked above.
		LAchievement.updateAchievementAndRegister(LGame.instance.country,
				LGame.instance.heroType);
	}//checkGodAchievement

	//统计已加载的敌军动画数
	public int getUsedAnimExNum(){
		// Counts the loaded slots in the same 0 to 17 range that startNewWave releases.
		int num = 0;
		for(int i = 0;i <= 17;i++){
			if(LMain.animationExs[i] != null)
				num++;
		}//for
		return num;
	}//getUsedAnimExNum

	/**
	 * 初始化参数
	 */
	public void initParams(int level) {
		// Needs loadRes first, because updateCamera reads the background size. Creates the hero
		// and the first 20 of each pool, and sizes every grid from mapSizes for the country and
		// level. It then fills the multi-path route fields, reads the level terrain for entrances
		// and exit, and fills mapRoute from the exit.
		Trace.println(tag, "initParams:" + level);
		hero = new Hero(heroType);
		allocateEnemy();
		allocateTower();
		allocateBullet();
		allocateVector();
		allocatePlayer();
		camera = new AnimationCamera();
		// The start point is half the size stored in mapSizes[0][0], with the column count driving
		// x and the row count driving y; updateCamera then clamps it.
		camera.setX(mapCellSize[0] * mapSizes[0][0][1] / 2);
		camera.setY(mapCellSize[1] * mapSizes[0][0][0] / 2);
		updateCamera();
		mapSize[0] = mapSizes[country][level][0];
		mapSize[1] = mapSizes[country][level][1];
		mapTerrian = new byte[mapSize[0]][mapSize[1]];
		mapRoute = new int[mapSize[0]][mapSize[1]];
		heroRoute = new int[mapSize[0]][mapSize[1]];
		mapExperimentalRoute = new int[mapSize[0]][mapSize[1]];
		Trace.println("Map", "initParams.2");
		entranceCoord = new int[getEntranceNum()][2];
		if(isMultiPath()){
			// Each path has its own terrain layer. It is loaded into mapTerrian as scratch so
			// markRoute and the fill, which read mapTerrian, work on that layer, and its exit is
			// found before filling.
			multiMapRoute = new int[getPathNum()][mapSize[0]][mapSize[1]];
			for(int k = 0;k<multiMapRoute.length;k++){
				for (int i = 0; i < mapSize[0]; i++) {
					for (int j = 0; j < mapSize[1]; j++) {
						mapTerrian[i][j] = mapMultiTerrians[getMultiIndex()][k][i][j];
						if (mapTerrian[i][j] == 4)//出口
						{
							exitCoord[0] = i;
							exitCoord[1] = j;
						}//if
					}//for
				}//for
				markRoute(multiMapRoute[k], exitCoord[0], exitCoord[1]);
				traverseRoute(multiMapRoute[k], exitCoord[0], exitCoord[1]);
			}//for
		}//if
		// The level terrain is loaded last, so mapTerrian ends up holding it for isRoad,
		// couldBuild and later refills.
		for (int i = 0; i < mapSize[0]; i++) {
			for (int j = 0; j < mapSize[1]; j++) {
				mapTerrian[i][j] = mapTerrians[country][level][i][j];
				if (mapTerrian[i][j] == 3) {//入口
					// On multi-path levels, an entrance tile is assigned to the first path whose
					// layer also has an entrance there.
					if(isMultiPath()){
						for(int k = 0;k<multiMapRoute.length;k++){
							if(mapMultiTerrians[getMultiIndex()][k][i][j] == 3){
								entranceCoord[k][0] = i;
								entranceCoord[k][1] = j;
								break;
							}//if
						}//for
					}//if
					else{
						entranceCoord[0][0] = i;
						entranceCoord[0][1] = j;
					}//else
				}//if
				if (mapTerrian[i][j] == 4)//出口
				{
					exitCoord[0] = i;
					exitCoord[1] = j;
				}//if
			}//for
		}//for
		markRoute(mapRoute, exitCoord[0], exitCoord[1]);
		traverseRoute(mapRoute, exitCoord[0], exitCoord[1]);
	}//initParams

	//判断本次进入的关卡是否能使用多路径
	public boolean isMultiPath(){
		// Country 1 levels 5 and 6 and country 2 levels 1, 3, 5 and 6; getMultiIndex and
		// getPathNum use the same list.
		if(country == 1){
			if(LGame.instance.level == 5 || LGame.instance.level == 6)
				return true;
		}else if(country == 2){
			if(LGame.instance.level == 1)
				return true;
			if(LGame.instance.level == 3)
				return true;
			if(LGame.instance.level == 5)
				return true;
			if(LGame.instance.level == 6)
				return true;
		}//else
		return false;
	}//isMultiPath

	/**
	 * Checks the neighbours in the order x-1 (2), y-1 (0), x+1 (3), y+1 (1) and keeps the smallest
	 * value below the current cell, ignoring -1. A later neighbour must be strictly lower than the
	 * best so far, so ties go to the earlier one. 4 means no lower neighbour. Example: current 6,
	 * with x-1 at 5 and y+1 at 5, gives 2.
	 */
	public int getRouteDirection(int[][] mapRoute,int x,int y){
		int currentRoute = mapRoute[x][y];
		boolean tag = false;
		// A current value of -1 means the caller stands on a blocked tile; the terrain is dumped
		// to the log and the chosen direction logged too.
		if(currentRoute == -1){
			Log.e("Map.getRouteDirection", "currentRouteDirection Error:"+x+","+y+" value:"+currentRoute);
			tag = true;
			LGame.instance.map.printTerrian();
		}//if
		int dir = 4;
		if(x > 0){
			if(mapRoute[x-1][y]<currentRoute && mapRoute[x-1][y] !=-1){
				dir = 2;
				currentRoute = mapRoute[x-1][y];
			}//if
		}//if
		if(y > 0){
			if(mapRoute[x][y-1]<currentRoute && mapRoute[x][y-1] !=-1){
				dir = 0;
				currentRoute = mapRoute[x][y-1];
			}//if
		}//if
		if(x < LGame.instance.map.mapSize[0]-1){
			if(mapRoute[x+1][y]<currentRoute && mapRoute[x+1][y] !=-1){
				dir = 3;
				currentRoute = mapRoute[x+1][y];
			}//if
		}//if
		if(y < LGame.instance.map.mapSize[1]-1){
			if(mapRoute[x][y+1]<currentRoute && mapRoute[x][y+1] !=-1){
				dir = 1;
				currentRoute = mapRoute[x][y+1];
			}//if
		}//if
		if(tag)
			Log.e("Map.getRouteDirection.bugFound", "dir:"+dir);
		return dir;
	}

	/**
	 * 取得多路径地图数组下标
	 * @return
	 */
	public int getMultiIndex(){
		// Maps each multi-path level to its row in the multi-path tables. Country 1 levels 5 and 6
		// give 0 and 1; country 2 levels 1, 3, 5 and 6 give 2 to 5. Any other level logs and
		// returns 0.
		if(country == 1){
			if(LGame.instance.level == 5 || LGame.instance.level == 6)
				return LGame.instance.level - 5;
		}else if(country == 2){
			if(LGame.instance.level == 1)
				return 2;
			if(LGame.instance.level == 3)
				return 3;
			if(LGame.instance.level == 5)
				return 4;
			if(LGame.instance.level == 6)
				return 5;
		}//else
		Log.e(tag, "exception in GetMultiIndex");
		return 0;
	}//getMultiIndex

	/**
	 * Only country 2 level 6 has two entrances; initParams sizes entranceCoord from this.
	 */
	public int getEntranceNum(){
		if(country == 2)
			if(LGame.instance.level == 6)
				return 2;
		return 1;
	}//getEntranceNum

	//得到路径条数
	public int getPathNum(){
		// Returns multiPathNum for multi-path levels and 1 otherwise; initParams sizes
		// multiMapRoute by it.
		if(country == 1){
			if(LGame.instance.level == 5 || LGame.instance.level == 6)
				return multiPathNum[getMultiIndex()];
		}else if(country == 2){
			if(LGame.instance.level == 1)
				return multiPathNum[getMultiIndex()];
			if(LGame.instance.level == 3)
				return multiPathNum[getMultiIndex()];
			if(LGame.instance.level == 5)
				return multiPathNum[getMultiIndex()];
			if(LGame.instance.level == 6)
				return multiPathNum[getMultiIndex()];
		}//else
		return 1;
	}//getPathNum

	/**
	 * 得到邻居的地图坐标
	 * @param x
	 * @param y
	 * @param direction
	 * @return
	 */
	public int[] getNeighbourCoord(int x,int y,int direction){
		// Direction codes match getRouteDirection: 0 is y-1, 1 is y+1, 2 is x-1, 3 is x+1. A step
		// off the grid, or an unknown code, returns the cell itself. The result is the shared
		// globalIntBuffer, overwritten by the next conversion call.
		globalIntBuffer[0] = x;
		globalIntBuffer[1] = y;
		if(direction==2){
			if(x>0){
				globalIntBuffer[0] = x-1;
				globalIntBuffer[1] = y;
			}//if
		}//if
		if(direction==0){
			if(y>0){
				globalIntBuffer[0] = x;
				globalIntBuffer[1] = y-1;
			}//if
		}//if
		if(direction==3){
			if(x<LGame.instance.map.mapSize[0]-1){
				globalIntBuffer[0] = x+1;
				globalIntBuffer[1] = y;
			}//if
		}//if
		if(direction==1){
			if(y<LGame.instance.map.mapSize[1]-1){
				globalIntBuffer[0] = x;
				globalIntBuffer[1] = y+1;
			}//if
		}//if
		return globalIntBuffer;
	}//getNeighbourCoord

	/**
	 * 标出所有的路
	 */
	public void markRoute(int[][] map, int x, int y) {
		// Prepares a grid for the fill. Entrance, exit and road become 0 (walkable, not yet
		// reached); buildable and empty become -1; in open style each visible tower's tile also
		// becomes -1. x and y are not read here; the fill start is passed to traverseRoute. An
		// unknown terrain value is logged and leaves that cell as it was.
		for (int i = 0; i < mapSize[0]; i++) {
			for (int j = 0; j < mapSize[1]; j++) {
				switch (mapTerrian[i][j]) {
				case 3://入口
					map[i][j] = 0;
					break;
				case 4://出口
					map[i][j] = 0;
					break;
				case 0://路
					map[i][j] = 0;
					break;
				case 2://可建筑
					map[i][j] = -1;
					break;
				case 1://空
					map[i][j] = -1;
					break;
				default:
					Trace.ePrintln(tag, "invalid route");
					break;
				}//switch
			}//for
		}//for
		if (LGame.instance.isOpenStyle()) {
			for (int i = 0; i < towers.size(); i++) {
				Tower tower = towers.get(i);
				if (tower.isVisible()) {
					map[tower.getPos()[0]][tower.getPos()[1]] = -1;
				}//if
			}//for
		}//if
	}//markRoute

	protected AnimationExPlayer playerSteal;
	protected AnimationExPlayer playerSteal01;

	/**
	 * Creates the two steal players outside the pool with looping animations 23 and 64; useSkill
	 * case 2 resets them, so they must exist first.
	 */
	private void loadStealEffect(){
		LMain.loadAnimationEx(23);
		playerSteal = new AnimationExPlayer();
		playerSteal.setOnActionAccomplishListener(this);
		playerSteal.setAnimSource(23, 0,true);
		LMain.loadAnimationEx(64);
		playerSteal01 = new AnimationExPlayer();
		playerSteal01.setOnActionAccomplishListener(this);
		playerSteal01.setAnimSource(64, 0,true);
	}//loadStealEffect

	/**
	 * 遍历路径
	 */
	public void traverseRoute(int[][] map,int x,int y){
		// Breadth-first fill from (x, y). Vectors left in routes from an earlier fill go back to
		// the free list, the start gets 1 if isRoad allows it, and each queue step gives unreached
		// neighbours one more. Example: a straight road of four tiles leading from the exit gets
		// 1, 2, 3, 4. If the start is not a road, nothing is labeled.
		if (routes.size() > 0) {
			for (int i = 0; i < routes.size(); i++) {
				Vector2D vector = routes.get(i);
				vectors.add(vector);
			}//for
		}//if
		routes.clear();
		Vector2D root = getVector2D();
		root.set(x, y);
		// isRoad reads mapTerrian and the towers, not the grid being filled, so the start is
		// judged by the current terrain.
		if(isRoad(x, y)){
			int token = 1;
			root.setZ(token);
			routes.add(root);
			map[x][y] = token;
		}//if
		while(routes.size()>0){
			traverseRoute(map,routes,routes.get(0).getZ());
		}//while
	}//traverseRoute

	/**
	 * 按照容器中的值遍历地图坐标
	 */
	private void traverseRoute(int[][] map,ArrayList<Vector2D> routes,int route){
		// Expands only the front of the queue: each in-bounds neighbour still at 0 gets route+1
		// and joins the end. Because only 0 cells are labeled, each cell is queued once and keeps
		// its first, shortest distance.
		if(routes.size()>0){
			Vector2D pos = routes.get(0);
			int x = (int)pos.getCoord()[0];
			int y = (int)pos.getCoord()[1];
			if(x>0){
				if(map[x-1][y]==0){
					map[x-1][y] = route+1;
					Vector2D root = getVector2D();
					root.set(x-1, y);
					root.setZ(route+1);
					routes.add(root);
				}//if
			}//if
			if(y>0){
				if(map[x][y-1]==0){
					map[x][y-1] = route+1;
					Vector2D root = getVector2D();
					root.set(x, y-1);
					root.setZ(route+1);
					routes.add(root);
				}//if
			}//if
			if(x<mapSize[0]-1){
				if(map[x+1][y]==0){
					map[x+1][y] = route+1;
					Vector2D root = getVector2D();
					root.set(x+1, y);
					root.setZ(route+1);
					routes.add(root);
				}//if
			}//if
			if(y<mapSize[1]-1){
				if(map[x][y+1]==0){
					map[x][y+1] = route+1;
					Vector2D root = getVector2D();
					root.set(x, y+1);
					root.setZ(route+1);
					routes.add(root);
				}//if
			}//if
			// Removing the front after adding its neighbours keeps the queue first-in first-out,
			// which makes the labels shortest step counts; the vector returns to the free list.
			Vector2D vector = routes.remove(0);
			vectors.add(vector);
		}//if
	}//traverseRoute

	/**
	 * Pads each value to four characters for aligned log rows: 5 becomes "   5", 12 "  12", -1 "
	 * -1", 123 " 123".
	 */
	public void printRoute(String log,int[][] map){
		Trace.println("Map.printRoute", "---"+log+"---");
		for (int i = 0; i < mapSize[0]; i++) {
			String info = "";
			for (int j = 0; j < mapSize[1]; j++) {
				if(map[i][j]>=0)
				{
					info += (" ");
				}//if
				if(Math.abs(map[i][j])<10){
					info += ("  ");
				}//if
				else if(Math.abs(map[i][j])<100)
					info += (" ");
				info += (map[i][j]+"");
			}//for
			Trace.println("Map.printRoute:"+i, info);
		}//for
	}//printRoute

	public void printTerrian(){
		for (int i = 0; i < mapSize[0]; i++) {
			String info = "";
			for (int j = 0; j < mapSize[1]; j++) {
				info += (mapTerrian[i][j] +" ");
			}//for
			Trace.println("Map.printTerrian:"+i, info);
		}//for
	}//printTerrian

	/**
	 * Set by the constructor. country selects the terrain, images and multi-path rules, while
	 * several methods read LGame.instance.country and level instead.
	 */
	public int country = 1;
	public int heroType = 1;

	private int debugEnemyAnimationType = 1;

	/**
	 * 释放内存紧张条件下的资源
	 */
	public void disposeResForSpace(){
		// Frees animations 285, 293 and 306 to 332 and the background and roof images;
		// loadResDisposed reloads exactly this set. Until then background is null, so
		// boundCameraX, boundCameraY and renderBackGround cannot run.
		LMain.disposeAnimation(285);
		LMain.disposeAnimation(293);
		for(int i = 306;i <= 332;i++){
			LMain.disposeAnimation(i);
		}//for
		//释放地图建筑背景等材料
		background = null;
		roof0 = null;
		roof1 = null;
		roof2 = null;
	}//disposeResForSpace

	public void loadResDisposed(){
		// Picks images by country and level. Countries 0 and 1 name the background from the level
		// once; country 2 sets it per case. Roofs unused on a level are set to null so renderRoof
		// skips them. An exception is printed and stops loading at the failing step.
		try{
			int level = LGame.instance.level;
			LMain.loadAnimation(285);
			LMain.loadAnimation(293);
			for(int i = 306;i <= 332;i++){
				LMain.loadAnimation(i);
			}//for
			//背景等
			if(country == 0){
				background = Store.getImage("map_level_"+level);
				roof2 = null;
				switch(level){
				case 0:
					roof0 = Store.getImage("map_level_roof_"+level);
					roof1 = null;
					break;
				case 1:
					roof0 = Store.getImage("map_level_roof_"+level);
					roof1 = Store.getImage("map_level_roof_"+level+"x");
					break;
				case 2:
					roof0 = Store.getImage("map_level_roof_"+level);
					roof1 = Store.getImage("map_level_roof_"+level+"x");
					break;
				case 3:
					roof0 = Store.getImage("map_level_roof_"+level);
					roof1 = Store.getImage("map_level_roof_"+level+"x");
					break;
				case 4:
					roof0 = Store.getImage("map_level_roof_"+level);
					roof1 = null;
					break;
				case 5:
					roof0 = Store.getImage("map_level_roof_"+level);
					roof1 = Store.getImage("map_level_roof_"+level+"x");
					// The same image is drawn twice, at the second and third roofCoord positions.
					roof2 = roof1;
					break;
				case 6:
					roof0 = null;
					roof1 = null;
					break;
				}//switch
			}
			else if(country == 1){
				background = Store.getImage("wei_map_level_"+level);
				roof2 = null;
				switch(level){
				case 0:
					roof0 = Store.getImage("wei_map_level_roof_"+level);
					roof1 = null;
					break;
				case 1:
					roof0 = Store.getImage("wei_map_level_roof_"+level);
					roof1 = null;
					break;
				case 2:
					roof0 = Store.getImage("wei_map_level_roof_"+level);
					roof1 = null;
					break;
				case 3:
					roof0 = Store.getImage("wei_map_level_roof_"+level);
					// The same image is drawn at the first and second roofCoord positions.
					roof1 = roof0;
					break;
				case 4:
					roof0 = Store.getImage("wei_map_level_roof_"+level);
					roof1 = null;
					break;
				case 5:
					roof0 = Store.getImage("wei_map_level_roof_"+level);
					roof1 = null;
					break;
				case 6:
					roof0 = Store.getImage("wei_map_level_roof_"+level);
					roof1 = null;
					break;
				}//switch
			}
			else if(country == 2){
				roof2 = null;
				switch(level){
				case 0:
					background = Store.getImage("wu_map_level_"+level);
					roof0 = Store.getImage("wu_map_level_roof_"+level);
					roof1 = null;
					break;
				case 1:
					background = Store.getImage("wu_map_level_"+level);
					roof0 = Store.getImage("wu_map_level_roof_"+level);
					roof1 = null;
					break;
				case 2:
					background = Store.getImage("wu_map_level_"+level);
					roof0 = Store.getImage("wu_map_level_roof_"+level);
					roof1 = Store.getImage("wu_map_level_roof_"+level+"x");
					roof2 = Store.getImage("wu_map_level_roof_"+level+"y");
					break;
				case 3:
					background = Store.getImage("wu_map_level_"+level);
					roof0 = null;
					roof1 = null;
					break;
				case 4:
					background = Store.getImage("wu_map_level_"+level);
					roof0 = Store.getImage("wu_map_level_roof_"+level);
					roof1 = Store.getImage("wu_map_level_roof_"+level+"x");
					break;
				case 5:
					background = Store.getImage("wu_map_level_"+level);
					roof0 = Store.getImage("wu_map_level_roof_"+level);
					roof1 = null;
					break;
				case 6:
					background = Store.getImage("wu_map_level_"+level);
					roof0 = Store.getImage("wu_map_level_roof_"+level);
					roof1 = Store.getImage("wu_map_level_roof_"+level+"x");
					break;
				}//switch
			}//else
		}catch(Exception e){
			e.printStackTrace();
		}//try
	}//loadResDisposed

	// 加载所需要的动画
	public void loadRes(int mapLevelId) {
		// Loads the reloadable set first, then the shared animations, the hero-specific body and
		// skill effects, common effects and the number dictionaries. Any exception is printed and
		// the rest of loading is skipped.
		Trace.println(tag, "loadRes");
		try{
			loadResDisposed();
			LMain.loadAnimation(284);
			for(int i=286;i<=290;i++)
				LMain.loadAnimation(i);
			LMain.loadAnimation(291);
			LMain.loadAnimation(292);
			LMain.loadAnimation(294);
			LMain.loadAnimation(297);
			LMain.loadAnimation(299);
			LMain.loadAnimation(300);
			LMain.loadAnimation(301);
			LMain.loadAnimation(96);
			LMain.loadAnimation(97);
			LMain.loadAnimation(94);
			LMain.loadAnimation(302);
			LMain.loadAnimation(303);
			LMain.loadAnimation(304);
			LMain.loadAnimation(305);
			LMain.loadAnimation(333);
			// Animation 334 is loaded in free mode and 335 otherwise.
			if(LGame.instance.isFreeMode())
				LMain.loadAnimation(334);
			else
				LMain.loadAnimation(335);
			LMain.loadAnimation(336);
			LMain.loadAnimation(337);
			LMain.loadAnimation(338);
			LMain.loadAnimation(339);
			LMain.loadAnimation(340);
			LMain.loadAnimation(341);
			LMain.loadAnimation(342);
			LMain.loadAnimation(343);
			LMain.loadAnimation(344);
			LMain.loadAnimation(345);
			LMain.loadAnimation(346);
			LMain.loadAnimation(347);
			LMain.loadAnimation(348);
			// 349 is needed on country 1 level 2, where renderBackGround paints it; it is also
			// loaded on country 2 level 0.
			if((LGame.instance.country == 1 && LGame.instance.level == 2)
					|| (LGame.instance.country == 2 && LGame.instance.level == 0))
				LMain.loadAnimation(349);
			LMain.loadAnimation(382);

			//英雄及其技能
			switch(heroType){
			// Each hero type loads its own animations; the types that call loadStealEffect get
			// playerSteal and playerSteal01 built.
			case 1:
				LMain.loadAnimation(298);
				LMain.loadAnimationEx(22);
				loadStealEffect();
				LMain.loadAnimationEx(24);
				LMain.loadAnimationEx(25);
				LMain.loadAnimationEx(27);
				LMain.loadAnimation(296);
				break;
			case 2:
				LMain.loadAnimation(359);
				loadStealEffect();
				LMain.loadAnimationEx(39);
				LMain.loadAnimationEx(45);
				LMain.loadAnimationEx(40);
				LMain.loadAnimationEx(46);
				break;
			case 3:
				LMain.loadAnimation(383);
				loadStealEffect();
				LMain.loadAnimationEx(47);
				LMain.loadAnimationEx(55);
				LMain.loadAnimation(389);
				break;
			case 4:
				LMain.loadAnimation(384);
				LMain.loadAnimationEx(22);
				loadStealEffect();
				LMain.loadAnimationEx(27);
				LMain.loadAnimationEx(54);
				LMain.loadAnimation(296);
				break;
			case 5:
				LMain.loadAnimation(385);
				loadStealEffect();
				LMain.loadAnimationEx(56);
				LMain.loadAnimationEx(24);
				LMain.loadAnimationEx(25);
				break;
			case 6:
				LMain.loadAnimation(386);
				LMain.loadAnimationEx(48);
				LMain.loadAnimationEx(49);
				LMain.loadAnimationEx(61);
				LMain.loadAnimationEx(54);
				LMain.loadAnimation(391);
				break;
			case 7:
				LMain.loadAnimation(387);
				LMain.loadAnimationEx(51);
				LMain.loadAnimationEx(52);
				LMain.loadAnimationEx(63);
				LMain.loadAnimationEx(53);
				LMain.loadAnimation(390);
				break;
			case 8:
				LMain.loadAnimation(388);
				loadStealEffect();
				LMain.loadAnimation(380);
				LMain.loadAnimation(381);
				LMain.loadAnimationEx(50);
				LMain.loadAnimationEx(54);
				break;
			default:
				break;
			}//switch

			//一些常用动画预加载
			LMain.loadAnimationEx(28);
			LMain.loadAnimationEx(29);
			LMain.loadAnimationEx(30);
			LMain.loadAnimationEx(31);
			LMain.loadAnimationEx(32);
			LMain.loadAnimationEx(33);
			LMain.loadAnimationEx(34);
			LMain.loadAnimationEx(35);
			LMain.loadAnimationEx(36);
			LMain.loadAnimationEx(37);
			LMain.loadAnimationEx(38);

			//加入自绘数字字典
			dictNumWhiteSmall = new NumberDictionary("numWihteSmall","0123456789",12,12);
			// dispose calls dispose on all six dictionaries, so it relies on this block having
			// run.
			dictGameCoinSmall = new NumberDictionary("effectCoinNum","0123456789",10,12);
			dictNumWhiteLarge = new NumberDictionary("numWihteLarge","0123456789k/",16,20);
			dictNumOpsEnableSmall = new NumberDictionary("num_ops_enable_small", "0123456789-", 12, 12);
			dictNumOpsDisableSmall = new NumberDictionary("num_ops_disable_small", "0123456789-", 12, 12);
			dictNumWaveIndicator = new NumberDictionary("wave_indicator_num", "0123456789-", 12, 17);
		}catch(Exception e){
			e.printStackTrace();
		}//try
	}//loadRes

	/**
	 * 八卦阵效果
	 */
	protected boolean effectEightTrigrams = false;//效果开启标志
	/**
	 * effectEightTrigrams drives the 20-second slow in updateSkill and the rotating overlay in
	 * renderSkill; effectEightTrigramsPlayer stays true while the one-shot animation 22 plays.
	 */
	protected boolean effectEightTrigramsPlayer = false;
	protected int[] eightTrigramMapRender = new int[2];
	protected float eightTrigramAngle = 0;
	protected long eightTrigramTime = 0;
	public void playEightTrigrams(){
		AnimationExPlayer player = getPlayer();
		player.setAnimSource(22,0);
		player.setStorePos(eightTrigramMapRender[0], eightTrigramMapRender[1]);
	}//playEightTrigrams
	public void clearTrigramEffect(){
		clearEffect(22);
	}//clearTrigramEffect

	/**
	 * 减速光环计时
	 */
	private long deccelerationAuraClock = 0;
	/**
	 * Pulse interval in ms, used by both smoke and eight trigrams, which add dt to the same
	 * deccelerationAuraClock.
	 */
	private static final long deccelerationAuraTime = 500;

	//========SKILL_SAVE_FROM_STEAL
	protected boolean effectSteal = false;//效果开启标志
	protected int[] stealMapRender = new int[2];
	protected long StealTime = 0;
	/**
	 * Steal pulses every 800 ms for 20 seconds.
	 */
	private static final long StealAuraTime = 800;
	private long StealAuraClock = 0;

	/**
	 * 闪电
	 */
	protected boolean effectLightning = false;//效果开启标志
	protected int[] lightningMapRender = new int[2];
	/**
	 * One-shot animation 27 at map render coordinates; the float position is truncated to int.
	 */
	public void playPhoenix(float coordX,float coordY){
		AnimationExPlayer player = getPlayer();
		player.setAnimSource(27,0);
		player.setStorePos((int)coordX, (int)coordY);
	}//playPhoenix

	/**
	 * 闪电
	 */
	public void playLightning(){
		// Lightning plays two layered animations, 24 and 25, at the strike point; when 24
		// finishes, OnActionAccomplish clears both.
		AnimationExPlayer player = getPlayer();
		player.setAnimSource(24,0);
		player.setStorePos(lightningMapRender[0], lightningMapRender[1]);
		player = getPlayer();
		player.setAnimSource(25,0);
		player.setStorePos(lightningMapRender[0], lightningMapRender[1]);
	}//playLightning

	/**
	 * 天眼
	 */
	protected boolean effectSkyEye = false;//效果开启标志
	protected int[] skyEyeMapRender = new int[2];

	/**
	 * Sky eye layers 39 above the actors and 45 below them (z -1); the finish of 39 clears both.
	 */
	public void playSkyEye(){
		AnimationExPlayer player = getPlayer();
		player.setAnimSource(39,0);
		player.setStorePos(skyEyeMapRender[0], skyEyeMapRender[1]);
		player = getPlayer();
		player.setAnimSource(45, 0);
		player.setZ(-1);
		player.setStorePos(skyEyeMapRender[0], skyEyeMapRender[1]);
	}//playSkyEye

	/**
	 * 纸符炸弹
	 */
	protected int[] paperBombMapRender = new int[2];

	/**
	 * 求援
	 */
	protected int[] callForHelpMapRender = new int[2];

	/**
	 * 召唤大象
	 */
	protected int[] callOfElephantMapRender = new int[2];

	/**
	 * 落羽
	 */
	protected int[] featherMapRender = new int[2];

	protected int[] smokeMapRender = new int[2];
	protected boolean effectSmoke = false;
	protected int smokeTime = 0;


	//效果是否存在
	public boolean effectWild = false;
	protected BlankModifier effectWildModifier = null;

	/**
	 * 磁力效果，分多段播放
	 */
	public boolean effectMagnetoPart1_rising_up = false;
	public int effectMagnetoPart1_current_frameIndex = 0;

	//第一段动画播放到指定帧才能播放第二部分
	public boolean effecMagnetoPart2_played = false;
	//让敌人回到目标位置判断，等到第二段动画播放到指定帧
	public boolean effectMagnetoPart2_rising_up = false;
	public int effectMagnetoPart2_current_frameIndex = 0;

	//敌人第一部分动画的偏移量
	public final int[][] effectmagnetopart1_offsets = new int[][]{
			{0,0},
			{0,-48},
			{0,-97},
			{0,-85},
			{0,-96},
			{0,-125},
	};

	public final int[][] effectmagnetopart2_offsets = new int[][]{
			{0,2*mapCellSize[1]/3},
			{0,1*mapCellSize[1]/3},
			{0,0}	
	};

	protected int[] magnetoMapRender = new int[2];

	/**
	 * Resets the three state fields, so onUpdateComplete can hand off to part two once per cast.
	 */
	public void playMagneto_part1(){
		AnimationExPlayer player = getPlayer();
		player.setAnimSource(40,0);
		player.setStorePos(magnetoMapRender[0], magnetoMapRender[1]);
		player.setZ(-1);
		player.setOnUpdateListener(this);
		effectMagnetoPart1_rising_up = true;
		effectMagnetoPart1_current_frameIndex = 0;
		effecMagnetoPart2_played = false;
	}//playMagneto_part1

	/**
	 * Plays animation 46 at the translate target of each entrance, converting the tile to render
	 * pixels through the shared buffer; each player reports frames to onUpdateComplete.
	 */
	public void playMagneto_part2(){
		for(int i = 0;i < getEntranceNum();i++){
			AnimationExPlayer player = getPlayer();
			player.setAnimSource(46,0);
			int[] mapRender = mapCoordToMapRender(getMagnetoTranslateMapCoord(i)[0], getMagnetoTranslateMapCoord(i)[1]);
			player.setStorePos(mapRender[0], mapRender[1]);
			player.setZ(-1);
			player.setOnUpdateListener(this);
			effectMagnetoPart2_rising_up = true;
			effectMagnetoPart2_current_frameIndex = 0;
		}//for
	}//playMagneto_part2

	/**
	 * 跳跃技能落点
	 */
	protected int[] jumpMapRender = new int[2];

	/**
	 * 暴怒
	 */
	private int frameTime = 0;
	/**
	 * BaonuAuralClock measures the one-second delay; frameTime counts update calls and drives the
	 * fade alpha in renderSkill.
	 */
	private long BaonuAuralClock = 0;//暴怒计时器
	private static final long baonuAuraTime = 1000;
	protected boolean effectBaonu = false;//暴怒标志
	protected int[] baonuRender = new int[2];

	/**
	 * 数字字典
	 */
	public NumberDictionary dictNumWhiteSmall = null;
	public NumberDictionary dictNumWhiteLarge = null;
	public NumberDictionary dictNumOpsEnableSmall = null;
	public NumberDictionary dictNumOpsDisableSmall = null;
	public NumberDictionary dictGameCoinSmall = null;
	public NumberDictionary dictNumWaveIndicator = null;

	/**
	 * 技能冷却剩余时间
	 */
	public long[] skillCD = new long[16];

	@Override
	public void dispose() {
		// Releases every pool and grid and nulls the fields, so the map cannot be updated,
		// rendered or reused afterwards. The number dictionaries are disposed without null checks,
		// so loadRes must have created them.
		if(LMain.animations[95]!=null)
			LMain.disposeAnimation(95);
		for(int i=0;i<players.size();i++){
			AnimationExPlayer player = players.get(i);
			player.dispose();
		}//for
		players.clear();
		for(int i=0;i<towers.size();i++){
			Tower actor = towers.get(i);
			actor.dispose();
		}//for
		towers.clear();

		for(int i=0;i<enemys.size();i++){
			Enemy enemy = enemys.get(i);
			enemy.dispose();
		}//for
		enemys.clear();
		for(int i=0;i<bullets.size();i++){
			Bullet bullet = bullets.get(i);
			bullet.dispose();
		}//for
		bullets.clear();
		for(int i=0;i<vectors.size();i++){
			Vector2D vector = vectors.get(i);
			vector.dispose();
		}//for
		vectors.clear();
		mapTerrian = null;
		mapRoute = null;
		multiMapRoute = null;
		heroRoute = null;
		mapExperimentalRoute = null;

		hero.dispose();

		hero = null;
		concentrateEnemy = null;
		destinationCoord = null;
		mapSize = null;
		camera.dispose();
		camera = null;
		pressedPos = null;
		draggedPos = null;
		draggedPosPre = null;
		background = null;
		roof0 = null;
		roof1 = null;
		roof2 = null;
		entranceCoord = null;
		exitCoord = null;
		for(int i = 0;i<routes.size();i++){
			Vector2D vector = routes.get(i);
			vector.dispose();
		}//for
		routes.clear();
		eightTrigramMapRender = null;
		stealMapRender = null;
		lightningMapRender = null;
		skyEyeMapRender = null;
		magnetoMapRender = null;
		jumpMapRender = null;
		dictNumWhiteSmall.dispose();
		dictNumWhiteSmall = null;
		dictGameCoinSmall.dispose();
		dictGameCoinSmall = null;
		dictNumWhiteLarge.dispose();
		dictNumWhiteLarge = null;
		dictNumOpsEnableSmall.dispose();
		dictNumOpsEnableSmall = null;
		dictNumOpsDisableSmall.dispose();
		dictNumOpsDisableSmall = null;
		dictNumWaveIndicator.dispose();
		dictNumWaveIndicator = null;
		skillCD = null;
	}//dispose

	/**
	 * 地图横纵坐标转换为地图渲染位置
	 * @param coord_x
	 * @param coord_y
	 * @return [coord_transform_x,coord_transform_y]
	 */
	public static int[] mapCoordToMapRender(int coord_x,int coord_y){
		// Tile (row, column) to the centre of that tile in render pixels: column gives x and row
		// gives y. Example: tile (2, 5) gives x = 5*cellWidth + cellWidth/2 and y = 2*cellHeight +
		// cellHeight/2. The result is the shared static globalIntBuffer, so copy it before the
		// next conversion call.
		globalIntBuffer[0] = coord_y*mapCellSize[0] + mapCellSize[0]/2;
		globalIntBuffer[1] = coord_x*mapCellSize[1] + mapCellSize[1]/2;
		return globalIntBuffer;
	}//mapCoordToMapRender

	/**
	 * 把地图渲染位置转换为地图对应的横纵坐标
	 * @param render_X
	 * @param render_Y
	 * @return
	 */
	public static int[] mapRenderToMapCoord(int render_X,int render_Y){
		// Inverse of the above by integer division, so every pixel inside a tile maps to that
		// tile; it returns the same shared buffer.
		globalIntBuffer[0] = render_Y/mapCellSize[1];
		globalIntBuffer[1] = render_X/mapCellSize[0];
		return globalIntBuffer;
	}//mapRenderToMapCoord

	/**
	 * 判断是否播放摄像机抖动动画
	 * @return
	 */
	public boolean isShaking(){
		// Also false once the game is finished, even while shake is still counting down.
		return shake && (!LGame.instance.isGameFinish());
	}//isShaking()

	public ArrayList<BaseModifier> modifiers = new ArrayList<BaseModifier>();

	//更新Modifier
	private void updateModifiers(long dt) {
		// Runs backwards so removing a finished modifier does not skip the next one.
		for (int i = modifiers.size() - 1; i >= 0; i--) {
			BaseModifier modifier = modifiers.get(i);
			modifier.update(dt);
			if (modifier.isFinish()) {
				modifiers.remove(i);
			}//if
		}//for
	}//updateModifiers

	public void addModifier(BaseModifier modifier) {
		modifiers.add(modifier);
	}//addModifier

	/**
	 * 更新数据
	 * @param dt
	 */
	@Override
	public void update(long dt){
		// Each frame runs modifiers and the shake countdown, then visible enemies, visible towers,
		// the hero and visible bullets. These run before the pause check, so they are called even
		// while paused. After it: a new wave when no enemy is visible and the creator has none
		// left, then busy animation players, skill timers and the wave creator.
		super.update(dt);
		updateModifiers(dt);
		if(shake){
			shakeNum--;
			if(shakeNum<0)
				shake = false;
		}//if
		boolean allEnemyMerged = true;
		for(int i=0;i<enemys.size();i++){
			Enemy target = enemys.get(i);
			if(target.isVisible()){
				target.update(dt);
				allEnemyMerged = false;
			}//if

		}//for
		for(int i=0;i<towers.size();i++){
			Tower target = towers.get(i);
			if(target.isVisible()){
				target.update(dt);
			}//if
		}//for
		hero.update(dt);
		for(int i=0;i<bullets.size();i++){
			Bullet target = bullets.get(i);
			if(target.isVisible()){
				target.update(dt);
			}//if
		}//for
		if(LGame.instance.isPause())
			return;
		//产生新一波敌人
		if (allEnemyMerged && LGame.instance.creator.remainEnemyCount()==0) {
			// Starting the wave, caching the map, showing the new wave count and checking
			// achievements happen together, in this order, each time the field empties.
			Trace.println("Map.startNewWave", "");
			startNewWave();
			DataManager.instance.cacheMap();
			LGame.instance.setGameWave(LGame.instance.creator.getCurWaveCount());
			checkGodAchievement();
		}//if
		for(int i=0;i<players.size();i++){
			AnimationExPlayer target = players.get(i);
			if(target.haveAnimSource()){
				target.update(dt);
			}//if
		}//for
		updateSkill(dt);
		LGame.instance.creator.update(dt);
	}//update(long dt)

	protected void updateSkill(long dt){
		for(int i=0;i<skillCD.length;i++){
			// Cooldowns may overshoot below zero; isSkillReady treats that as ready, and useSkill
			// adds onto it.
			if(skillCD[i]>0){
				skillCD[i] -= dt;
			}//if
		}//for
		// Every 500 ms, interactive enemies within smoke_Range get smokeEffect(30000, -1). After
		// 30 seconds the smoke animation 56 is cleared and the smoke removed from interactive
		// enemies.
		if (effectSmoke) {
			deccelerationAuraClock += dt;
			if (deccelerationAuraClock >= deccelerationAuraTime) {
				deccelerationAuraClock -= deccelerationAuraTime;
				for (int i = 0; i < enemys.size(); i++) {
					Enemy enemy = enemys.get(i);
					if (enemy.isInteractive()) {
						if (UT.getDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], smokeMapRender[0], smokeMapRender[1]) < ConstSkill.smoke_Range
								) {
							enemy.smokeEffect(30000, -1);
						}//if
					}//if
				}//for
			}//if
			smokeTime += dt;
			if (smokeTime >= 30000) {
				clearEffect(56);
				for (int i = 0; i < enemys.size(); i++) {
					Enemy enemy = enemys.get(i);
					if (enemy.isInteractive()) {
						enemy.clearSmokeEffect();
					}
				}
				effectSmoke = false;
			}//if
		}//if



		// Every 500 ms, interactive enemies within 80 pixels get venomAuraEffect(1000, -0.7f). The
		// field lasts 20 seconds, and the overlay turns 360 degrees per second once the opening
		// animation is done.
		if(effectEightTrigrams){
			deccelerationAuraClock += dt;
			if (deccelerationAuraClock >= deccelerationAuraTime) {
				deccelerationAuraClock -= deccelerationAuraTime;
				for (int i = 0; i < enemys.size(); i++) {
					Enemy enemy = enemys.get(i);
					if (enemy.isInteractive()) {
						if (UT.getDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], eightTrigramMapRender[0], eightTrigramMapRender[1]) < 80
								) {
							enemy.venomAuraEffect(1000, -0.7f);
						}//if
					}//if
				}//for
			}//if
			eightTrigramTime +=dt;
			if(eightTrigramTime >= 20000)
				effectEightTrigrams = false;
			if(!effectEightTrigramsPlayer){
				eightTrigramAngle += 360.0f*dt/1000.0f;
			}//if
		}//if

		if(effectWild){
			// effectWildModifier is non-null here, because useSkill case 8 creates it before
			// setting effectWild.
			effectWildModifier.update(dt);// 对技能持续时间计时
			if(effectWildModifier.isFinish()){
				effectWild = false;
				clearEffect(54);
			}//if
		}//if

		if (effectSteal) {
			StealAuraClock += dt;
			if (StealAuraClock >= StealAuraTime) {
				StealAuraClock -= StealAuraTime;
				for (int i = 0; i < enemys.size(); i++) {
					Enemy enemy = enemys.get(i);
					if (enemy.isInteractive()) {
						if (UT.getDistance(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], stealMapRender[0], stealMapRender[1]) < 80
								) {
							enemy.stealAuraEffect(1000,2.0f);
						}//if
					}//if
				}//for
			}//if
			StealTime +=dt;
			if(StealTime >= 20000){
				effectSteal = false;
			}//if
			// The flag is checked again because the timer above may have just cleared it.
			if(effectSteal){
				playerSteal.update(dt);
				playerSteal01.update(dt);
			}//if
		}//if

		// Rage waits one second of accumulated dt before calling wrath. If updates were 16 ms
		// apart, frameTime would reach 11 after 176 ms, so the alpha drawn in renderSkill would
		// already be 0 long before wrath.
		if(effectBaonu){// 暴怒将在1S之后生效
			BaonuAuralClock += dt;
			frameTime++;
			if(BaonuAuralClock >= baonuAuraTime){// 存在1s延时
				BaonuAuralClock -= baonuAuraTime;
				effectBaonu = false;
				frameTime = 0;
				hero.wrath();//触发英雄暴怒
			}//if
		}//if
	}//updateSkill

	@Override
	public void render(Graphics g) {
		// Draw order sets the layering: background, players with z below 0, actors row by row,
		// roofs over actors, bullets, players with z 0 or above plus tower blueprints, then skill
		// overlays on top.
		super.render(g);
		renderBackGround(g);
		renderPlayersBelowActors(g);//z < 0
		renderActors(g);
		renderRoof(g);
		renderEnemyTopSymbols(g);
		renderBullets(g);
		renderPlayersAboveActors(g);//z >= 0
		renderSkill(g);
	}//render(Graphics g)

	protected void renderPlayersAboveActors(Graphics g) {
		for (int i = 0; i < players.size(); i++) {
			AnimationExPlayer target = players.get(i);
			if (target.haveAnimSource()) {
				if (target.getZ() >= 0) {
					int[] pos = target.getStorePos();
					pos = mapRenderToDisplayer(pos[0], pos[1]);
					target.play(g, pos[0], pos[1]);
				}//if
			}// if
		}//for
		// Tower blueprints are drawn here, so they sit above every actor and effect.
		for (int j = 0; j < towers.size(); j++) {
			Tower target = towers.get(j);
			if(target.isVisible()){
				target.renderBluePrint(g);
			}//if
		}//for
	}//renderPlayersAboveActors(Graphics g)

	protected void renderPlayersBelowActors(Graphics g) {
		for (int i = 0; i < players.size(); i++) {
			AnimationExPlayer target = players.get(i);
			if (target.haveAnimSource()) {
				if (target.getZ() < 0) {
					int[] pos = target.getStorePos();
					pos = mapRenderToDisplayer(pos[0], pos[1]);
					target.play(g, pos[0], pos[1]);
				}//if
			}//if
		}//for
	}//renderPlayersBelowActors(Graphics g)

	/**
	 * 按Z值对动画播放器排序
	 */
	public void sortPlayerZ(){
		// Selection sort by ascending z that moves only busy players: for each busy slot i, the
		// lowest-z busy player after it is swapped in. A free player is never chosen, so it stays
		// in place. In the render loops, later in the list means drawn on top.
		for(int i=0; i<players.size()-1; i++){
			AnimationExPlayer actorI = players.get(i);
			//暂设为最小值
			AnimationExPlayer actorMin = actorI;
			int actorMinIndex = i;
			if(actorI.haveAnimSource()){
				for(int j=i+1; j<players.size(); j++){
					AnimationExPlayer actorJ = players.get(j);
					if(actorJ.haveAnimSource()){
						if(actorMin.getZ() > actorJ.getZ()){
							actorMin = actorJ;
							actorMinIndex = j;
						}//if
					}//if
				}//for
				// The swap keeps indices valid because actorMinIndex is after i: the first remove
				// and insert leave the element at actorMinIndex unchanged.
				if(!actorMin.equals(actorI)){
					AnimationExPlayer temp = actorI;
					players.remove(i);
					players.add(i, actorMin);
					players.remove(actorMinIndex);
					players.add(actorMinIndex, temp);
				}//if
			}//if
		}//for
	}//sortPlayerZ

	protected void renderSkill(Graphics g) {
		if (effectEightTrigrams) {
			int[] temp = mapRenderToDisplayer(eightTrigramMapRender[0], eightTrigramMapRender[1]);
			if (!effectEightTrigramsPlayer) {
				g.save();
				g.setAlpha(175);
				// Rotates about the point one pixel past the field centre, by the angle
				// updateSkill accumulates.
				g.rotate(eightTrigramAngle, temp[0] + 1, temp[1] + 1);
				LMain.animations[285].paint(g, 0, temp[0],
						temp[1], 0, 3);
				g.setAlpha(255);
				g.restore();
			}//if
		}//if
		if (effectSteal) {
			int[] temp = mapRenderToDisplayer(stealMapRender[0], stealMapRender[1]);
			playerSteal.play(g, temp[0], temp[1]);
			playerSteal01.play(g, temp[0], temp[1]);
		}//if
		if (effectBaonu) {//暴怒效果逐帧淡出
			int[] temp = mapRenderToDisplayer(baonuRender[0], baonuRender[1]);
			g.save();
			// Fades by update count: frameTime 4 gives alpha 155, and from 11 on the value is
			// negative and clamped to 0.
			g.setAlpha((255-frameTime*25)<=0?0:(255-frameTime*25));
			LMain.animations[95].paint(g, 0, temp[0],
					temp[1], 0, 3);
			g.setAlpha(255);
			g.restore();
		}//if
	}//renderSkill


	private void renderEnemyTopSymbols(Graphics g) {
	}//renderEnemyTopSymbols

	/**
	 * Removes the focus marker, animation 35, from the focused enemy and forgets it; with no
	 * focused enemy it only resets the field.
	 */
	public void clearConcentrateEffect(){
		if (concentrateEnemy != null) {
			concentrateEnemy.clerarEffect(35);
		}
		concentrateEnemy = null;
	}//clearConcentrateEffect

	/**
	 * 集中光环效果
	 * @param enemy
	 */
	public void concentrateForces(Enemy enemy){
		// Only one enemy carries the focus marker, so the old one is cleared first. The looping
		// marker gets z 10, so after sortPlayerZ it draws late among the above-actor players. The
		// hero then switches to its concentrate AI on this enemy.
		clearConcentrateEffect();
		concentrateEnemy = enemy;
		AnimationExPlayer player = LGame.instance.map.getPlayer();
		player.setAnimSource(35,0,true);
		concentrateEnemy.attachEffect(player);
		player.setTargetActor(concentrateEnemy);
		player.setZ(10);
		sortPlayerZ();
		hero.concentrate.clear();
		hero.concentrate.setTarget(enemy);
		hero.changeAI(hero.concentrate);
	}

	private void renderActors(Graphics g){
		//按行渲染防御塔、敌军和英雄
		int gridFirst = (camera.getY() - 160) / mapCellSize[1];
		int renderCount = 0;
		// Draws only the rows in view, top to bottom, so actors in lower rows cover those above.
		// Example: cameraY 400 with 32-pixel cells starts at row 7 and draws rows 7 to 17. In each
		// row the hero's aura comes first, then enemies, towers and the hero.
		for(int i = gridFirst;i<320/mapCellSize[1] + gridFirst + 1;i++){
			if(hero.getPos()[0] == i){
				hero.renderAura(g);
			}//if
			for(int j = 0;j < enemys.size();j++){
				Enemy enemy = enemys.get(j);
				if(enemy.isVisible() && enemy.getPos()[0] == i){
					enemy.render(g);
					renderCount++;
				}//if
			}//for
			for(int j = 0;j< towers.size();j++){
				Tower target = towers.get(j);
				if(target.isVisible() && target.getPos()[0] == i){
					target.render(g);
					renderCount++;
				}//if
			}//for
			if(hero.getPos()[0] == i){
				hero.render(g);
				renderCount++;
			}//if
		}//for
	}//renderActors


	private void renderTowers(Graphics g){

	}//renderTowers

	private void renderBullets(Graphics g){
		for(int i=0; i<bullets.size(); i++){
			Bullet target = bullets.get(i);
			if(target.isVisible()){
				target.render(g);
			}//if
		}//for
	}//renderBullets

	int backGroundCameraX = 0;
	int backGroundCameraY = 0;

	/**
	 * 渲染背景
	 * @param g
	 */
	private void renderBackGround(Graphics g) {
		// Copies the 480×320 window of the background starting one cell left of and above the
		// view's corner, matching the clamp in boundCameraX and boundCameraY. On country 1 level
		// 2, the fire overlay picks a random frame of animation 349 on every render.
		backGroundCameraX = camera.getX();
		backGroundCameraY = camera.getY();
		// 背景
		g.drawRegion(background, (int) backGroundCameraX
				- 240 - ConstMap.mapCellSize[0],
				(int) backGroundCameraY
				- 160 - ConstMap.mapCellSize[1],
				480, 320, 0, 0, 0, 20);
		if (LGame.instance.country == 1 && LGame.instance.level == 2)
			for (int i = 0; i < wei_level_2_fire_coord.length; i++) {
				int[] displayCoord = mapRenderToDisplayer(backGroundCameraX, backGroundCameraY, wei_level_2_fire_coord[i][0]+mapCellSize[0], wei_level_2_fire_coord[i][1]+mapCellSize[1]);
				int fireIndex = UT.randomInt(0,ConstAnimation.matrix_list[349][0].length);
				LMain.animations[349].paint(g, fireIndex, displayCoord[0], displayCoord[1], 0, 20);
			}// for
	}//renderBackGround

	//渲染建筑物
	private void renderRoof(Graphics g) {
		// Roofs use the camera position that renderBackGround saved in the same frame and the same
		// one-cell offset, so they line up with the background.
		if (roof0 != null) {
			int[] temp = mapRenderToDisplayer(backGroundCameraX, backGroundCameraY, mapCellSize[0]+roofCoord[country][LGame.instance.level][0][0], mapCellSize[1]+roofCoord[country][LGame.instance.level][0][1]);
			g.drawImage(roof0, temp[0], temp[1], 20);
		}//if
		if (roof1 != null) {
			int[] temp = mapRenderToDisplayer(backGroundCameraX, backGroundCameraY, mapCellSize[0]+roofCoord[country][LGame.instance.level][1][0], mapCellSize[1]+roofCoord[country][LGame.instance.level][1][1]);
			g.drawImage(roof1, temp[0], temp[1], 20);
		}//if
		if (roof2 != null) {
			int[] temp = mapRenderToDisplayer(backGroundCameraX, backGroundCameraY, mapCellSize[0]+roofCoord[country][LGame.instance.level][2][0], mapCellSize[1]+roofCoord[country][LGame.instance.level][2][1]);
			g.drawImage(roof2, temp[0], temp[1], 20);
		}//if
	}//renderRoof(Graphics g)

	/**
	 * 地图渲染坐标转换为屏幕坐标
	 * @param renderX
	 * @param renderY
	 * @return
	 */
	public int[] mapRenderToDisplayer(float renderX,float renderY){
		return mapRenderToDisplayer(camera.getX(), camera.getY(), renderX, renderY);
	}//mapRenderToDisplayer

	/**
	 * Screen equals render minus (camera minus half the view). Example: camera (400, 300) and
	 * render (500, 200) give screen (260, 60). Returns the shared buffer.
	 */
	public int[] mapRenderToDisplayer(float cameraX,float cameraY,float x,float y){
		globalIntBuffer[0] = (int)(x - (cameraX - 240));
		globalIntBuffer[1] = (int)(y - (cameraY - 160));
		return globalIntBuffer;
	}//mapRenderToDisplayer

	/**
	 * 把显示的屏幕坐标转换为地图渲染坐标，比如地图移动之后
	 * @param x
	 * @param y
	 * @return
	 */
	public int[] displayerToMapRender(float x,float y){
		// Inverse of mapRenderToDisplayer: screen (260, 60) with camera (400, 300) gives render
		// (500, 200); the result shares the static buffer.
		globalIntBuffer[0] = (int)(camera.getX()-240+x);
		globalIntBuffer[1] = (int)(camera.getY()-160+y);
		return globalIntBuffer;
	}//displayerToMapRender

	/**
	 * 指定的地图横纵坐标是否在地图内部
	 * @param mapX
	 * @param mapY
	 * @return
	 */
	public boolean isInMapCoord(int mapX,int mapY){
		if(mapX<0)
			return false;
		if(mapY<0)
			return false;
		if(mapX>=mapSize[0])
			return false;
		if(mapY>=mapSize[1])
			return false;
		return true;
	}//isInMapCoord

	/**
	 * 指定的地图坐标是否在当前屏幕内
	 */
	public boolean isInDisplayer(float x,float y){
		// Allows one cell of margin beyond each screen edge, with strict comparisons at the
		// limits.
		if(x<=camera.getX()-240-ConstMap.mapCellSize[0])
			return false;
		if(y<=camera.getY()-160-ConstMap.mapCellSize[1])
			return false;
		if(x>=camera.getX()+240+ConstMap.mapCellSize[0])
			return false;
		if(y>=camera.getY()+160+ConstMap.mapCellSize[1])
			return false;
		return true;
	}//isInDisplayer
	/**
	 * 判断渲染坐标是否在地图上。
	 */
	public boolean isValidMapRender(float x,float y){
		// y is bounded by rows times cell height and x by columns times cell width, matching
		// mapCoordToMapRender.
		if(y < 0)
			return false;
		if(x < 0)
			return false;
		if(y >= mapSize[0] * ConstMap.mapCellSize[1])
			return false;
		if(x >= mapSize[1] * ConstMap.mapCellSize[0])
			return false;
		return true;
	}//isValidMapRender

	@Override
	public void OnActionAccomplish(AnimationExPlayer source, int actionIndex) {
		// Called when a player's animation action ends. Area skills apply their damage here, at
		// the end of their animation. An animation with no case is cleared and detached from every
		// visible enemy and tower and from the hero.
		switch(source.getAnimSource()){
		case 22:
			effectEightTrigramsPlayer = false;
			clearTrigramEffect();
			break;
		case 24:
			effectLightning = false;
			clearLightningEffect();
			break;
		case 39:
			effectSkyEye = false;
			clearSkyEyeEffect();
			break;
		case 40:
			Trace.println("Map.onUpdateComplete", "transport effected magneto enemy");
			//去除特效
			clearMagnetoEffect_part1();
			break;
		case 46:
			Trace.println("Map.onUpdateComplete", "showing effected magneto enemy");
			clearMagnetoEffect_part2();
			break;
		case 48:
			clearEffect(48);
			break;
		case 49:
			clearEffect(49);
			break;
		// Talisman: 15 times hero damage within paper_bomb_Range of the drop point.
		case 50:
			//清除动画并造成范围伤害
			clearEffect(50);
			for(int i = 0;i < enemys.size();i++){
				Enemy target = enemys.get(i);
				if(target.isInteractive() && UT.getDistance(target.getPosition().getCoord()[0], target.getPosition().getCoord()[1], paperBombMapRender[0], paperBombMapRender[1]) < ConstSkill.paper_bomb_Range){
					target.underAttack(hero.getDamage()*15);
				}
			}
			break;
		case 53:
			clearEffect(53);
			//范围伤害和减速控制
			for(int i = 0;i < enemys.size();i++){
				Enemy target = enemys.get(i);
				if(target.isInteractive() && UT.getDistance(target.getPosition().getCoord()[0],target.getPosition().getCoord()[1], callOfElephantMapRender[0], callOfElephantMapRender[1]) < ConstSkill.call_for_elephant_Range){
					target.underAttack(hero.getDamage()*1);
					target.elephantSlowEffect(30000, -0.7f);
				}//if
			}//for
			break;
		case 55:
			clearEffect(55);
			break;
		case 61:
			// Each call-for-help player is cleared on its own and damages around its own stored
			// position, so several strikes resolve independently.
			clearEffect(source);
			for(int i = 0;i < enemys.size();i++){
				Enemy target = enemys.get(i);
				if(target.isInteractive() && UT.getDistance(target.getPosition().getCoord()[0],target.getPosition().getCoord()[1], source.getStorePos()[0], source.getStorePos()[1]) < ConstSkill.call_for_help_Range){
					target.underAttack(hero.getDamage()*15);
				}//if
			}//for
			break;
		default:
			source.clear();
			clearAllCachedAnimation(source);
			break;
		}//switch
	}//OnActionAccomplish

	/**
	 * 把某一个播放器所对应的特效播放完成之后，所有绑定到其余地方的资源都清除。
	 * @param source
	 */
	public void clearAllCachedAnimation(AnimationExPlayer source){
		//在敌人头上的动画效果清除
		for(int j = 0;j < enemys.size();j++){
			// Detaches the finished player from every visible enemy and tower and from the hero,
			// wherever it was attached.
			Enemy target = enemys.get(j);
			if(target.isVisible()){
				target.clearEffect(source);
			}
		}//for
		for(int j = 0;j < towers.size();j++){
			Tower target = towers.get(j);
			if(target.isVisible()){
				target.clearEffect(source);
			}
		}//for
		hero.clearEffect(source);
	}
	//得到地图位置
	public int[] getMagnetoTranslateMapCoord(int routeIndex){
		// Country 2 level 6 has two entrances: route 0 uses the table entry, whose first pair is
		// read, and route 1 gets a new array built from elements 2 and 3. Other levels return the
		// table entry itself, so callers must not modify it.
		int[] anotherEntrance;
		if(country == 2 && LGame.instance.level == 6){
			if(routeIndex == 0)
				anotherEntrance = ConstMap.magnetoTranslateMapCoord[LGame.instance.country][LGame.instance.level];
			else
				anotherEntrance = new int[]{ConstMap.magnetoTranslateMapCoord[LGame.instance.country][LGame.instance.level][2],ConstMap.magnetoTranslateMapCoord[LGame.instance.country][LGame.instance.level][3]}; 
		}else{
			anotherEntrance = ConstMap.magnetoTranslateMapCoord[LGame.instance.country][LGame.instance.level];
		}//if
		return anotherEntrance;
	}//getMagnetoTranslateMapCoord

	@Override
	public void onUpdateComplete(AnimationExPlayer player, int animationExIndex,
			int actionIndex, int frameCurrentIndex) {
		// Frame callbacks drive the magneto sequence. On animation 40, frame 6 ends the lift
		// phase, and frame 11 or later, once per cast, tells affected enemies to move and starts
		// part two. On animation 46, frame 3 or later returns enemies to normal. The >= tests
		// still trigger when frames are skipped.
		switch(animationExIndex){
		case 40:
			// 更新第一部分的帧号
			effectMagnetoPart1_current_frameIndex = frameCurrentIndex;
			// 当帧号到达一定的位置。
			if(effectMagnetoPart1_rising_up && frameCurrentIndex >= 6){
				Trace.println("Map.onUpdateComplete", "set effected magneto enemy unvisiable");
				effectMagnetoPart1_rising_up = false;// 关闭上升标记
			}//if
			/**
			 * 播放第二部分
			 */
			if((!effecMagnetoPart2_played) && frameCurrentIndex >= 11){
				Trace.println("Map.onUpdateComplete", "play effect magneto Part2");
				//告诉各个受到影响的敌人，都去找自己的位置
				for (int i = 0; i < enemys.size(); i++) {
					Enemy enemy = enemys.get(i);
					if (enemy.isInteractive()) {
						if(enemy.isMagnetoEffect()){
							enemy.effectrMagnetoMove();
						}//if
					}//if
				}//for
				//让第二部分的效果生效
				playMagneto_part2();
				effecMagnetoPart2_played = true;// 标记效果播放过了。
			}//if
			break;
		case 46:
			effectMagnetoPart2_current_frameIndex = frameCurrentIndex;
			// 当帧号到达一定的位置。
			if(effectMagnetoPart2_rising_up && frameCurrentIndex >= 3){
				//让敌人恢复到正常状态
				Trace.println("Map.onUpdateComplete", "set effected magneto enemy normal");
				clearMagnetoEffect();
			}//if
			break;
		}//switch
	}//onUpdateComplete

	public void clearMagnetoEffect(){
		// Clearing the flag first stops the remaining frames of animation 46 from repeating the
		// restore.
		effectMagnetoPart2_rising_up = false;
		for(int i = 0;i<enemys.size();i++){
			Enemy enemy = enemys.get(i);
			if(enemy.isInteractive()){
				if(enemy.isMagnetoEffect()){
					enemy.unEffectMagneto();
				}//if
			}//if
		}//for
	}//clearMagnetoEffect
	public void clearLightningEffect(){
		clearEffect(24);
		clearEffect(25);
	}//clearLightningEffect

	public void clearSkyEyeEffect(){
		clearEffect(39);
		clearEffect(45);
	}//clearSkyEyeEffect

	public void clearMagnetoEffect_part1(){
		clearEffect(40);
	}//clearMagnetoEffect_part1
	public void clearMagnetoEffect_part2(){
		clearEffect(46);
	}//clearMagnetoEffect_part2
}//Map
