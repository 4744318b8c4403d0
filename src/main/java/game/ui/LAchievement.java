/*
 * Shows a three-page achievement screen, keeps the achievement flags it draws, and reports newly
 * completed ones through the Achievement unlock call. The static arrays hold the state. The static
 * update methods turn step flags into completion flags and save them through DataManager. The
 * level loop in perform() waits for pointer input, slides the description panel in or out each
 * tick in doNormalKey(), and then runs doKeyEvent() for back and page changes. A page change moves
 * two AnimatableObjects across the screen before drawing returns to the plain path. Drawing is
 * gated by level_state, and the animations listed in loadRes() must stay loaded while the screen
 * is shown.
 */
package game.ui;

import android.widget.Toast;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;
import com.openfeint.api.resource.Achievement;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationEndListener;
import engine.components.AnimationOnDrawListener;
import engine.components.AnimationTranslate;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

/**
 * Acts as a Level and as its own Animatable, so getX()/getY() below feed both the background
 * translation and any animation that targets this object.
 */
public class LAchievement extends Level implements Const,Animatable,ConstAnimation {
	/**
	 * Achievement indices 0..21 run in screen order over the three pages: 0..8 on page 0, 9..15 on
	 * page 1 and 16..21 on page 2. Only 0..8 index shu_achievements; the other two pages use
	 * wei_archivements and wu_archivements from 0.
	 */
	public static final int achievement_index_rigid = 0;
	public static final int achievement_index_survival = 1;
	public static final int achievement_index_7 = 2;
	public static final int achievement_index_crazy = 3;
	public static final int achievement_index_god = 4;
	public static final int achievement_index_ready = 5;
	public static final int achievement_index_first = 6;
	public static final int achievement_index_master = 7;
	public static final int achievement_index_hundred = 8;
	public static final int achievement_index_xiapi = 9;
	public static final int achievement_index_chibi = 10;
	public static final int achievement_index_cigar = 11;
	public static final int achievement_index_maiba = 12;
	public static final int achievement_index_qianli = 13;
	public static final int achievement_index_doukou = 14;
	public static final int achievement_index_hongyan = 15;
	public static final int achievement_index_jinyi = 16;
	public static final int achievement_index_chulian = 17;
	public static final int achievement_index_beicui = 18;
	public static final int achievement_index_laoda = 19;
	public static final int achievement_index_nianshao = 20;	
	public static final int achievement_index_daqi = 21;
	/**
	 * Focus ids 0..21 equal the achievement indices, so doNormalKey can test mouseFocus<=21 to
	 * mean "an achievement was touched" and onDraw can use descRenderIndex as a focus id.
	 */
	public static final int focus_rigid = 0;
	public static final int focus_survival = 1;
	public static final int focus_7 = 2;
	public static final int focus_crazy = 3;
	public static final int focus_god = 4;
	public static final int focus_ready = 5;
	public static final int focus_first = 6;
	public static final int focus_master = 7;
	public static final int focus_hundred = 8;
	public static final int focus_xiapi = 9;
	public static final int focus_chibi = 10;
	public static final int focus_cigar = 11;
	public static final int focus_maiba = 12;
	public static final int focus_qianli = 13;
	public static final int focus_doukou = 14;
	public static final int focus_hongyan = 15;
	public static final int focus_jinyi = 16;
	public static final int focus_chulian = 17;
	public static final int focus_beicui = 18;
	public static final int focus_laoda = 19;
	public static final int focus_nianshao = 20;
	public static final int focus_daqi = 21;
	/**
	 * Ids 22..24 are controls rather than achievements, so they never open a description panel.
	 */
	public static final int focus_back = 22;
	public static final int focus_page_previous = 23;
	public static final int focus_page_next = 24;
	/**
	 * Number of pages; the modulo arithmetic in doKeyEvent and the page switches in the render
	 * methods assume exactly pages 0, 1 and 2.
	 */
	public static final int page_count = 3;
	public static final int achievement_page_guanyu = 0;
	public static final int achievement_page_xiahoudun = 1;
	public static final int achievement_page_ganning = 2;
	private static final String tag = "KLAchievement";
	/** completion steps of the shu achievements. */
	public static boolean[][]shu_archivement_steps={{false,false,false,false},{false,false,false,false},
		{false,false,false,false},{false,false,false,false},
		{false,false},{false},{false}};
	/** achievements of SHU, completed when all of their steps are done. */
	public static boolean[]shu_achievements={
		shu_archivement_steps[0][0]&&shu_archivement_steps[0][1]&&shu_archivement_steps[0][2]&&shu_archivement_steps[0][3],// rigid
		shu_archivement_steps[1][0]&&shu_archivement_steps[1][1]&&shu_archivement_steps[1][2]&&shu_archivement_steps[1][3],// survival
		false,// 7
		shu_archivement_steps[3][0]&&shu_archivement_steps[3][1]&&shu_archivement_steps[3][2]&&shu_archivement_steps[3][3],// crazy
		shu_archivement_steps[2][0]&&shu_archivement_steps[2][1]&&shu_archivement_steps[2][2]&&shu_archivement_steps[2][3],// god
		shu_archivement_steps[4][0]&&shu_archivement_steps[4][1],// ready
		false,// first
		false,// master
		false,// hundred
		};
	/** saved achievement statuses of last time. */
	private static boolean[]preAchivements=new boolean[9];
	/**
	 * call when need to check achievements of shu.
	 */
	public static void updateAchievementAndRegister(int country,int heroType){
		// Only this country/hero pair re-evaluates and reports the shu achievements; any other
		// pair skips straight to the save.
		if(country==0&&heroType==1){
			// Snapshot before recomputing, so the comparisons below can spot flags that changed
			// during this call.
			System.arraycopy(shu_achievements,0,preAchivements,0,shu_achievements.length);
			int index=achievement_index_rigid;
			shu_achievements[index]=shu_archivement_steps[index][0]&&shu_archivement_steps[index][1]&&shu_archivement_steps[index][2]&&shu_archivement_steps[index][3];
			index=achievement_index_survival;
			shu_achievements[index]=shu_archivement_steps[index][0]&&shu_archivement_steps[index][1]&&shu_archivement_steps[index][2]&&shu_archivement_steps[index][3];
			index=achievement_index_crazy;
			shu_achievements[index]=shu_archivement_steps[index][0]&&shu_archivement_steps[index][1]&&shu_archivement_steps[index][2]&&shu_archivement_steps[index][3];
			index=achievement_index_god;
			// God reads step row 2 and crazy reads row 3, so the row differs from the index here:
			// index 4 minus 2 gives row 2.
			shu_achievements[index]=shu_archivement_steps[index-2][0]&&shu_archivement_steps[index-2][1]&&shu_archivement_steps[index-2][2]&&shu_archivement_steps[index-2][3];
			index=achievement_index_ready;
			// Ready has only two steps, kept in row 4, which is index 5 minus 1.
			shu_achievements[index]=shu_archivement_steps[index-1][0]&&shu_archivement_steps[index-1][1];
			// An unlock is sent only when the flag changed during this call and is now true. A
			// flag that was already true, or that went back to false, sends nothing, and a
			// repeated call with no new step sends nothing.
			if(shu_achievements[achievement_index_crazy]!=preAchivements[achievement_index_crazy]){
				if(shu_achievements[achievement_index_crazy])
					new Achievement("729272").unlock(new Achievement.UnlockCB(){
					    @Override
					    public void onSuccess(boolean newUnlock) {
					    }
		
					    @Override
						public void onFailure(String exceptionMessage) {
							// An unlock failure only shows a short toast with the error text; the
							// flag stays true and is saved below, and it is not retried.
							Toast.makeText(application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
						}					
					});
	    	}
			// Same rule as for crazy: the change-and-true test sends the ready unlock once, on the
			// false-to-true edge.
			if(shu_achievements[achievement_index_ready]!=preAchivements[achievement_index_ready]){
				if(shu_achievements[achievement_index_ready])
			    new Achievement("729322").unlock(new Achievement.UnlockCB(){
		            @Override
	                public void onSuccess(boolean newUnlock){
		            }
			
					@Override
					public void onFailure(String exceptionMessage) {
						Toast.makeText(application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					}			
				});
			}
		}
		// Saves in every case, including the non-shu branch, so callers can rely on this method to
		// persist the step flags they set before calling it.
		DataManager.instance.saveGameConfigData();		
	}
	
	/** achievements of WEI. */
	public static boolean[]wei_archivements=new boolean[7];
	/** achievements of WU. */
	public static boolean[]wu_archivements=new boolean[6];
	
	/**
	 * The starting page comes from the caller. doKeyEvent writes pageIndex back to
	 * DataManager.cur_achievement_page on exit, so passing that value reopens the screen on the
	 * last page viewed.
	 */
	public LAchievement(int index){
		pageIndex=index;
	}
	
	/**
	 * Set by the back action; the perform() loop polls it and then disposes the level and returns.
	 */
	protected boolean levelExit=false;
	/**
	 * Current input target: a focus id from getFocus or a drag, or -1 after focusReset().
	 * doNormalKey reads it every tick to decide whether to slide the description panel.
	 */
	public int mouseFocus=-1;
	public int preFocus=-1;
	/**
	 * Declared but not read anywhere in this class.
	 */
	private byte lan;
	/**
	 * Set to this in initData and passed as the paint parent in onDraw. The level_state gate in
	 * paint() keeps onDraw from running before the assignment.
	 */
	private LAchievement self;
	
	public static void buyXiaHouDun(){
		// Unlocks only while the flag is still false, so a second purchase does not report again;
		// the flag is then forced true and saved either way.
		if(!wei_archivements[3]){
			new Achievement("839842").unlock(new Achievement.UnlockCB(){
				@Override
				public void onFailure(String str){
					Toast.makeText(application, "Error (" + str + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onSuccess(boolean newUnlock){}
			});
		}
		wei_archivements[3]=true;
		DataManager.instance.saveGameConfigData();				
	}
	
	/**
	 * Recomputes the shu completion flags with the same row mapping as
	 * updateAchievementAndRegister. It sends no unlocks and does not save.
	 */
	public static void updateAchievement(){
		int index=achievement_index_rigid;
		shu_achievements[index]=shu_archivement_steps[index][0]&&shu_archivement_steps[index][1]&&shu_archivement_steps[index][2]&&shu_archivement_steps[index][3];
		index=achievement_index_survival;
		shu_achievements[index]=shu_archivement_steps[index][0]&&shu_archivement_steps[index][1]&&shu_archivement_steps[index][2]&&shu_archivement_steps[index][3];
		index=achievement_index_crazy;
		shu_achievements[index]=shu_archivement_steps[index][0]&&shu_archivement_steps[index][1]&&shu_archivement_steps[index][2]&&shu_archivement_steps[index][3];
		index=achievement_index_god;
		shu_achievements[index]=shu_archivement_steps[index-2][0]&&shu_archivement_steps[index-2][1]&&shu_archivement_steps[index-2][2]&&shu_archivement_steps[index-2][3];
		index=achievement_index_ready;
		shu_achievements[index]=shu_archivement_steps[index-1][0]&&shu_archivement_steps[index-1][1];
		// Copying after the recompute makes the saved baseline equal the current flags, so a later
		// updateAchievementAndRegister call only reports achievements that complete after this
		// point.
		System.arraycopy(shu_achievements,0,preAchivements,0,shu_achievements.length);		
	}
	
	/**
	 * Load progress: 1 on construction, 2 in LoadData, 3 during initData, 4 when ready. paint()
	 * draws nothing below 4.
	 */
	private byte level_state=1;
	private boolean hasInput=false;
	/**
	 * Starts in fade-in and becomes interactive in initAnimation(); doKeyEvent ignores input
	 * unless it is interactive.
	 */
	private int game_state=0;
	private static final int game_state_fade_in=0;
	private static final int game_state_interactive=1;
	
	/**
	 * Tick counter increased by update(). renderAchievements uses it to blink the two figures
	 * (drawn when frames%4==0) and to step the underwear frame every 5 ticks.
	 */
	private int frames=0;
	
	/**
	 * Hit-test result of the latest getFocus call. onDraw uses it to show the back button's
	 * pressed frame, and pointerReleased clears it so that frame only shows while pressed.
	 */
	private int curMouseFocus=-1;
	
	public void dispose(){
		super.dispose();
		disposeRes();
	}
	
	/**
	 * Animation ids loaded here must match disposeRes() one for one. The ranges cover 217..253
	 * (page 0 backgrounds, items, highlights and descriptions 245..253), 42..62 (page 1), 63..80
	 * (page 2), the grid frame 254 and cell 255, tab 82 and button 0.
	 */
	public void loadRes(){
		int i;
		for(i=217;i<=253;i++){
			LMain.loadAnimation(i);
		}
		for(i=42;i<=62;i++){
			LMain.loadAnimation(i);
		}
		for(i=63;i<=80;i++){
			LMain.loadAnimation(i);
		}
		LMain.loadAnimation(254);// map_frame
		LMain.loadAnimation(255);// shu_frame_cell
		LMain.loadAnimation(135);
		LMain.loadAnimation(82);// 换页按钮
		LMain.loadAnimation(0);
	}
	/**
	 * Releases exactly the ids loadRes() loaded. It can run twice on exit, once from the back
	 * handling and once through dispose().
	 */
	public void disposeRes(){
		Trace.println("KLAchievement","LAchievement.disposeRes()");
		System.out.println("LAchievement.disposeRes()");
		int i;
		for(i=217;i<=253;i++){
			LMain.disposeAnimation(i);
		}
		for(i=42;i<=62;i++){
			LMain.disposeAnimation(i);
		}
		for(i=63;i<=80;i++){
			LMain.disposeAnimation(i);
		}
		LMain.disposeAnimation(254);// map_frame
		LMain.disposeAnimation(255);// shu_frame_cell
		LMain.disposeAnimation(135);
		LMain.disposeAnimation(82);// 换页按钮
		LMain.disposeAnimation(0);
	}
	
	/**
	 * The ProgressEx argument is not used; perform() passes null.
	 */
	protected void LoadData(ProgressEx prog){
		level_state=2;
		
		loadRes();
	}
	
	protected void initData(ProgressEx prog){
		level_state=3;
		
		game_state=game_state_fade_in;
		
		// Must be assigned before level_state reaches 4, because onDraw passes self as the paint
		// parent.
		self=this;
		
		start();

		// From here on paint() starts drawing; initAnimation() still has to run before
		// doNormalKey, which builds translations on AnimDesc.
		level_state=4;
	}
	
	/**
	 * do keyboard event.
	 */
	private void doNormalKey(){
		// An inherited action value of 4 exits the same way as the back button: store the page,
		// save, free animations and flag the exit.
		if(action==4){
			Trace.println("action b return");
			DataManager.instance.cur_achievement_page=pageIndex;
			DataManager.instance.saveGameConfigData();
			disposeRes();
			levelExit=true;
		}
		// Slide-in starts only when no panel is stored, an achievement (0..21) is in focus and no
		// slide is running. It moves AnimDesc's Y from -100 to 0 with a start speed of (0,1).
		// Lower panels are drawn at 320-Y, so they move from 420 to 320.
		if(descStoreIndex==-1&&mouseFocus>=0&&mouseFocus<=21&&!descScrolling){// slide in
			descRenderIndex=mouseFocus;
			descStoreIndex=mouseFocus;
			descScrolling=true;
			// Both the render index and the stored index take the focus id. The render index picks
			// the picture, and the stored index remembers which panel is out.
			AnimationTranslate slideInTran=new AnimationTranslate(AnimDesc,(byte)0,descCoord_X[0],descCoord_Y[0],descCoord_X[1],descCoord_Y[1],slideInStartSpeed[0],slideInStartSpeed[1],0);
			slideInTran.AdjustAnimationStartParam();
			add(slideInTran);
			slideInTran.setAnimationEndListener(new AnimationEndListener(){
				public void onActionEndEvent(){
					// Clearing the flag when the translation ends lets the next slide start; until
					// then both branches in this method are blocked.
					descScrolling=false;
				}
			});
		}
		// Slide-out starts when a stored panel differs from the focus and either another item is
		// focused or the last press hit nothing. Releasing on the same item leaves mouseFocus at
		// -1 but priviousFocus at the item, so the panel stays open.
		if(descStoreIndex!=-1&&descStoreIndex!=mouseFocus&&(mouseFocus>=0||priviousFocus==-1)&&!descScrolling){// slide out
			descRenderIndex=descStoreIndex;
			descStoreIndex=-1;
			descScrolling=true;
			// Reverse move, Y from 0 back to -100 over 0..descSlideTime (300) ms; descRenderIndex
			// keeps the old panel drawn while it leaves.
			AnimationTranslate slideInTran=new AnimationTranslate(AnimDesc,(byte)0,descCoord_X[0],descCoord_Y[1],descCoord_X[1],descCoord_Y[0],0,descSlideTime);
			slideInTran.AdjustAnimationStartParam();
			add(slideInTran);
			slideInTran.setAnimationEndListener(new AnimationEndListener(){
				public void onActionEndEvent(){
					descScrolling=false;
					descRenderIndex=-1;
					// Restoring the last pressed focus means that, once the old panel is gone, the
					// next tick finds descStoreIndex -1 with an item in focus and slides the new
					// panel in. This chains a swap from item A to item B.
					mouseFocus=priviousFocus;
				}
			});
		}
	}
	
	/**
	 * react to mosue event and keyboard event.
	 */
	private void doKeyEvent(){
		// Input is handled only in the interactive state; focus ids 0..21 fall through with no
		// action, since descriptions are managed in doNormalKey.
		switch(game_state){
		case game_state_interactive:
			switch(mouseFocus){
			// Plays the touch sound, then stores the page, saves and frees animations before
			// flagging the exit, so perform() returns on its next check.
			case focus_back:
				LMain.sound.playSound(SoundManager.instance.sfx_touch,1);
				DataManager.instance.cur_achievement_page=pageIndex;
				DataManager.instance.saveGameConfigData();
				disposeRes();			
				levelExit=true;
				break;
			case focus_page_previous:
				// No wrap to the last page here, even though the modulo below would allow it; page
				// 0 simply ignores a rightward drag.
				if(pageIndex!=0){
					animController.clear();
					// The draw listener reads pageIndex when it draws. After the decrement below,
					// (pageIndex+1)%page_count names the page being left; for example, leaving
					// page 1 gives pageIndex 0 and draws page 1.
					animObjSupport=new AnimatableObject(new AnimationOnDrawListener(){
						public void onDrawEvent(Graphics g){
							renderAchievementFrames(g,animObjSupport,(pageIndex+1)%page_count);
							renderAchievements(g,animObjSupport,(pageIndex+1)%page_count);
						}
					});
					// Outgoing page stage 1: x goes from 0 to bag_coord[20][0]+480 over
					// 0..tranTime (400 ms).
					AnimationTranslate supportTran=new AnimationTranslate(animObjSupport,(byte)0,0,0,bag_coord[20][0]+480,0,0,tranTime);
					supportTran.AdjustAnimationStartParam();
					add(supportTran);
					// Stage 2 settles it at x=480, off screen, between 400 and 500 ms.
					AnimationTranslate supportTran1=new AnimationTranslate(animObjSupport,(byte)0,bag_coord[20][0]+480,0,480,0,tranTime,tranTime+100);
					supportTran1.AdjustAnimationStartParam();
					add(supportTran1);
					
					--pageIndex;
					if(pageIndex<0)pageIndex+=page_count;
					// Closes any open description at once, without a slide, so no panel from the
					// old page stays over the new one.
					descRenderIndex=-1;
					descStoreIndex=-1;
					descScrolling=false;
					// The incoming page draws the new pageIndex, starting at x=-480, reaching
					// bag_coord[20][0] at 400 ms and resting at 0 at 500 ms.
					animObjLead=new AnimatableObject(new AnimationOnDrawListener(){
						public void onDrawEvent(Graphics g){
							renderAchievementFrames(g,animObjLead,pageIndex);
							renderAchievements(g,animObjLead,pageIndex);
						}
					});
					AnimationTranslate leadTran=new AnimationTranslate(animObjLead,(byte)0,-480,0,bag_coord[20][0],0,0,tranTime);
					leadTran.AdjustAnimationStartParam();
					add(leadTran);
					AnimationTranslate leadTran1=new AnimationTranslate(animObjLead,(byte)0,bag_coord[20][0],0,0,0,tranTime,tranTime+100);
					leadTran1.AdjustAnimationStartParam();
					add(leadTran1);
					
					// Blocks the level loop, advancing and syncing every 40 ms, until both pages'
					// translations finish; input and doNormalKey do not run during the move.
					while(animController.haveAnim()){
						update();
						sync(40);
					}
					// Clearing these sends onDraw back to drawing the current page directly with
					// this as the parent.
					animObjSupport=null;
					animObjLead=null;
				}
				break;
			case focus_page_next:
				// Mirror of the previous-page case: the last page ignores a leftward drag, and the
				// move is to the left.
				if(pageIndex!=page_count-1){
					animObjSupport=new AnimatableObject(new AnimationOnDrawListener(){
						public void onDrawEvent(Graphics g){
							// After the increment, (pageIndex-1+page_count)%page_count names the
							// page being left; adding page_count keeps the operand non-negative,
							// for example new page 1 gives (1-1+3)%3 = 0.
							renderAchievementFrames(g,animObjSupport,(pageIndex-1+page_count)%page_count);
							renderAchievements(g,animObjSupport,(pageIndex-1+page_count)%page_count);
						}
					});
					// Outgoing page moves from 0 to -(bag_coord[20][0]+480) by 400 ms, then to
					// -480 by 500 ms.
					AnimationTranslate supportTran=new AnimationTranslate(animObjSupport,(byte)0,0,0,-(bag_coord[20][0]+480),0,0,tranTime);
					supportTran.AdjustAnimationStartParam();
					add(supportTran);
					AnimationTranslate supportTran1=new AnimationTranslate(animObjSupport,(byte)0,-(bag_coord[20][0]+480),0,-480,0,tranTime,tranTime+100);
					supportTran1.AdjustAnimationStartParam();
					add(supportTran1);
					
					++pageIndex;
					if(pageIndex>=page_count)pageIndex-=page_count;
					descRenderIndex=-1;
					descStoreIndex=-1;
					descScrolling=false;
					animObjLead=new AnimatableObject(new AnimationOnDrawListener(){
						public void onDrawEvent(Graphics g){
							renderAchievementFrames(g,animObjLead,pageIndex);
							renderAchievements(g,animObjLead,pageIndex);
						}
					});
					// Incoming page enters from x=480, reaches -bag_coord[20][0] at 400 ms and 0
					// at 500 ms, the reverse of the previous-page lead.
					AnimationTranslate leadTran=new AnimationTranslate(animObjLead,(byte)0,480,0,-bag_coord[20][0],0,0,tranTime);
					leadTran.AdjustAnimationStartParam();
					add(leadTran);
					AnimationTranslate leadTran1=new AnimationTranslate(animObjLead,(byte)0,-bag_coord[20][0],0,0,0,tranTime,tranTime+100);
					leadTran1.AdjustAnimationStartParam();
					add(leadTran1);					
					while(animController.haveAnim()){
						update();
						sync(40);
					}
					animObjSupport=null;
					animObjLead=null;					
				}
				break;
			}
		}
	}
	private final int bottomOffset=100;
	private final int manTime=500;
	/** underwear static coord. */
	private final int[]underwearCoord={148,0};
	/** interval from one underwear show to another. */
	private final int[]underWearInterval={100*3,100*20};
	private final int[]underWearFlyTime={0,500};
	private final int[]underWearDuration={100*3,100*8};
	/**
	 * Duration of the slide-out translation in ms; the slide-in uses a start speed instead.
	 */
	private final int descSlideTime=300;
	/** start speed of animation. */
	private final float[]slideInStartSpeed={0,1f};
	/** start coord of description. */
	private final int[]descCoord_X={50,50};
	/**
	 * Y end points of the panel: index 0 is hidden (-100), index 1 is shown (0). X stays at 50 in
	 * both.
	 */
	private final int[]descCoord_Y={-100,0};
		
	/** index of the page shown. */
	public int pageIndex=0;
	/** animation of the page scrolling out. */
	private AnimatableObject animObjSupport=null;
	/** animation of the page scrolling in. */
	private AnimatableObject animObjLead=null;
	
	/** total time when two animated run out of screen. */
	private int tranTime=400;
	private final int shakeTime=100;
	
	/**
	 * Runs the level synchronously: load, init, enable input, then loop. Each pass idles until a
	 * pointer handler sets hasInput or the level exits, and it returns null after disposing.
	 */
	protected Level perform() throws Exception{
		LoadData(null);
		initData(null);
		initAnimation();
		while(true){
			do{
				hasInput=false;
				// Each idle tick waits 40 ms, advances animations and lets doNormalKey open or
				// close the description panel. Pressing alone therefore shows a description,
				// without hasInput being set.
				while(!hasInput&&!levelExit){
					sync(40);
					update();
					doNormalKey();
				}
				// Runs once per input event. It can itself run a blocking page animation and set
				// levelExit.
				doKeyEvent();
				if(levelExit){

					dispose();

					return null;
				}
				// Dropping mouseFocus to -1 after each event keeps the same action from firing
				// again.
				focusReset();
			}while(false);
		}
	}
	
	/** animatable object of description. */
	private AnimatableObject AnimDesc;
	
	private void initAnimation(){
		game_state=game_state_interactive;
		// The description panel's position holder; doNormalKey translates it and onDraw reads its
		// X/Y. It must exist before the first doNormalKey call.
		AnimDesc=new AnimatableObject();
	}
	
	private void update(){
		try{
			int game_state;
			game_state=this.game_state;
			// Advances every running translation by one step of 1.0; any exception is printed and
			// swallowed, so a bad tick does not end the level loop.
			update(updator.update(1.0f));
			frames++;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Draws the page background (animation 217+pageIndex, so 217..219) and a highlight frame for
	 * the last pressed item, which is read from priviousFocus rather than mouseFocus so it stays
	 * lit after release.
	 */
	private void renderAchievementFrames(Graphics g,Animatable parent,int pageIndex){
		LMain.animations[pageIndex+217].paint(g,parent,0,0,0,0,20);
		switch(pageIndex){
		case 0:
			if(priviousFocus==focus_rigid)LMain.animations[232].paint(g,parent,0,s_frameCoord[focus_rigid][0],s_frameCoord[focus_rigid][1],0,20);
			if(priviousFocus==focus_survival)LMain.animations[233].paint(g,parent,0,s_frameCoord[focus_survival][0],s_frameCoord[focus_survival][1],0,20);
			if(priviousFocus==focus_7)LMain.animations[234].paint(g,parent,0,s_frameCoord[focus_7][0],s_frameCoord[focus_7][1],0,20);
			if(priviousFocus==focus_crazy)LMain.animations[235].paint(g,parent,0,s_frameCoord[focus_crazy][0],s_frameCoord[focus_crazy][1],0,36);
			if(priviousFocus==focus_god)LMain.animations[236].paint(g,parent,0,s_frameCoord[focus_god][0],s_frameCoord[focus_god][1],0,20);
			// Ready has two highlight parts in slots 5 and 6 of s_frameCoord. Because of that
			// extra slot, later page 0 items look up slot focus+1: first uses 7, master 8, hundred
			// 9 and 10.
			if(priviousFocus==focus_ready){
				LMain.animations[237].paint(g,parent,0,s_frameCoord[focus_ready][0],s_frameCoord[focus_ready][1],0,20);
				LMain.animations[238].paint(g,parent,0,s_frameCoord[focus_ready+1][0],s_frameCoord[focus_ready+1][1],0,20);
			}
			if(priviousFocus==focus_first){
				LMain.animations[239].paint(g,parent,0,s_frameCoord[focus_first+1][0],s_frameCoord[focus_first+1][1],0,20);
			}
			if(priviousFocus==focus_master){
				LMain.animations[240].paint(g,parent,0,s_frameCoord[focus_master+1][0],s_frameCoord[focus_master+1][1],0,20);
			}
			if(priviousFocus==focus_hundred){
				LMain.animations[241].paint(g,parent,0,s_frameCoord[focus_hundred+1][0],s_frameCoord[focus_hundred+1][1],0,20);
				LMain.animations[242].paint(g,parent,0,s_frameCoord[focus_hundred+2][0],s_frameCoord[focus_hundred+2][1],0,20);
			}			
			break;
		case 1:
			// Page 1 highlights use animations 49..55 with w_frameCoord slot focus-9.
			if(priviousFocus==focus_xiapi)LMain.animations[49].paint(g,parent,0,w_frameCoord[0][0],w_frameCoord[0][1],0,20);
			if(priviousFocus==focus_chibi)LMain.animations[50].paint(g,parent,0,w_frameCoord[1][0],w_frameCoord[1][1],0,20);
			if(priviousFocus==focus_cigar)LMain.animations[51].paint(g,parent,0,w_frameCoord[2][0],w_frameCoord[2][1],0,20);
			if(priviousFocus==focus_maiba)LMain.animations[52].paint(g,parent,0,w_frameCoord[3][0],w_frameCoord[3][1],0,20);
			if(priviousFocus==focus_qianli)LMain.animations[53].paint(g,parent,0,w_frameCoord[4][0],w_frameCoord[4][1],0,20);
			if(priviousFocus==focus_doukou)LMain.animations[54].paint(g,parent,0,w_frameCoord[5][0],w_frameCoord[5][1],0,20);
			if(priviousFocus==focus_hongyan)LMain.animations[55].paint(g,parent,0,w_frameCoord[6][0],w_frameCoord[6][1],0,20);
			break;
		case 2:
			// Page 2 highlights use animations 69..74 with wg_frameCoord slot focus-16.
			if(priviousFocus==focus_jinyi)LMain.animations[69].paint(g,parent,0,wg_frameCoord[0][0],wg_frameCoord[0][1],0,20);
			if(priviousFocus==focus_chulian)LMain.animations[70].paint(g,parent,0,wg_frameCoord[1][0],wg_frameCoord[1][1],0,20);
			if(priviousFocus==focus_beicui)LMain.animations[71].paint(g,parent,0,wg_frameCoord[2][0],wg_frameCoord[2][1],0,20);
			if(priviousFocus==focus_laoda)LMain.animations[72].paint(g,parent,0,wg_frameCoord[3][0],wg_frameCoord[3][1],0,20);
			if(priviousFocus==focus_nianshao)LMain.animations[73].paint(g,parent,0,wg_frameCoord[4][0],wg_frameCoord[4][1],0,20);
			if(priviousFocus==focus_daqi)LMain.animations[74].paint(g,parent,0,wg_frameCoord[5][0],wg_frameCoord[5][1],0,20);
			break;
		}
	}
	/**
	 * Draws the completed items of the given page, layered over the frames drawn just before. Each
	 * item's animation id and slot follow the same order as its highlight.
	 */
	private void renderAchievements(Graphics g,Animatable parent,int pageIndex){
		switch(pageIndex){
		case 0:
			if(shu_achievements[achievement_index_rigid])LMain.animations[221].paint(g,parent,0,s_itemCoord[0][0],s_itemCoord[0][1],0,20);
			if(shu_achievements[achievement_index_survival])LMain.animations[222].paint(g,parent,0,s_itemCoord[achievement_index_survival][0],s_itemCoord[achievement_index_survival][1],0,20);
			if(shu_achievements[achievement_index_7])LMain.animations[223].paint(g,parent,0,s_itemCoord[achievement_index_7][0],s_itemCoord[achievement_index_7][1],0,20);
			if(shu_achievements[achievement_index_crazy])LMain.animations[224].paint(g,parent,0,s_itemCoord[achievement_index_crazy][0],s_itemCoord[achievement_index_crazy][1],0,36);
			if(shu_achievements[achievement_index_god])LMain.animations[225].paint(g,parent,0,s_itemCoord[achievement_index_god][0],s_itemCoord[achievement_index_god][1],0,20);
			// Ready has two item parts at slots 5 and 6, so first and hundred use slot +1 and +2
			// below.
			if(shu_achievements[achievement_index_ready]){
				LMain.animations[226].paint(g,parent,0,s_itemCoord[achievement_index_ready][0],s_itemCoord[achievement_index_ready][1],0,20);
				LMain.animations[231].paint(g,parent,0,s_itemCoord[achievement_index_ready+1][0],s_itemCoord[achievement_index_ready+1][1],0,20);
			}
			if(shu_achievements[achievement_index_hundred]){
				LMain.animations[229].paint(g,parent,0,s_itemCoord[achievement_index_hundred+1][0],s_itemCoord[achievement_index_hundred+1][1],0,20);
			}
			if(shu_achievements[achievement_index_first]){
				LMain.animations[227].paint(g,parent,0,s_itemCoord[achievement_index_first+1][0],s_itemCoord[achievement_index_first+1][1],0,40);
				// These highlight frames were already drawn in renderAchievementFrames. Drawing
				// them again after item 227 keeps them on top of it.
				if(priviousFocus==focus_hundred)LMain.animations[242].paint(g,parent,0,s_frameCoord[focus_hundred+2][0],s_frameCoord[focus_hundred+2][1],0,20);
				if(priviousFocus==focus_master)LMain.animations[240].paint(g,parent,0,s_frameCoord[focus_master+1][0],s_frameCoord[focus_master+1][1],0,20);
			}
			if(shu_achievements[achievement_index_master]){
				LMain.animations[243].paint(g,parent,0,s_itemCoord[achievement_index_master][0],s_itemCoord[achievement_index_master][1],0,40);
				// The figure is painted only on ticks where frames%4==0, so it blinks; master
				// itself uses slot 7 without the +1 shift.
				if(frames%4==0)LMain.animations[228].paint(g,parent,0,manCoord[0][0],manCoord[0][1],0,20);
			}
			if(shu_achievements[achievement_index_hundred]){
				LMain.animations[230].paint(g,parent,0,s_itemCoord[achievement_index_hundred+2][0],s_itemCoord[achievement_index_hundred+2][1],0,40);
				if(frames%4==0)LMain.animations[244].paint(g,parent,0,manCoord[1][0],manCoord[1][1],0,20);
			}
			// Steps the underwear frame every 5 ticks and cycles frames 0..2 with %3. It is drawn
			// whether or not any achievement is done.
			if(frames%5==0)underwear_frame++;
			LMain.animations[220].paint(g,parent,underwear_frame%3,underwearCoord[0],underwearCoord[1],0,20);
			break;
		case 1:
			// Page 1 items: wei_archivements[i] shows animation 42+i at w_itemCoord[i].
			if(wei_archivements[0])LMain.animations[42].paint(g,parent,0,w_itemCoord[0][0],w_itemCoord[0][1],0,20);
			if(wei_archivements[1])LMain.animations[43].paint(g,parent,0,w_itemCoord[1][0],w_itemCoord[1][1],0,20);
			if(wei_archivements[2])LMain.animations[44].paint(g,parent,0,w_itemCoord[2][0],w_itemCoord[2][1],0,20);
			if(wei_archivements[3])LMain.animations[45].paint(g,parent,0,w_itemCoord[3][0],w_itemCoord[3][1],0,20);
			if(wei_archivements[4])LMain.animations[46].paint(g,parent,0,w_itemCoord[4][0],w_itemCoord[4][1],0,20);
			if(wei_archivements[5])LMain.animations[47].paint(g,parent,0,w_itemCoord[5][0],w_itemCoord[5][1],0,20);
			if(wei_archivements[6])LMain.animations[48].paint(g,parent,0,w_itemCoord[6][0],w_itemCoord[6][1],0,20);
			break;
		case 2:
			// Page 2 items: wu_archivements[i] shows animation 63+i at wg_itemCoord[i].
			if(wu_archivements[0])LMain.animations[63].paint(g,parent,0,wg_itemCoord[0][0],wg_itemCoord[0][1],0,20);
			if(wu_archivements[1])LMain.animations[64].paint(g,parent,0,wg_itemCoord[1][0],wg_itemCoord[1][1],0,20);
			if(wu_archivements[2])LMain.animations[65].paint(g,parent,0,wg_itemCoord[2][0],wg_itemCoord[2][1],0,20);
			if(wu_archivements[3])LMain.animations[66].paint(g,parent,0,wg_itemCoord[3][0],wg_itemCoord[3][1],0,20);
			if(wu_archivements[4])LMain.animations[67].paint(g,parent,0,wg_itemCoord[4][0],wg_itemCoord[4][1],0,20);
			if(wu_archivements[5])LMain.animations[68].paint(g,parent,0,wg_itemCoord[5][0],wg_itemCoord[5][1],0,20);
			break;
		}		
	}
	
	protected void paint(Graphics g){
		// Nothing is drawn until initData has set level_state to 4; drawing errors are printed and
		// skipped so the frame does not abort.
		if(level_state==4){
			try{
				onDraw(g);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * Screen positions of the two blinking figures for master and hundred.
	 */
	private final int[][]manCoord={{317,276},{399,249}};
	/**
	 * Page 0 item slots. Ready takes two slots (5 and 6), so 11 entries serve 9 achievements.
	 */
	private final int[][]s_itemCoord={{116,128},{311,119},{332,0},
		{0,320},{251,0},{73,64},{142,96},{480,320},{317,276},{148,204},{480,320}};
	/**
	 * Page 0 highlight and hit-box slots, laid out like s_itemCoord: 11 entries for 9
	 * achievements.
	 */
	private final int[][]s_frameCoord={{123,131},{317,121},{356,11},
		{0,320},{258,7},{74,66},{144,98},{280,196},{310,237},{154,208},{394,240}};
	/**
	 * Page 1 item and frame positions, one per wei achievement, indexed by focus-9.
	 */
	private final int[][]w_itemCoord={{186,120},{239,0},{416,171},
		{44,0},{2,80},{0,200},{167,198}};
	private final int[][]w_frameCoord={{189,126},{271,0},{436,179},
		{164,0},{21,86},{1,226},{196,223}};
	/**
	 * Page 2 item and frame positions, one per wu achievement, indexed by focus-16.
	 */
	private final int[][]wg_itemCoord={{0,5},{254,120},{374,42},
		{172,178},{0,174},{304,174}};
	private final int[][]wg_frameCoord={{18,12},{262,123},{418,47},
		{198,183},{2,211},{317,207}};
	private int underwear_frame=0;

	/**
	 * Draws in layers: the pages (moving or still), then the description panel for
	 * descRenderIndex, then the page tabs. Finally it draws the back button, which uses frame 1
	 * while curMouseFocus is focus_back.
	 */
	private void onDraw(Graphics g){
		switch(game_state){
		case game_state_fade_in:
		case game_state_interactive:
			// 绘制成就
			if(animObjSupport!=null){
				// Both objects render only while a page change is running; each object's draw
				// listener picks its own page.
				animObjSupport.render(g,20);
				animObjLead.render(g,20);
			}else{
				renderAchievementFrames(g,this,pageIndex);
				renderAchievements(g,this,pageIndex);
			}
			// 绘制介绍
			// lower descriptions are drawn from the bottom edge, upper ones from the top
			switch(descRenderIndex){
			case focus_rigid:
			case focus_survival:
			case focus_7:
			case focus_god:
			case focus_ready:
				// Shu descriptions use animation 245+index, so rigid is 245, ready 250 and hundred
				// 253. This group is placed at 320-Y, which is 420 when hidden and 320 when shown.
				LMain.animations[descRenderIndex+245].paint(g,this,0,AnimDesc.getX(),320-AnimDesc.getY(),0,36);
				switch(descRenderIndex){
				case focus_rigid:
					// The grid is placed above the panel: the panel's height value is subtracted
					// from its bottom y, and the panel's width value right-aligns the grid.
					renderGrid(g,AnimDesc.getX(),320-AnimDesc.getY()-ConstAnimation.matrix_list[descRenderIndex+245][0][0][1],ConstAnimation.matrix_list[descRenderIndex+245][0][0][0],ConstAnimation.matrix_list[descRenderIndex+245][0][0][1],shu_archivement_steps[0][0],shu_archivement_steps[0][1],shu_archivement_steps[0][2],shu_archivement_steps[0][3]);
					break;
				case focus_survival:
					renderGrid(g,AnimDesc.getX(),320-AnimDesc.getY()-ConstAnimation.matrix_list[descRenderIndex+245][0][0][1],ConstAnimation.matrix_list[descRenderIndex+245][0][0][0],ConstAnimation.matrix_list[descRenderIndex+245][0][0][1],shu_archivement_steps[1][0],shu_archivement_steps[1][1],shu_archivement_steps[1][2],shu_archivement_steps[1][3]);
					break;
				case focus_god:
					renderGrid(g,AnimDesc.getX(),320-AnimDesc.getY()-ConstAnimation.matrix_list[descRenderIndex+245][0][0][1],ConstAnimation.matrix_list[descRenderIndex+245][0][0][0],ConstAnimation.matrix_list[descRenderIndex+245][0][0][1],shu_archivement_steps[2][0],shu_archivement_steps[2][1],shu_archivement_steps[2][2],shu_archivement_steps[2][3]);
					break;
				}
				break;
			// This group uses Y directly, -100 when hidden and 0 when shown. Among them only crazy
			// has four steps and gets a grid; first, master and hundred draw just the text.
			case focus_crazy:
			case focus_first:
			case focus_master:
			case focus_hundred:
				LMain.animations[descRenderIndex+245].paint(g,this,0,AnimDesc.getX(),AnimDesc.getY(),0,20);
				switch(descRenderIndex){
				case focus_crazy:
					renderGrid(g,AnimDesc.getX(),AnimDesc.getY(),ConstAnimation.matrix_list[descRenderIndex+245][0][0][0],ConstAnimation.matrix_list[descRenderIndex+245][0][0][1],shu_archivement_steps[3][0],shu_archivement_steps[3][1],shu_archivement_steps[3][2],shu_archivement_steps[3][3]);
					break;
				}
				break;
			case focus_xiapi:
			case focus_chibi:
			case focus_cigar:
			case focus_maiba:
				// Page 1 descriptions use animation index-9+56, so xiapi is 56 and hongyan 62;
				// these four are drawn from 320-Y and the next three from Y.
				LMain.animations[descRenderIndex-focus_xiapi+56].paint(g,this,0,AnimDesc.getX(),320-AnimDesc.getY(),0,36);
				break;
			case focus_qianli:
			case focus_doukou:
			case focus_hongyan:
				LMain.animations[descRenderIndex-focus_xiapi+56].paint(g,this,0,AnimDesc.getX(),AnimDesc.getY(),0,20);
				break;
			case focus_jinyi:
			case focus_chulian:
			case focus_beicui:
				// Page 2 descriptions use animation index-16+75, so jinyi is 75 and daqi 80, split
				// into 320-Y and Y groups.
				LMain.animations[descRenderIndex-focus_jinyi+75].paint(g,this,0,AnimDesc.getX(),320-AnimDesc.getY(),0,36);
				break;
			case focus_laoda:
			case focus_nianshao:
			case focus_daqi:
				LMain.animations[descRenderIndex-focus_jinyi+75].paint(g,this,0,AnimDesc.getX(),AnimDesc.getY(),0,20);
				break;
			}
			// 绘制选项卡
			if(pageIndex==0){
				// Page 0 draws tab 0 under a black circle at alpha 153 of 255 (30x30 at the tab
				// position), then tab 1 plain.
				LMain.animations[82].paint(g,self,0,achievement_coord[0][0],achievement_coord[0][1]);
				UT.updateParamParent(g,self);
				g.setColor(0,0,0);
				g.setAlpha(153);
				g.fillArc(achievement_coord[0][0],achievement_coord[0][1],30,30,0,360);
				UT.restoreParamParent(g,self);
				LMain.animations[82].paint(g,self,1,achievement_coord[1][0],achievement_coord[1][1]);
			}else if(pageIndex==1){
				// The middle page draws both tabs without the dark circle.
				LMain.animations[82].paint(g,self,1,achievement_coord[1][0],achievement_coord[1][1]);
				LMain.animations[82].paint(g,self,0,achievement_coord[0][0],achievement_coord[0][1]);
			}else if(pageIndex==2){
				// The last page dims tab 1 with the same circle, the reverse of page 0.
				LMain.animations[82].paint(g,self,1,achievement_coord[1][0],achievement_coord[1][1]);
				UT.updateParamParent(g,self);
				g.setColor(0,0,0);
				g.setAlpha(153);
				g.fillArc(achievement_coord[1][0],achievement_coord[1][1],30,30,0,360);
				UT.restoreParamParent(g,self);
				LMain.animations[82].paint(g,self,0,achievement_coord[0][0],achievement_coord[0][1]);
			}
			// 绘制返回钮
			LMain.animations[0].paint(g,self,curMouseFocus==focus_back?1:0,bag_coord[23][0],bag_coord[23][1]);
			break;
		}
	}
	private void renderButtons(Graphics g){
	}
	/**
	 * render the step grid of a description.
	 */
	private void renderGrid(Graphics g,int offset_x,int offset_y,int width,int height,boolean index0,boolean index1,boolean index2,boolean index3){
		// Right-aligns the grid background to the panel: x = gridOffset[0] + offset_x + width -
		// width of 254. The y is offset_y + 5.
		LMain.animations[254].paint(g,this,0,gridOffset[0]+offset_x+width-ConstAnimation.matrix_list[254][0][0][0],gridOffset[1]+offset_y,0,20);// 地图背景框
		// 0-3个网格
		if(index0)
			LMain.animations[255].paint(g,this,1,gridCellOfset[0][0]+gridOffset[0]+ConstAnimation.matrix_list[255][0][1][0]*0+offset_x+width-ConstAnimation.matrix_list[254][0][0][0],gridCellOfset[0][1]+gridOffset[1]+offset_y,0,20);
		// Cell i is drawn only when step i is done. It sits i cell-widths
		// (matrix_list[255][0][1][0]) from the grid's left edge, plus gridCellOfset[i][0]: 1, 1, 2
		// or 3 px.
		if(index1)
			LMain.animations[255].paint(g,this,1,gridCellOfset[1][0]+gridOffset[0]+ConstAnimation.matrix_list[255][0][1][0]*1+offset_x+width-ConstAnimation.matrix_list[254][0][0][0],gridCellOfset[1][1]+gridOffset[1]+offset_y,0,20);
		if(index2)
			LMain.animations[255].paint(g,this,1,gridCellOfset[2][0]+gridOffset[0]+ConstAnimation.matrix_list[255][0][1][0]*2+offset_x+width-ConstAnimation.matrix_list[254][0][0][0],gridCellOfset[2][1]+gridOffset[1]+offset_y,0,20);
		if(index3)
			LMain.animations[255].paint(g,this,1,gridCellOfset[3][0]+gridOffset[0]+ConstAnimation.matrix_list[255][0][1][0]*3+offset_x+width-ConstAnimation.matrix_list[254][0][0][0],gridCellOfset[3][1]+gridOffset[1]+offset_y,0,20);
	}
	private int[]gridOffset={0,5};
	/**
	 * Extra x nudge per cell, added on top of the step spacing.
	 */
	private int[][]gridCellOfset={{1,0},{1,0},{2,0},{3,0}};
	
	/** clear the focus after an event is handled. */
	private void focusReset(){
		// keyReset() comes from the base Level. The description state is left alone, so an open
		// panel stays open.
		mouseFocus=-1;
		keyReset();
	}
	
	/** index of frame description to be render. */
	private int descRenderIndex=-1;
	/** index of the description currently slid in, -1 if none. */
	private int descStoreIndex=-1;
	/** each animation of description is running after previous animation is done. */
	private boolean descScrolling=false;
	/** whether underwear animation is finished */
	private boolean underwearEnd=false;
	/**
	 * Maps a point to a focus id by testing boxes built from a slot position and the matching
	 * animation's matrix_list size values. The first match in each chain wins, and -1 is returned
	 * once the level is exiting.
	 */
	protected int getFocus(int x,int y){
		if(levelExit){
			curMouseFocus=-1;
			return curMouseFocus;
		}
		switch(pageIndex){
		case 0:
			// Ready and hundred each have two boxes that give the same id, matching their two-part
			// frames.
			if(UT.isIn(x,y,s_frameCoord[focus_rigid][0],s_frameCoord[focus_rigid][1],ConstAnimation.matrix_list[232][0][0][0],ConstAnimation.matrix_list[232][0][0][1],30,30))curMouseFocus=focus_rigid;
			else if(UT.isIn(x,y,s_frameCoord[focus_survival][0],s_frameCoord[focus_survival][1],ConstAnimation.matrix_list[233][0][0][0],ConstAnimation.matrix_list[233][0][0][1],30,30))curMouseFocus=focus_survival;
			else if(UT.isIn(x,y,s_frameCoord[focus_7][0],s_frameCoord[focus_7][1],ConstAnimation.matrix_list[234][0][0][0],ConstAnimation.matrix_list[234][0][0][1],30,30))curMouseFocus=focus_7;
			else if(UT.isIn(x,y,s_frameCoord[focus_crazy][0],s_frameCoord[focus_crazy][1]-ConstAnimation.matrix_list[224][0][0][1],ConstAnimation.matrix_list[235][0][0][0],ConstAnimation.matrix_list[235][0][0][1],30,30))curMouseFocus=focus_crazy;
			else if(UT.isIn(x,y,s_frameCoord[focus_god][0],s_frameCoord[focus_god][1],ConstAnimation.matrix_list[236][0][0][0],ConstAnimation.matrix_list[236][0][0][1],30,30))curMouseFocus=focus_god;
			else if(UT.isIn(x,y,s_frameCoord[focus_ready][0],s_frameCoord[focus_ready][1],ConstAnimation.matrix_list[237][0][0][0],ConstAnimation.matrix_list[237][0][0][1],30,30))curMouseFocus=focus_ready;
			else if(UT.isIn(x,y,s_frameCoord[focus_ready+1][0],s_frameCoord[focus_ready+1][1],ConstAnimation.matrix_list[238][0][0][0],ConstAnimation.matrix_list[238][0][0][1],30,30))curMouseFocus=focus_ready;
			else if(UT.isIn(x,y,s_frameCoord[focus_master+1][0],s_frameCoord[focus_master+1][1],ConstAnimation.matrix_list[240][0][0][0],ConstAnimation.matrix_list[240][0][0][1],0,0))curMouseFocus=focus_master;
			else if(UT.isIn(x,y,s_frameCoord[focus_hundred+1][0],s_frameCoord[focus_hundred+1][1],ConstAnimation.matrix_list[241][0][0][0],ConstAnimation.matrix_list[241][0][0][1],0,30))curMouseFocus=focus_hundred;
			else if(UT.isIn(x,y,s_frameCoord[focus_hundred+2][0],s_frameCoord[focus_hundred+2][1],ConstAnimation.matrix_list[242][0][0][0],ConstAnimation.matrix_list[242][0][0][1],0,0))curMouseFocus=focus_hundred;
			else if(UT.isIn(x,y,s_frameCoord[focus_first+1][0],s_frameCoord[focus_first+1][1],ConstAnimation.matrix_list[239][0][0][0],ConstAnimation.matrix_list[239][0][0][1],0,30))curMouseFocus=focus_first;			
			else if(UT.isIn(x,y,setting_coord[10][0],setting_coord[10][1],ConstAnimation.matrix_list[0][0][0][0],ConstAnimation.matrix_list[0][0][0][1],50,20))curMouseFocus=focus_back;
			// The back box uses setting_coord[10] and button animation 0 on every page.
			break;
		case 1:
			if(UT.isIn(x,y,w_frameCoord[0][0],w_frameCoord[0][1],ConstAnimation.matrix_list[49][0][0][0],ConstAnimation.matrix_list[49][0][0][1],50,20))curMouseFocus=focus_xiapi;
			else if(UT.isIn(x,y,w_frameCoord[1][0],w_frameCoord[1][1],ConstAnimation.matrix_list[50][0][0][0],ConstAnimation.matrix_list[50][0][0][1],50,20))curMouseFocus=focus_chibi;
			else if(UT.isIn(x,y,w_frameCoord[2][0],w_frameCoord[2][1],ConstAnimation.matrix_list[51][0][0][0],ConstAnimation.matrix_list[51][0][0][1],50,20))curMouseFocus=focus_cigar;
			else if(UT.isIn(x,y,w_frameCoord[3][0],w_frameCoord[3][1],ConstAnimation.matrix_list[52][0][0][0],ConstAnimation.matrix_list[52][0][0][1],50,20))curMouseFocus=focus_maiba;
			else if(UT.isIn(x,y,w_frameCoord[4][0],w_frameCoord[4][1],ConstAnimation.matrix_list[53][0][0][0],ConstAnimation.matrix_list[53][0][0][1],50,20))curMouseFocus=focus_qianli;
			else if(UT.isIn(x,y,w_frameCoord[5][0],w_frameCoord[5][1],ConstAnimation.matrix_list[54][0][0][0],ConstAnimation.matrix_list[54][0][0][1],50,20))curMouseFocus=focus_doukou;
			else if(UT.isIn(x,y,w_frameCoord[6][0],w_frameCoord[6][1],ConstAnimation.matrix_list[55][0][0][0],ConstAnimation.matrix_list[55][0][0][1],50,20))curMouseFocus=focus_hongyan;
			else if(UT.isIn(x,y,setting_coord[10][0],setting_coord[10][1],ConstAnimation.matrix_list[0][0][0][0],ConstAnimation.matrix_list[0][0][0][1],50,20))curMouseFocus=focus_back;
			else curMouseFocus=-1;
			break;
		case 2:
			// Jinyi's box is moved 30 px down from its frame position, unlike the other page 2
			// entries.
			if(UT.isIn(x,y,wg_frameCoord[0][0],wg_frameCoord[0][1]+30,ConstAnimation.matrix_list[69][0][0][0],ConstAnimation.matrix_list[69][0][0][1],50,0))curMouseFocus=focus_jinyi;
			else if(UT.isIn(x,y,wg_frameCoord[1][0],wg_frameCoord[1][1],ConstAnimation.matrix_list[70][0][0][0],ConstAnimation.matrix_list[70][0][0][1],50,20))curMouseFocus=focus_chulian;
			else if(UT.isIn(x,y,wg_frameCoord[2][0],wg_frameCoord[2][1],ConstAnimation.matrix_list[71][0][0][0],ConstAnimation.matrix_list[71][0][0][1],50,20))curMouseFocus=focus_beicui;
			else if(UT.isIn(x,y,wg_frameCoord[3][0],wg_frameCoord[3][1],ConstAnimation.matrix_list[72][0][0][0],ConstAnimation.matrix_list[72][0][0][1],50,20))curMouseFocus=focus_laoda;
			else if(UT.isIn(x,y,wg_frameCoord[4][0],wg_frameCoord[4][1],ConstAnimation.matrix_list[73][0][0][0],ConstAnimation.matrix_list[73][0][0][1],50,20))curMouseFocus=focus_nianshao;
			else if(UT.isIn(x,y,wg_frameCoord[5][0],wg_frameCoord[5][1],ConstAnimation.matrix_list[74][0][0][0],ConstAnimation.matrix_list[74][0][0][1],50,20))curMouseFocus=focus_daqi;
			else if(UT.isIn(x,y,setting_coord[10][0],setting_coord[10][1],ConstAnimation.matrix_list[0][0][0][0],ConstAnimation.matrix_list[0][0][0][1],50,20))curMouseFocus=focus_back;
			else curMouseFocus=-1;
			break;
		}
		return curMouseFocus;
	}
	/** -1: initial value. */
	private int priviousFocus=-1;
	private boolean focusChanged=false;
	/** position recorded when pointerPressed. */
	private int[]pressedPos=new int[2];
	/** how many pixels of one slide to jump to next page. */
	private int scrollOffset=48;
	
	/**
	 * Returned by getAlpha() and set by setAlpha() as this object's Animatable alpha.
	 */
	private int alpha=255;
	/**
	 * Position used by getX()/getY(); it shifts the whole background through
	 * onBackgroundLevelPaintBegin.
	 */
	int x=0;
	int y=0;
	/**
	 * A press only records the target and position. Copying it into priviousFocus lights the
	 * highlight and lets doNormalKey slide a description in on the next idle tick, without waking
	 * the event loop.
	 */
	protected boolean pointerPressed(int x,int y){
		mouseFocus=getFocus(x,y);
		priviousFocus=mouseFocus;
		pressedPos[0]=x;
		pressedPos[1]=y;
		return true;
	}
	protected boolean pointerDragged(int x,int y){
		// A horizontal move of at least scrollOffset (48 px) from the last reference turns the
		// drag into a page change. For example, press at x=100 and drag to x=150: the difference
		// is 50, and because it is positive the previous page is requested.
		if(Math.abs(x-pressedPos[0])>=scrollOffset){
			hasInput=true;
			boolean increase;
			if((x-pressedPos[0])>0)increase=true;
			else increase=false;
			if(increase)mouseFocus=focus_page_previous;
			else mouseFocus=focus_page_next;
			// Resetting the reference lets a long drag trigger again after another 48 px, and
			// doKeyEvent runs once per trigger.
			pressedPos[0]=x;
			pressedPos[1]=y;
		}
		// Every drag event sleeps 80 ms on the calling thread, whether or not a page change fired.
		try{
			Thread.sleep(80);// 减缓滚动效果
		}catch(InterruptedException e){
			e.printStackTrace();
		}
		return true;
	}
	protected boolean pointerReleased(int x,int y){
		// Only a release over an item or the back button wakes the event loop. A release on empty
		// space returns false and leaves mouseFocus at -1, which closes an open panel when the
		// press also missed.
		mouseFocus=getFocus(x,y);
		// Clearing this drops the back button's pressed frame as soon as the pointer lifts.
		curMouseFocus=-1;
		if(mouseFocus>=0){
			hasInput=true;
			return true;
		}else return false;
	}
	protected void onBackgroundLevelPaintBegin(Graphics g){
		// Shifts the background by this object's x/y, and the paint-end hook below undoes the
		// shift; the two calls must stay paired.
		g.translate(getX(),getY());
	}
	protected void onBackgroundLevelPaintEnd(Graphics g){
		g.translate(-getX(),-getY());
	}
	/**
	 * Animatable accessors over the fields above; the scale setters do nothing, and the scale
	 * getters report 0.
	 */
	public int getAlpha(){
		return alpha;
	}
	public float getScaleX(){
		return 0;
	}
	public float getScaleY(){
		return 0;
	}
	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public void setAlpha(int alpha){
		this.alpha=alpha;
	}
	public void setScaleX(float scaleX){}
	public void setScaleY(float scaleY){}	
	public void setX(int x){
		this.x=x;
	}
	public void setY(int y){
		this.y=y;
	}	
}
