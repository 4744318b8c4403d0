/*
 * Shows one full-screen image as a blocking level. perform loads its animation, fades the level's
 * alpha in over 2000 ms and waits until a release or action 4 sets levelExit. It then fades out
 * over the same time and disposes the animation. getFocus answers skip for every point until exit,
 * so any release ends the screen once fade-in is over. Releases that arrive during the fade-in are
 * lost because the loop resets hasInput before it waits.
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
import game.tool.UT;

public class LToBeContinued extends Level implements Const, Animatable, ConstAnimation {
	private static final int focus_skip = 0;

	private static final int game_state_fade_in = 0;
	private static final int game_state_desc_select = 1;

	private byte lan;
	private LToBeContinued self;
	/**
	 * Duration of both the fade-in and the fade-out.
	 */
	private int logoFadeTime = 2000;

	protected boolean levelExit = false;
	private int mouseFocus = -1;
	/**
	 * Becomes 4 after initData; paint draws only at that value.
	 */
	private byte level_state = 1;
	private boolean hasInput = false;
	private int game_state = game_state_fade_in;
	private long frames = 0;

	private int curMouseFocus = -1;
	private boolean fadingIn = false;
	private boolean fadingOut = false;
	private int pressedFocus = -1;

	/**
	 * Releases the one animation this level loads, then hands over to Level's own dispose.
	 */
	public void dispose() {
		for (int i = 268; i <= 268; i++) {
			LMain.disposeAnimation(i);
		}
		super.dispose();
	}

	public static void loadRes() {
		for (int i = 268; i <= 268; i++) {
			LMain.loadAnimation(i);
		}
	}

	protected void LoadData(ProgressEx prog) {
		this.level_state = 2;
		loadRes();
	}

	protected void initData(ProgressEx prog) {
		this.level_state = 3;
		this.game_state = game_state_fade_in;
		this.self = this;

		start();
		this.level_state = 4;
	}

	private void doNormalKey() {
		if (action == 4) {
			levelExit = true;
		}
	}

	private void doKeyEvent() {
		switch (this.game_state) {
		case game_state_fade_in:
			break;
		case game_state_desc_select:
			switch (mouseFocus) {
			case focus_skip:
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				levelExit = true;
				break;
			}
			break;
		}
	}

	protected Level perform() throws Exception {
		LoadData(null);
		initData(null);
		levelFadeIn();
		do {
			// Clearing here drops any release seen during the fade-in or earlier passes.
			hasInput = false;
			while (!hasInput && !levelExit) {
				sync(40);
				update();
				doNormalKey();
			}
			// Ignored during fade-in; in description select, a skip focus plays the touch sound
			// and sets levelExit, which ends the do-while.
			doKeyEvent();
		} while (!levelExit);

		// 离开此界面
		levelFadeOut();

		// Disposes inside perform, so the caller receives null with the resources already freed.
		dispose();
		return null;
	}

	/**
	 * Blocks until the end listener clears fadingIn, then enables skipping by switching to
	 * description select.
	 */
	private void levelFadeIn() {
		animController.clear();
		AnimationAlpha fadeIn = new AnimationAlpha(self, 0, 255, 0,
				(int) logoFadeTime);
		add(fadeIn);
		fadeIn.AdjustAnimationStartParam();
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			public void onActionEndEvent() {
				fadingIn = false;
			}
		});
		fadingIn = true;
		while (fadingIn) {
			sync(40);
			update();
		}
		game_state = game_state_desc_select;
	}

	private void levelFadeOut() {
		animController.clear();
		AnimationAlpha fadeIn = new AnimationAlpha(self, 255, 0, 0,
				(int) logoFadeTime);
		add(fadeIn);
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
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

	private void update() {
		try {
			update(updator.update(1.0f));
			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void paint(Graphics g) {
		if (this.level_state == 4) {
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
			case game_state_fade_in:
			case game_state_desc_select:
				{
					// 背景图
					LMain.animations[268].paint(
						g,
						self,
						0, 0, 0);
				}
				break;
		}
	}

	/**
	 * Presses are not consumed; only releases matter here.
	 */
	protected boolean pointerPressed(int x, int y) {
		return false;
	}

	protected boolean pointerDragged(int x, int y) {
		// Each drag event blocks the callback thread for 80 ms and is not consumed.
		try {
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Every point maps to skip unless an exit is already underway.
	 */
	protected int getFocus(int px, int py) {
		if (levelExit) {
			curMouseFocus = -1;
			return -1;
		}

		curMouseFocus = focus_skip;
		return curMouseFocus;
	}

	/**
	 * Clears the hover, and when a focus exists sets hasInput so perform's wait loop ends.
	 */
	protected boolean pointerReleased(int x, int y) {
		mouseFocus = getFocus(x, y);
		curMouseFocus = -1;

		boolean ret = false;
		if (mouseFocus >= 0) {
			hasInput = true;
			ret = true;
		}
		return ret;
	}

	private int alpha = 255;

	public int getAlpha() {
		return alpha;
	}

	/**
	 * Position and scale are fixed and the setters ignore their value; only alpha, driven by the
	 * fades, changes.
	 */
	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public void setAlpha(int value) {
		alpha = value;
	}

	public void setX(int value) {

	}

	public void setY(int value) {

	}

	public float getScaleX() {
		return 1.0f;
	}

	public float getScaleY() {
		return 1.0f;
	}

	public void setScaleX(float value) {

	}

	public void setScaleY(float value) {

	}
}
