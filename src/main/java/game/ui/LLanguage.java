/*
 * Runs the language picker screen. loadRes and initData prepare the animations and state, and
 * perform fades the level in. perform then loops, polling input until a tap on one of three
 * language buttons or the back action ends it. The touch handlers write mouseFocus and hasInput,
 * which perform's wait loop reads; doKeyEvent turns the focus into a choice, and onDraw highlights
 * each button by the live focus or else by the stored choice. On exit the level fades out; only if
 * the choice differs from the saved language does it store it, save the config and reload
 * resources.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

public class LLanguage extends Level implements Const, Animatable, ConstAnimation {

	protected boolean levelExit = false;
	private int mouseFocus = -1;
	/**
	 * Set to 2 in LoadData, then 3 and 4 in initData; paint draws nothing until it reaches 4.
	 */
	private byte level_state = 1;
	private boolean hasInput = false;
	private int game_state = game_state_fade_in;
	private long frames = 0;
	private LLanguage self;
	private byte lan;

	private int curMouseFocus = -1;

	/**
	 * Focus value of the chosen language, kept one above DataManager's language index. So
	 * focus_lan_traditional 1, focus_lan_simplify 2 and focus_lan_english 3 match indices 0, 1 and
	 * 2.
	 */
	private int newSelectedFocus = 0;

	private static final int game_state_fade_in = 0;
	private static final int game_state_desc_select = 1;
	private static final int focus_back = 0;
	private static final int focus_lan_simplify = 2;
	private static final int focus_lan_english = 3;
	private static final int focus_lan_traditional = 1;

	public static boolean goGame = false;

	public LLanguage() {
		super();
		Trace.println("------KLLanguage.construct.");
		newSelectedFocus = DataManager.instance.getLanIndex() + 1;
	}

	public void dispose() {
		super.dispose();
		LMain.disposeAnimation(191);
	}

	public static void loadRes() {
		LMain.loadAnimation(190);
		LMain.loadAnimation(191);
		LMain.loadAnimation(114);
		LMain.loadAnimation(115);
	}

	protected void LoadData(ProgressEx prog) {
		Trace.println("---KLLanguage.loadData");

		level_state = 2;
		loadRes();
	}

	/**
	 * Must run before levelFadeIn, because the fades animate self, which is set here.
	 */
	protected void initData(ProgressEx prog) {
		level_state = 3;
		game_state = game_state_fade_in;
		self = this;
		goGame = false;
		start();

		level_state = 4;
	}

	private boolean fadingIn = false;
	private boolean fadingOut = false;

	private int pressedFocus = -1;

	private void doNormalKey() {
		// Action value 4 ends the level without touching newSelectedFocus, so perform finds no
		// change and saves nothing.
		if (action == 4) {
			Trace.println("action b return");
			levelExit = true;
		}
	}

	private void doKeyEvent() {
		switch (game_state) {
		case game_state_desc_select:
			switch (mouseFocus) {

			case focus_back:
				Trace.println("---now start game.");
				levelExit = true;
				break;
			// Picking focus_lan_english (3) sets newSelectedFocus to 3. If that differs from the
			// saved choice, perform later stores it as language index 2.
			case focus_lan_traditional:
			case focus_lan_simplify:
			case focus_lan_english:
				Trace.println("nweFocus:" + newSelectedFocus);
				newSelectedFocus = mouseFocus;
				levelExit = true;
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				break;
			}
		case game_state_fade_in:
		default:
			break;
		}
	}

	protected Level perform() throws Exception {
		LoadData(null);
		initData(null);
		levelFadeIn();

		while (true) {
			hasInput = false;
			// Each pass syncs at 40 and steps animations. The wait ends when pointerReleased sets
			// hasInput or doNormalKey sets levelExit.
			while (!hasInput && !levelExit) {
				sync(40L);
				update();
				doNormalKey();
			}

			// Runs only after the wait loop ends, acting on the mouseFocus left by the last
			// release.
			doKeyEvent();
			if (levelExit) {
				levelFadeOut();

				// language changed: store it and reload the resources
				if (newSelectedFocus != DataManager.instance.getLanIndex() + 1) {
					// Converts back from focus to index, e.g. newSelectedFocus 2 is stored as
					// index 1.
					DataManager.instance.setLanIdx((byte) (newSelectedFocus - 1));
					Trace.println("------------------------------set lan to:"
							+ DataManager.instance.getLanIndex());
					DataManager.instance.saveGameConfigData();
					LMain.reloadRes();
				}

				// dispose frees animation 191, and the level then returns null instead of a next
				// Level.
				dispose();
				return null;
			} else {
				// Clears mouseFocus and key state so the highlight and the next doKeyEvent start
				// from no focus.
				focusReset();
			}
		}
	}

	private void levelFadeIn() {
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha a12 = new AnimationAlpha(self, 0,
				255, 0, (int) logoFadeIn);
		add(a12);
		// The end listener clears fadingIn, which releases the wait loop below.
		a12.AdjustAnimationStartParam();
		a12.setAnimationEndListener(new AnimationEndListener() {

			public void onActionEndEvent() {
				Trace.println("--now fadingIn finish");
				fadingIn = false;
			}
		});
		fadingIn = true;

		// Blocks in a sync and update loop until the animation ends. Only then does game_state
		// become game_state_desc_select, which getFocus and doKeyEvent need before they react to
		// taps.
		while (fadingIn) {
			sync(40L);
			update();
		}
		game_state = game_state_desc_select;
	}

	/**
	 * Mirrors levelFadeIn with alpha going from 255 to 0 and without AdjustAnimationStartParam. It
	 * waits until the listener clears fadingOut.
	 */
	private void levelFadeOut() {
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha a12 = new AnimationAlpha(self, 255, 0, 0,
				(int) logoFadeIn);
		add(a12);
		a12.setAnimationEndListener(new AnimationEndListener() {

			public void onActionEndEvent() {
				fadingOut = false;
			}
		});
		fadingOut = true;

		while (fadingOut) {
			update();
			sync(40L);
		}
	}

	/**
	 * Advances the updater with a factor of 1.0, feeds the returned delta to Level.update so
	 * animations step, and counts frames. An exception is printed and that frame is skipped rather
	 * than ending the loop.
	 */
	private void update() {
		try {
			long deltaTime = updator.update(1.0f);
			update(deltaTime);

			frames += 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is cleared or drawn before initData sets level_state to 4.
	 */
	protected void paint(Graphics g) {
		if (level_state == 4) {
			UT.clearCanvas(g, 0, 0, 0);
			try {
				onDraw(g);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void onDraw(Graphics g) {
		switch (game_state) {
		case game_state_desc_select:
		case game_state_fade_in:
        {
        	LMain.animations[114].paint(g,self, 0,0,0);
        	
        	// Each button uses frame 1 of animation 190 when highlighted and frame 0 otherwise.
        	// While mouseFocus is in 1..3 it alone decides; otherwise the stored newSelectedFocus
        	// does. For example, with no touch and newSelectedFocus 2, only the button at
        	// levelLanguage_coord[2] gets frame 1.
        	int backIndex =0;
			if (mouseFocus >= focus_lan_traditional && mouseFocus <= focus_lan_english) {
				//select by focus
				if(mouseFocus==focus_lan_english){
					backIndex=1;
				}else{
					backIndex=0;
				}
			  }else{
				  //select by newSelected
				  if(newSelectedFocus==focus_lan_english){
				    	backIndex=1;
				    }else{
				    	backIndex=0;
				    }
			  }
        	LMain.animations[190].paint(g,self, backIndex, levelLanguage_coord[0][0], levelLanguage_coord[0][1]);
        	// Label frame 2 is drawn at slot 0 plus the offset in levelLanguage_coord[3]. Slot 0
        	// is the focus_lan_english button, matching getFocus.
        	LMain.animations[191].paint(g,self,2, levelLanguage_coord[0][0]+levelLanguage_coord[3][0], levelLanguage_coord[0][1]+levelLanguage_coord[3][1], 0, 17);
        	
        	if (mouseFocus >= focus_lan_traditional && mouseFocus <= focus_lan_english) {
			  //select by focus
				if(mouseFocus==focus_lan_traditional){
					backIndex=1;
				}else{
					backIndex=0;
				}
			}else{
				  //select by newSelected
				    if(newSelectedFocus==focus_lan_traditional){
				    	backIndex=1;
				    }else{
				    	backIndex=0;
				    }
			}
        	// Slot 1 is the focus_lan_traditional button with label frame 0. Slot 2 below is
        	// focus_lan_simplify with label frame 1.
        	LMain.animations[190].paint(g,self, backIndex, levelLanguage_coord[1][0], levelLanguage_coord[1][1]);
        	LMain.animations[191].paint(g,self,0, levelLanguage_coord[1][0]+levelLanguage_coord[3][0], levelLanguage_coord[1][1]+levelLanguage_coord[3][1], 0, 17);
        	
        	if (mouseFocus >= focus_lan_traditional && mouseFocus <= focus_lan_english) {
  			//select by focus
  				if(mouseFocus==focus_lan_simplify){
  					backIndex=1;
  				}else{
  					backIndex=0;
  				}
  			}else{
  				  //select by newSelected
  				    if(newSelectedFocus==focus_lan_simplify){
  				    	backIndex=1;
  				    }else{
  				    	backIndex=0;
  				    }
  			}
        	LMain.animations[190].paint(g,self, backIndex, levelLanguage_coord[2][0], levelLanguage_coord[2][1]);
        	LMain.animations[191].paint(g,self,1, levelLanguage_coord[2][0]+levelLanguage_coord[3][0], levelLanguage_coord[2][1]+levelLanguage_coord[3][1], 0, 17);
        	
        	LMain.animations[115].paint(g,self,0,0,0);
        	LMain.animations[115].paint(g,self,0,0,320,1, 36);
        }
        	break;
        default:
        	break;
        
		}
	}

	private void focusReset() {
		mouseFocus = -1;
		keyReset();
	}

	/**
	 * Hit-tests the three buttons in slot order 0, 1, 2, using the size from
	 * matrix_list[190][0][0], and the first hit wins. It returns -1 during fade in, after
	 * levelExit, or when no button is hit.
	 */
	protected int getFocus(int x, int y) {
		if (levelExit) {
			curMouseFocus = -1;
			return curMouseFocus;
		}
		curMouseFocus = -1; 

		switch (game_state) {
		case game_state_desc_select:
			if (UT.isIn(x, y, levelLanguage_coord[0][0], levelLanguage_coord[0][1], matrix_list[190][0][0][0],
					 matrix_list[190][0][0][1],50,30)) {
				curMouseFocus=focus_lan_english;
			}else if(UT.isIn(x, y, levelLanguage_coord[1][0], levelLanguage_coord[1][1], matrix_list[190][0][0][0],
					matrix_list[190][0][0][1],50,30)){
					curMouseFocus=focus_lan_traditional;
			}
			else if(UT.isIn(x, y, levelLanguage_coord[2][0], levelLanguage_coord[2][1], matrix_list[190][0][0][0],
					matrix_list[190][0][0][1],50,30)){
					curMouseFocus=focus_lan_simplify;
			}

			break;
		case game_state_fade_in:
		default:
			break;
		}
		
		return curMouseFocus;
	}

	protected boolean pointerPressed(int x, int y) {
		mouseFocus = getFocus(x, y);
		pressedFocus = mouseFocus;
		return true;
	}

	protected boolean pointerDragged(int x, int y) {
		mouseFocus = getFocus(x, y);
		try {
			// Each drag event holds the calling thread for 80 ms before returning.
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return true;
	}

	protected boolean pointerReleased(int x, int y) {
		mouseFocus = getFocus(x, y);
		curMouseFocus = -1;

		// Only a release over a button ends perform's wait; releasing elsewhere leaves hasInput
		// false.
		if (mouseFocus >= 0) {
			hasInput = true;
			return true;
		}
		return false;
	}

	/**
	 * Implements Animatable for the fade animations. Only alpha is stored; position stays 0,0 and
	 * scale stays 1, and the x, y and scale setters ignore their input.
	 */
	public int getAlpha() {
		return this.alpha;
	}

	private int alpha = 255;

	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setX(int x) {

	}

	public void setY(int y) {

	}

	public float getScaleX() {
		return 1;
	}

	public float getScaleY() {
		return 1;
	}

	public void setScaleX(float scaleX) {

	}

	public void setScaleY(float scaleY) {

	}

}
