/*
 * Drives one item of a tower's pop-up menu, bound to a single Tower: operation 1 sells it and
 * operation 0 upgrades it. bind() stores the tower and places the button, and update() re-places
 * it every frame from the tower's position. render() draws the price and the enabled or disabled
 * art only while the button is visible. The release listener performs the operation using the same
 * level and coin rules that the drawing uses.
 */
package game.components;

import android.graphics.Paint;

import com.quadalio.ThreeKTD.LGame;
import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.Tower;

import engine.components.KButton;
import engine.components.KPointEventListener;

import framework.ui.Graphics;

import game.consts.ConstAnimation;
import game.consts.ConstTower;
import game.tool.UT;

/**
 * 地塔菜单项按钮
 *
 */
public class TowerOperationGT extends KButton implements ConstTower{
	/**
	 * Set as the render color at the end of the constructor; renderBluePrint paints with it.
	 */
	public static final int skeletonColor = 0xFF6393FF;
	
	/**
	 * Passed to LGame.instance.FadeTowerOperationGT, together with 255 and 0, when a tower is
	 * sold.
	 */
	static public final int fadeTime = 150;
	static public final int fadeInterval = 50;
	
	
	public Tower tower;//此operation是针对这个tower
	/**
	 * Only 0 and 1 are handled; any other value makes the release listener, the drawing branches
	 * and updatePosition do nothing.
	 */
	private int towerOperation;//0 升级，1 卖出
	private static final String tag = "TowerOperationGT";
	
	public TowerOperationGT(int Operation){
		super(100 , 0 , 0 , 
				ConstAnimation.matrix_list[342][0][0][0] , ConstAnimation.matrix_list[342][0][0][1]);
		this.towerOperation = Operation;
		
		// Fires on release, not on press, so the sell or upgrade happens when the finger lifts
		// inside the button.
		addReleasedListener(new KPointEventListener(1) {
			
			@Override
			public void ActionEvent(int px, int py) {
				/*
				 * 卖掉这个塔
				 */
				if(towerOperation == 1){
					LGame.instance.map.sellTower(tower);
					LGame.instance.FadeTowerOperationGT(tower,255,0,0,fadeTime);
					LGame.instance.map.clearTowerSelected();
				}else if(towerOperation == 0){
					// Upgrading requires a level below 3 and enough coins for the next level's buy
					// price; renderBluePrint tests the same two conditions to choose the disabled
					// art, so change both together.
					if( tower.getLevel() < 3 && LGame.instance.getGameCoin() >= 
							Tower.getBuyPrice(tower.getType(), tower.getLevel() + 1)){
						tower.upgrade();
					}
				}
			}//end method
		});//end listener
		setRenderColor(skeletonColor);
	}//end constructor

	/**
	 * screenPosition is treated as the button's center: with center (200,100) and size 40 by 20,
	 * the hit rectangle starts at (180,90).
	 */
	@Override
	public boolean isIn(int px, int py) {
		/*
		 * 这里因为用的是displayspace的一个坐标系统，所以还是要采用恢复原来坐标里的方法
		 */
		return UT.isIn(px, py, 
				(int)(screenPosition.getCoord()[0] - size[0]/2) , (int)(screenPosition.getCoord()[1] - size[1]/2) , 
				size[0] , size[1]);
	}

	@Override
	public void render(Graphics g) {
		if(isVisible()){	
				renderBluePrint(g);
		}//end if

	}//end method
	
	/**
	 * Alpha is copied from the button so the tips fade with it, then reset to 255 so the Paint is
	 * left opaque for its next use.
	 */
	protected void renderTips(Graphics g){
		if(tips != null){			
			Paint p = UT.getPaint(0xFF4B2727, 12);
			p.setAlpha(getAlpha());
			UT.drawText(g, tips, 
					(int)screenPosition.getCoord()[0] , (int)screenPosition.getCoord()[1], 
					3, p);
			p.setAlpha(255);
		}
	}
	
	private void renderBluePrint(Graphics g){
		g.setColor(renderColor);
		g.setAlpha(getAlpha());
		String numStr;
		if(towerOperation == 1){
			
			numStr = Integer.toString(
					Tower.getSellPrice(tower.getType(),tower.getLevel())		
			);
			
			LMain.animations[342].paint(g , 0 ,	(int)screenPosition.getCoord()[0] ,
				(int)screenPosition.getCoord()[1], 0, 3);
			
			LGame.instance.map.dictNumOpsEnableSmall.drawString(g, numStr, 
					(int)screenPosition.getCoord()[0] + ConstTower.towerOpsOffset[0],
					(int)screenPosition.getCoord()[1] + ConstTower.towerOpsOffset[1],
					3,3,3);	
			// The label frame is the level minus one, so a level-1 tower shows frame 0; it is
			// placed from the tower's displayerPosition, not from this button.
			LMain.animations[344].paint(g , 
					tower.getLevel()-1 , 
					(int)tower.displayerPosition.getCoord()[0] + ConstTower.towerLevelLabelOffset[0] ,
					 (int)tower.displayerPosition.getCoord()[1] + ConstTower.towerLevelLabelOffset[1],
					 0, 				 
					 3);
		}else if(towerOperation == 0){
			int animSelected = 342;//non-disable 普通状态
			//国币不足 或是等级不够
			if(tower.getLevel() == 3){
				animSelected = 343;//disable
				numStr = "-";
			}else if(LGame.instance.getGameCoin() < Tower.getBuyPrice(tower.getType(), tower.getLevel() + 1)){
				animSelected = 343;//disable				
				numStr = Integer.toString(
						Tower.getBuyPrice(tower.getType(), tower.getLevel() + 1));
			}else{
				numStr = Integer.toString(
						Tower.getBuyPrice(tower.getType(), tower.getLevel() + 1));	 				
			}
					
			LMain.animations[animSelected].paint(g , 1 ,	(int)screenPosition.getCoord()[0] ,
				(int)screenPosition.getCoord()[1] , 0, 3);
			
			if(animSelected == 343){
				LGame.instance.map.dictNumOpsDisableSmall.drawString(g, numStr, 
						(int)screenPosition.getCoord()[0] + ConstTower.towerOpsOffset[0],
						(int)screenPosition.getCoord()[1] + ConstTower.towerOpsOffset[1],
						3,3,3);			
			}else{
				LGame.instance.map.dictNumOpsEnableSmall.drawString(g, numStr, 
					(int)screenPosition.getCoord()[0] + ConstTower.towerOpsOffset[0],
					(int)screenPosition.getCoord()[1] + ConstTower.towerOpsOffset[1],
					3,3,3);							
			}	
		}//end else 
		
		// Restores full alpha so later drawing on the same Graphics is not faded.
		g.setAlpha(255);
	}//end method
	
	@Override
	public void dispose(){
		super.dispose();
	}
	
	public void update(long timeElapsed){
		updatePosition();
	}//end method
	
	/**
	 * Must be called before render or a release, since both dereference tower; it also places the
	 * button at once instead of waiting for the next update.
	 */
	public void bind(Tower t){
		this.tower = t;
		updatePosition();
	}
	
	/**
	 * The position is the tower's map position plus operationOffset row 0 for upgrade or row 1 for
	 * sell, then converted to screen coordinates for drawing and hit tests.
	 */
	private void updatePosition(){
		if(tower != null) 
			{		
			LGame.instance.map.mapRenderToDisplayer(tower.position.getCoord()[0] , tower.position.getCoord()[1]);
			if(towerOperation == 1){
				setPos((int)(tower.getPosition().getCoord()[0] + ConstTower.operationOffset[1][0]) , 
						(int)(tower.getPosition().getCoord()[1] + ConstTower.operationOffset[1][1]));
				updateScreenPosition();
			}else if(towerOperation == 0){
				setPos((int)(tower.getPosition().getCoord()[0] + ConstTower.operationOffset[0][0]) , 
						(int)(tower.getPosition().getCoord()[1] + ConstTower.operationOffset[0][1]));
				updateScreenPosition();
			}			
		}
		
		
	}//end method
	
	/**
	 * Reads pos, so it must run after setPos for screenPosition to match.
	 */
	public void updateScreenPosition(){		
		int[] temp = LGame.instance.map.mapRenderToDisplayer(pos[0] , pos[1]); 
		screenPosition.set(temp[0] , temp[1]);
	}//end method

}//end class
