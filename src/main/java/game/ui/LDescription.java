/*
 * A paged help screen with seven pages, swapped by horizontal swipes, plus a back button that
 * leaves the screen. perform loads the animations, builds the page dots and the word overlay, and
 * fades in. It then waits frame by frame until a pointer handler sets hasInput or levelExit.
 * doKeyEvent acts on the chosen mouseFocus, and a page change blocks while its slide and fade
 * animations run. onDraw chooses between the static page and the moving pair held in
 * animObjSupport and animObjLead. As an Animatable, the level is also the target of its own
 * fade-in and fade-out alpha animations.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationTranslate;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.tool.Trace;
import game.tool.UT;

public class LDescription extends Level implements Const, Animatable {

	private byte lan;
	private LDescription self;

	/**
	 * Horizontal drag distance in pixels that counts as one swipe. pointerDragged moves the drag
	 * origin after each swipe, so a long drag can trigger another swipe every 48 pixels.
	 */
	private int scrollOffset = 48;
	/**
	 * Transition length. Fades run over the first half (0 to tranTime/2) or the second half
	 * (tranTime/2 to tranTime), and slides run from 0 to tranTime with a second leg ending at
	 * tranTime + 100.
	 */
	private int tranTime = 400;

	protected boolean levelExit = false;

	/**
	 * Focus chosen by the pointer handlers and read once by doKeyEvent. It holds one of the
	 * focus_* values, and -1 means no action.
	 */
	private int mouseFocus = -1;

	// data
	private byte level_state = 1;
	private boolean hasInput = false;
	
	private static final int game_state_fade_in = 0;
	private static final int game_state_desc_select = 1;

	/**
	 * Stays at fade_in until levelFadeIn completes, so doKeyEvent ignores any input that arrives
	 * before then.
	 */
	private int game_state = game_state_fade_in;
	
	/**
	 * pageIndex + 126 selects the page animation, so pages 0 to 6 map to animations 126 to 132,
	 * all inside the range that loadRes loads.
	 */
	private static final int page_index_enemy = 0;
	private static final int page_index_hero = 1;
	private static final int page_index_tower = 2;
	private static final int page_index_skill_1 = 3;
	private static final int page_index_skill_2 = 4;
	private static final int page_index_param = 5;
	private static final int page_index_about = 6;
	
	private static final int page_count = 7;
	
	private static final int focus_sfx_back = 0;
	private static final int focus_page_previous = 1;
	private static final int focus_page_next = 2;
	
	private long frames = 0;
	/**
	 * Set to 0 while the pointer is over the back button, which makes onDraw paint frame 1 of
	 * animation 120 instead of frame 0.
	 */
	private int selectIndex = -1;
	private int curMouseFocus = -1;
	private int pageIndex = 0;
	 
	
	private final String tag = "LDescription";
	
	private final int shakeTime = 100;
	private boolean fadingIn = false;
	private boolean fadingOut = false;
	
	/**
	 * One dot per page; frame 0 marks the current page and frame 1 marks every other page.
	 */
	private AnimatableObject[] animObjDots = null;
	/**
	 * Non-null only during a page transition. onDraw tests this field alone and then renders
	 * animObjLead as well, so both must be set together.
	 */
	private AnimatableObject animObjSupport = null;
	private AnimatableObject animObjLead = null;
	/**
	 * Same pairing as above: while this is non-null, onDraw renders both description objects
	 * instead of the static description frame.
	 */
	private AnimatableObject animObjDescSupport = null;
	private AnimatableObject animObjDescLead = null;
	/**
	 * Overlay bound to animation 136 on the two skill pages, 137 on the param page, and -1
	 * (nothing) on all other pages.
	 */
	private AnimatableObject animObjDescWord = null;
	
	/**
	 * Focus at press time. A release counts only if it lands on this same focus.
	 */
	private int pressedFocus = -1;
	private int[] pressedPos = new int[2];
	
	private int arrowState = 0;
	
	private boolean reset = true;

	private boolean pre = false;
	
	public LDescription() {
		LGameSetting.mouseFocus = -1;
	}

	

	public void dispose() {
		super.dispose();
		disposeRes();
	}
	/**
	 * Loads animations 126 to 137 plus 114, 115, 166 and 120, which onDraw paints as the
	 * background, dividers, bottom frame and back button.
	 */
	public void loadRes(){
		for(int i = 126; i <= 137; i++)
			LMain.loadAnimation(i);
		LMain.loadAnimation(114);
		LMain.loadAnimation(115);
		LMain.loadAnimation(166);
		LMain.loadAnimation(120);
	}
	
	public void disposeRes() {
		Trace.println(tag, "LDescription.disposeRes()");
		for(int i = 126; i <= 137; i++)
			LMain.disposeAnimation(i);
		LMain.disposeAnimation(115);
		LMain.disposeAnimation(166);
		LMain.disposeAnimation(120);
	}

	/**
	 * level_state moves from 2 to 3 to 4 across loading and init. paint draws nothing until it
	 * reaches 4, so half-built fields are never rendered.
	 */
	protected void LoadData(ProgressEx prog) {
		this.level_state = 2;
		loadRes();
	}

	protected void initData(ProgressEx p) {

		level_state = 3;
		game_state = game_state_fade_in;
		self = this;
		
		pageIndex = page_index_enemy;
		
		animObjDots = new AnimatableObject[page_count];
		for(int i = 0; i < page_count; i++){
			// Dots are placed at desc_coord rows 2 to 8, one row per page.
			animObjDots[i] = new AnimatableObject(135, i == pageIndex ? 0:1);
			animObjDots[i].setX(desc_coord[i+2][0]);
			animObjDots[i].setY(desc_coord[i+2][1]);
		}
		
		animObjDescWord = new AnimatableObject(-1, 0);
		// The overlay position is measured back from the right and bottom edges of a 480 by 320
		// screen.
		animObjDescWord.setX(480 - desc_coord[12][0]);
		animObjDescWord.setY(320 - desc_coord[12][1]);
		
		start();

		level_state = 4;
		
	}

	/**
	 * Polled every frame in perform's wait loop; when Level.action equals 4 the screen exits
	 * without a touch.
	 */
	private void doNormalKey() {
		if(Level.action == 4) {
			Trace.println("action b return");
			this.levelExit = true;
		}
	}
	
	/**
	 * If the overlay already shows something, it fades out over the first half of tranTime. The
	 * end listener then rebinds it for the new pageIndex and fades it in over the second half.
	 * With nothing showing, it binds directly and only fades in. The method reads pageIndex, so
	 * callers must update it first, as doKeyEvent does.
	 */
	private void wordChangeAnim(){
		if(animObjDescWord.getAnimation() != null){//消失
			AnimationAlpha wordAlpha = new AnimationAlpha(animObjDescWord, 255, 0, 0, tranTime / 2);
			wordAlpha.AdjustAnimationStartParam();
			add(wordAlpha);
			wordAlpha.setAnimationEndListener(new AnimationEndListener() {
				
				@Override
				public void onActionEndEvent() {
					boolean hasAnim = false;
					if(pageIndex == page_index_skill_1 || pageIndex == page_index_skill_2){
						hasAnim = true;
						animObjDescWord.bindAnimation(136, 0);
					}else 
						if(pageIndex == page_index_param){
						hasAnim = true;
						animObjDescWord.bindAnimation(137, 0);
					}else{
						animObjDescWord.bindAnimation(-1, 0);
					}
					if(hasAnim){//有动画的出现
						AnimationAlpha wordAlpha = new AnimationAlpha(animObjDescWord, 0, 255, tranTime / 2, tranTime);
						add(wordAlpha);
					}
				}
			});
		}else{//本来没有的时候直接出现
			boolean hasAnim = false;
			if(pageIndex == page_index_skill_1 || pageIndex == page_index_skill_2){
				hasAnim = true;
				animObjDescWord.bindAnimation(136, 0);
			}else if(pageIndex == page_index_param){
				hasAnim = true;
				animObjDescWord.bindAnimation(137, 0);
			}
			if(hasAnim){//有动画的出现
				AnimationAlpha wordAlpha = new AnimationAlpha(animObjDescWord, 0, 255, tranTime / 2, tranTime);
				wordAlpha.AdjustAnimationStartParam();
				add(wordAlpha);
			}
		}
		
	}
	/**
	 * Example, previous from page 3. Page 3 slides from x=240 toward bag_coord[20][0]+720 and then
	 * to 720, while its description and dot fade out. pageIndex becomes 2, and page 2 slides in
	 * from x=-240 to 240. Dot 3's listener computes (2+1)%7 = 3 and rebinds it to frame 1, and dot
	 * 2's listener rebinds dot 2 to frame 0. Both dots fade back in over the second half.
	 */
	private void doKeyEvent() {

		switch (game_state) {
		case game_state_fade_in://could not be trigger
			
			break;
		case game_state_desc_select:

			switch (mouseFocus) {
			case focus_sfx_back:
				levelExit = true;
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				break;
			case focus_page_previous:
				// Previous does nothing on the first page (enemy, index 0).
				if(pageIndex != page_index_enemy){
					// Drops any queued animations before the transition is queued.
					animController.clear();
					animObjSupport = new AnimatableObject(pageIndex + 126, 0);
					AnimationTranslate supportTran = new AnimationTranslate(animObjSupport, (byte)0, 240, 160, bag_coord[20][0] + 720, 160, 0, tranTime);
					supportTran.AdjustAnimationStartParam();
					add(supportTran);
					AnimationTranslate supportTran1 = new AnimationTranslate(animObjSupport, (byte)0, bag_coord[20][0] + 720, 160, 720, 160, tranTime, tranTime + 100);
					supportTran1.AdjustAnimationStartParam();
					add(supportTran1);

					animObjDescSupport = new AnimatableObject(133, pageIndex);
					AnimationAlpha supportAlpha = new AnimationAlpha(animObjDescSupport, 255, 0, 0, tranTime / 2);
					supportAlpha.AdjustAnimationStartParam();
					add(supportAlpha);
					
					AnimationAlpha dotAlpha = new AnimationAlpha(animObjDots[pageIndex], 255, 0, 0, tranTime / 2);
					dotAlpha.AdjustAnimationStartParam();
					add(dotAlpha);
					dotAlpha.setAnimationEndListener(new AnimationEndListener() {
						
						@Override
						public void onActionEndEvent() {
							// Fires after pageIndex has been decremented, so pageIndex + 1 is the
							// page that was left.
							animObjDots[(pageIndex + 1) % page_count].bindAnimation(135, 1);
						}
					});
					AnimationAlpha dotAlpha1 = new AnimationAlpha(animObjDots[pageIndex], 0, 255, tranTime / 2, tranTime);
					add(dotAlpha1);
					pageIndex --;
					if(pageIndex < 0)
						pageIndex += page_count;

					animObjLead = new AnimatableObject(pageIndex + 126, 0);
					AnimationTranslate leadTran = new AnimationTranslate(animObjLead, (byte)0, -240, 160, bag_coord[20][0] + 240, 160, 0, tranTime);
					leadTran.AdjustAnimationStartParam();
					add(leadTran);
					AnimationTranslate leadTran1 = new AnimationTranslate(animObjLead, (byte)0, bag_coord[20][0] + 240, 160, 240, 160, tranTime, tranTime + 100);
					leadTran1.AdjustAnimationStartParam();
					add(leadTran1);
					
					animObjDescLead = new AnimatableObject(133, pageIndex);
					AnimationAlpha leadAlpha = new AnimationAlpha(animObjDescLead, 0, 255, tranTime / 2, tranTime);
					leadAlpha.AdjustAnimationStartParam();
					add(leadAlpha);
					AnimationAlpha dotAlpha2 = new AnimationAlpha(animObjDots[pageIndex], 255, 0, 0, tranTime / 2);
					dotAlpha2.AdjustAnimationStartParam();
					add(dotAlpha2);
					dotAlpha2.setAnimationEndListener(new AnimationEndListener() {
						
						@Override
						public void onActionEndEvent() {
							animObjDots[pageIndex].bindAnimation(135, 0);
						}
					});
					AnimationAlpha dotAlpha3 = new AnimationAlpha(animObjDots[pageIndex], 0, 255, tranTime / 2, tranTime);
					add(dotAlpha3);
					
					wordChangeAnim();
					
					// Runs frames here until every queued animation finishes, so no input is
					// handled mid-transition. Clearing the four objects afterwards returns onDraw
					// to the static page.
					while(animController.haveAnim()){ 
						update();
						sync(40);
					}
					animObjSupport = null;
					animObjLead = null;
					animObjDescSupport = null;
					animObjDescLead = null;
				}
				break;
			case focus_page_next:
				// Next does nothing on the last page (about, index 6).
				if(pageIndex != page_index_about){
					animObjSupport = new AnimatableObject(pageIndex + 126, 0);
					AnimationTranslate supportTran = new AnimationTranslate(animObjSupport, (byte)0, 240, 160, -240 - bag_coord[20][0], 160, 0, tranTime);
					supportTran.AdjustAnimationStartParam();
					add(supportTran);
					AnimationTranslate supportTran1 = new AnimationTranslate(animObjSupport, (byte)0, -240 - bag_coord[20][0], 160, -240, 160, tranTime, tranTime + 100);
					supportTran1.AdjustAnimationStartParam();
					add(supportTran1);

					animObjDescSupport = new AnimatableObject(133, pageIndex);
					AnimationAlpha supportAlpha = new AnimationAlpha(animObjDescSupport, 255, 0, 0, tranTime / 2);
					supportAlpha.AdjustAnimationStartParam();
					add(supportAlpha);
					
					AnimationAlpha dotAlpha = new AnimationAlpha(animObjDots[pageIndex], 255, 0, 0, tranTime / 2);
					dotAlpha.AdjustAnimationStartParam();
					add(dotAlpha);
					dotAlpha.setAnimationEndListener(new AnimationEndListener() {
						
						@Override
						public void onActionEndEvent() {
							// Fires after pageIndex++, so this expression names the page just
							// left. From page 0, pageIndex is 1 and (1 - 1 + 7) % 7 = 0.
							animObjDots[(pageIndex - 1 + page_count) % page_count].bindAnimation(135, 1);
						}
					});
					AnimationAlpha dotAlpha1 = new AnimationAlpha(animObjDots[pageIndex], 0, 255, tranTime / 2, tranTime);
					add(dotAlpha1);
					pageIndex ++;
					if(pageIndex >= page_count)
						pageIndex -= page_count;
					
					animObjLead = new AnimatableObject(pageIndex + 126, 0);
					// Mirror of the previous-page slide: the new page enters from x=720 and the
					// old page leaves toward the left.
					AnimationTranslate leadTran = new AnimationTranslate(animObjLead, (byte)0, 720, 160, 240 - bag_coord[20][0], 160, 0, tranTime);
					leadTran.AdjustAnimationStartParam();
					add(leadTran);
					AnimationTranslate leadTran1 = new AnimationTranslate(animObjLead, (byte)0, 240 - bag_coord[20][0], 160, 240, 160, tranTime, tranTime + 100);
					leadTran1.AdjustAnimationStartParam();
					add(leadTran1);
					
					animObjDescLead = new AnimatableObject(133, pageIndex);
					AnimationAlpha leadAlpha = new AnimationAlpha(animObjDescLead, 0, 255, tranTime / 2, tranTime);
					leadAlpha.AdjustAnimationStartParam();
					add(leadAlpha);
					
					AnimationAlpha dotAlpha2 = new AnimationAlpha(animObjDots[pageIndex], 255, 0, 0, tranTime / 2);
					dotAlpha2.AdjustAnimationStartParam();
					add(dotAlpha2);
					dotAlpha2.setAnimationEndListener(new AnimationEndListener() {
						
						@Override
						public void onActionEndEvent() {
							animObjDots[pageIndex].bindAnimation(135, 0);
						}
					});
					AnimationAlpha dotAlpha3 = new AnimationAlpha(animObjDots[pageIndex], 0, 255, tranTime / 2, tranTime);
					add(dotAlpha3);
					
					wordChangeAnim();
					
					while(animController.haveAnim()){ 
						update();
						sync(40);
					}
					animObjSupport = null;
					animObjLead = null;
					animObjDescSupport = null;
					animObjDescLead = null;
				}
				break;
			}
			break;
		}
	 
	}

	/**
	 * Loading, init and fade-in must run in this order before the input loop. Each pass waits for
	 * one input, applies it, then clears focus. The level returns null only after fading out and
	 * releasing its animations.
	 */
	protected Level perform() throws Exception {
		LoadData(null);
		initData(null);
		
		levelFadeIn();
		while (true) {

			hasInput = false;

			while (!hasInput && !levelExit) {

				update();
				sync(40);
				doNormalKey();
			}
			doKeyEvent();

			if (levelExit) {
				levelFadeOut();
				disposeRes();
				return null;
			}

			// Clears mouseFocus so the same action is not replayed on the next pass.
			focusReset();
		}
	}

	/**
	 * Fades the level's own alpha from 0 to 255 over 350 and blocks until the end listener clears
	 * fadingIn. Only then does input start to take effect.
	 */
	private void levelFadeIn() {
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha fadeIn = new AnimationAlpha(self,
				0, 255, 0, (int) logoFadeIn);
		add(fadeIn);
		fadeIn.AdjustAnimationStartParam();
		fadeIn.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				fadingIn = false;

			}
		});
		fadingIn = true;
		while (fadingIn) {
			update();
			sync(40);
		}

		game_state = game_state_desc_select;
	}
	
	/**
	 * Clears queued animations, then blocks while the level's alpha fades from 255 to 0.
	 */
	private void levelFadeOut(){
		animController.clear();
		long logoFadeIn = 350;
		AnimationAlpha fadeIn = new AnimationAlpha(self,
				255, 0, 0, (int) logoFadeIn);
		add(fadeIn);
		fadeIn.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				fadingOut = false;

			}
		});
		fadingOut = true;
		while (fadingOut) {
			update();
			sync(40);
		}
	}

	/**
	 * Advances the animation updater by one step and counts the frame. Exceptions are printed and
	 * swallowed so the blocking loops keep running.
	 */
	private void update() {
		try {

			update(updator.update(1f));
			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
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


	/**
	 * Paints back to front: background, page (or the sliding pair), dividers except on the about
	 * page, description, the two headers lifted by their matrix height, dots, word overlay, bottom
	 * frame and back button.
	 */
	private void onDraw(Graphics g) {
		switch (game_state) {
		case game_state_fade_in:
		case game_state_desc_select:
			LMain.animations[114].paint(g, self, 0, 0, 0);
			if(animObjSupport != null){
				animObjSupport.render(g, 3);
				animObjLead.render(g, 3);
			}else
				LMain.animations[pageIndex + 126].paint(g, self, 0, 240, 160, 0, 3);
			
			if(pageIndex != page_index_about){
				LMain.animations[115].paint(g, self, 0, 0, 0);
				LMain.animations[115].paint(g, self, 0, 0, 320, 1, 36);
			}
			
			if(animObjDescSupport != null){
				animObjDescSupport.render(g, 480 - desc_coord[11][0] + 3, desc_coord[11][1], 24);
				animObjDescLead.render(g, 480 - desc_coord[11][0] + 3, desc_coord[11][1], 24);
			}else
				LMain.animations[133].paint(g, self, pageIndex, 480 - desc_coord[11][0] + 3, desc_coord[11][1], 0, 24);
			
			LMain.animations[134].paint(g, self, 0, desc_coord[0][0], desc_coord[0][1] - ConstAnimation.matrix_list[134][0][0][1]);
			LMain.animations[134].paint(g, self, 1, desc_coord[1][0], desc_coord[1][1] - ConstAnimation.matrix_list[134][0][0][1]);
			
			for(int i = 0; i < page_count; i++)
				animObjDots[i].render(g, self);
			
			animObjDescWord.render(g, 40);
			
			//底框
			LMain.animations[166].paint(g, self, 0, bag_coord[23][0], bag_coord[23][1]);
			
			//返回键
			LMain.animations[120].paint(g, self, curMouseFocus == 0 ? 1:0, setting_coord[10][0], setting_coord[10][1]);
			break;
		default:
			break;
		}
	}
	private int alpha = 255;
	private void focusReset(){
		mouseFocus = -1;
		keyReset();
	}
	/**
	 * Returns -1 once exit is requested. Only in desc_select does it hit-test the back button
	 * against the size of animation 120 from matrix_list, giving 0 on a hit.
	 */
	protected int getFocus(int tx, int ty) {
		if (levelExit) {
			curMouseFocus = -1;
			return curMouseFocus;
		}
		curMouseFocus = -1;
		switch(game_state){
		case game_state_desc_select:
			if (UT.isIn(tx, ty, setting_coord[10][0],
					setting_coord[10][1],
					ConstAnimation.matrix_list[120][0][0][0],
					ConstAnimation.matrix_list[120][0][0][1], 50, 50)) {
				curMouseFocus = 0;
			}
			break;
		}
		
		return curMouseFocus;
	}

	/**
	 * Records the press focus and position, which serves as the drag origin for swipes.
	 */
	protected boolean pointerPressed(int x, int y) {
		mouseFocus = getFocus(x, y);
		pressedFocus = mouseFocus;
		pressedPos[0] = x;
		pressedPos[1] = y;
		return true;
	};

	/**
	 * Example: a press at x=100 dragged to x=150 gives a difference of 50, which is at least 48.
	 * The drag is rightward, so it selects the previous page and moves the origin to 150. Each
	 * drag event also sleeps 80 ms, which slows how often drags are handled.
	 */
	protected boolean pointerDragged(int x, int y) {
		getFocus(x, y);
		
		if(Math.abs(x - pressedPos[0]) >= scrollOffset){
			hasInput = true;
			boolean increase;
			if(x - pressedPos[0] > 0)
				increase = true;
			else
				increase = false;
			if(increase)
				mouseFocus = focus_page_previous;
			else
				mouseFocus = focus_page_next;
			pressedPos[0] = x;
			pressedPos[1] = y;
		}
		
		try {
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	};

	/**
	 * A press on the back button released elsewhere gives mismatched focus, so mouseFocus becomes
	 * -1 and nothing happens.
	 */
	protected boolean pointerReleased(int x, int y) {
		mouseFocus = getFocus(x, y);
		if(pressedFocus != mouseFocus)
			mouseFocus = -1;
		curMouseFocus = -1;
		arrowState = 0;
		if (mouseFocus >= 0)
			hasInput = true;
		return true;
	};
	/**
	 * The Animatable position is fixed at 0,0, scale is always 1 and those setters ignore their
	 * input; only alpha is stored, which is what the fade animations change.
	 */
	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public void setX(int x) {

	}

	public void setY(int y) {

	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return this.alpha;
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
