/*
 * Level that plays a short intro animation for a boss. The constructor maps the enemy type to
 * resource indices, and perform loads the animation. perform then builds a timed chain of
 * slide-in, hold, fade and zoom on one AnimatableObject and runs sync/update steps until the final
 * zoom sets levelExit. paint draws only after initData moves level_state to 4. The level also
 * implements Animatable, storing only an alpha, so the level fade methods can animate the level
 * itself.
 */
package game.ui;

import android.util.Log;

import com.quadalio.ThreeKTD.LMain;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationTranslate;
import engine.components.KScale;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;

public class LBossAnim extends Level implements Const, Animatable, ConstAnimation {

	private static final String tag = "KLBossAnim";

	/**
	 * Duration used by both level fade animations, in the same time units as the other animation
	 * bounds.
	 */
	private int logoFadeTime = 350;
	protected boolean levelExit = false;
	private int mouseFocus = -1;

	private byte lan;

	private LBossAnim self; // target of the level fade animations

	private static final int focus_skip = 0;

	/**
	 * Advances 1 to 2 in LoadData and 3 to 4 in initData; paint skips drawing until it reaches 4,
	 * so nothing renders before resources are loaded.
	 */
	private byte level_state = 1;
	private boolean hasInput = false;

	private static final int game_state_fade_in = 0;
	private static final int game_state_desc_select = 1;
	private int game_state = game_state_fade_in;

	private long frames = 0;

	private int curMouseFocus = -1;
	private int bossType = 8;

	/**
	 * Defaults equal the type 8 values, so the indices are usable even when the constructor hits
	 * its default branch.
	 */
	private int index_boss_anim = 200;
	private int index_boss_name = 201;

	private boolean fadingIn = false;
	private boolean fadingOut = false;

	private int pressedFocus = -1;

	private static final int[] nameOffset = new int[] { -30, 110 };

	public LBossAnim(int enemyType) {
		this.bossType = enemyType;

		// Types 12 and 13 set only the animation index and keep name index 201. Unknown types log
		// an error and keep the type 8 indices.
		switch (this.bossType) {
			case 8:
				index_boss_anim = 200;
				index_boss_name = 201;
				break;

			case 9:
				index_boss_anim = 376;
				index_boss_name = 377;
				break;

			case 10:
				index_boss_anim = 378;
				index_boss_name = 379;
				break;

			case 11:
				index_boss_anim = 23;
				index_boss_name = 34;
				break;

			case 12:
				index_boss_anim = 26;
				break;
			case 13:
				index_boss_anim = 28;
				break;
			default:
				Log.e(tag, "we need boss info image");
				break;
		}
	}

	public void dispose() {
		super.dispose();
		disposeRes();
	}

	public void disposeRes() {
		// Releases just the animation at index_boss_anim, the same one loadRes loads; the name
		// index is not touched.
		for (int i = index_boss_anim; i <= index_boss_anim; i++) {
			LMain.disposeAnimation(i);
		}
	}

	public void loadRes() {
		for (int i = index_boss_anim; i <= index_boss_anim; i++) {
			LMain.loadAnimation(i);
		}
	}

	protected void LoadData(ProgressEx prog) {
		level_state = 2;
		loadRes();
	}

	protected void initData(ProgressEx prog) {
		level_state = 3;

		game_state = game_state_fade_in;
		// self must be set before any level fade runs, because those animations use it as their
		// target.
		self = this;
		start(); // start level
		level_state = 4;
	}

	private void doNormalKey() {
		if (action == 4) {
			levelExit = true;
		}
	}

	private void doKeyEvent() {
		switch (game_state) {
			case game_state_desc_select:
				switch (mouseFocus) {
				// skip animation
					case focus_skip:
						break;
				}
				break;
		}
	}

	private AnimatableObject anim;

	private void startAnim() {
		// Starts at 80 percent opacity: (int)(255 * 0.8f) = 204, which the later fade takes down
		// to 0.
		anim = new AnimatableObject(index_boss_anim, 0);
		anim.setAlpha((int) (255 * 0.8f));

		int standStillTime = 400;
		int fadeOutTime = 350;

		float scaleFrom = 1.0F;
		float scaleTo = 1.75F;

		float[] slideInStartSpeed = new float[] { 3.0F, 0.0F };

		AnimationTranslate bossSlideIn = null;

		int slideInTime = 1;

		bossSlideIn = new AnimationTranslate(anim, (byte) 0, -ConstAnimation.matrix_list[index_boss_anim][0][0][0], 320, 0, 320,
				slideInStartSpeed[0], slideInStartSpeed[slideInTime], 0);

		// The slide-in's end time T anchors every later stage. The smooth-in runs from T to T+400,
		// then fade and zoom both run from T+400 to T+750. Over that span alpha goes 204 to 0 and
		// scale goes 1.0 to 1.75.
		int slideInTime1 = (int) bossSlideIn.getEndTime();
		bossSlideIn.AdjustAnimationStartParam();
		add(bossSlideIn);
		bossSlideIn.setAnimationEndListener(new AnimationEndListener() {
			public final void onActionEndEvent() {

			}
		});

		AnimationTranslate bossSlideSmoothIn = new AnimationTranslate(anim, (byte) 0, 0, 320, ConstAnimation.matrix_list[index_boss_anim][0][0][0]
				/ 15, 320, slideInTime1,
				slideInTime1 + standStillTime);
		add(bossSlideSmoothIn);
		bossSlideSmoothIn.setAnimationEndListener(new AnimationEndListener() {
			public final void onActionEndEvent() {

			}
		});

		AnimationAlpha fadeIn = new AnimationAlpha(anim, (int) (255 * 0.8f), 0, (int) (slideInTime1 + standStillTime), (int) (slideInTime1 + standStillTime + fadeOutTime));
		add(fadeIn);
		fadeIn.AdjustAnimationStartParam();
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			public final void onActionEndEvent() {

			}
		});
		KScale scale = new KScale(anim, scaleFrom, scaleFrom, scaleTo, scaleTo, (int) (slideInTime1 + standStillTime), (int) (slideInTime1 + standStillTime + fadeOutTime));
		add(scale);
		scale.AdjustAnimationStartParam();

		// Only this listener ends the level. The other listeners in the chain are empty, so the
		// zoom's end decides when perform leaves its loop.
		scale.setAnimationEndListener(new AnimationEndListener() {
			@Override
			public void onActionEndEvent() {
				levelExit = true;
			}
		});
	}

	@Override
	protected Level perform() throws Exception {
		// Both loaders are called directly with a null progress, so loading runs on the same
		// thread as the frame loop.
		LoadData(null);
		initData(null);

		startAnim();

		// The inner loop steps frames until a pointer release sets hasInput or the animation sets
		// levelExit. Input is then handled and focus reset before the next pass.
		while (true) {
			hasInput = false;

			// game loop
			while (!hasInput && !levelExit) {
				sync(40);
				update();

				doNormalKey();
			}
			doKeyEvent();
			if (levelExit) {
				break;
			}

			// reset focus
			focusReset();
		} // end of: while(true)

		// dispose also calls disposeRes, so the animation is released once the loop ends.
		dispose(); // dispose level
		return null;
	}

	private void levelFadeIn() {
		animController.clear();

		long logoFadeIn = logoFadeTime;
		// Fades the whole level from 0 to 255 over logoFadeTime and blocks in its own frame loop
		// until the end listener clears fadingIn. It then switches game_state to the select state.
		AnimationAlpha fadeIn = new AnimationAlpha(self, 0, 255, 0, (int) logoFadeIn);
		add(fadeIn);
		fadeIn.AdjustAnimationStartParam();
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			public final void onActionEndEvent() {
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

		long logoFadeIn = logoFadeTime;
		// Reverse of levelFadeIn: it blocks until the level alpha reaches 0 and leaves game_state
		// unchanged.
		AnimationAlpha fadeIn = new AnimationAlpha(self, 255, 0, 0, (int) logoFadeIn);
		add(fadeIn);
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			public final void onActionEndEvent() {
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
			// An exception in one step is printed and swallowed so the loop keeps running; frames
			// counts only steps that succeed.
			update(updator.update(1.0f));
			frames++;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void paint(final Graphics g) {
		if (level_state == 4) {
			try {
				onDraw(g);
			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void onDraw(final Graphics g) {
		switch (game_state) {
			case game_state_fade_in:
			case game_state_desc_select:
				g.save();
				// Scales around the object's scale-center offset plus its position, so the zoom
				// grows from that point rather than from the draw origin.
				g.scale(anim.getScaleX(), anim.getScaleY(), anim.getScaleCenterOffsetX() + anim.getX(), anim.getScaleCenterOffsetY() + anim.getY());
				anim.render(g, anim.getX(), anim.getY(), 36);
				g.restore();
				break;
		}
	}

	private void focusReset() {
		mouseFocus = -1;
		keyReset();
	}

	protected int getFocus(int x, int y) {
		// While exiting, focus is forced to -1, so no press can count as input.
		if (levelExit) {
			curMouseFocus = -1;
			return curMouseFocus;
		}

		return curMouseFocus;
	}

	@Override
	protected boolean pointerPressed(int x, int y) {
		mouseFocus = getFocus(x, y);
		pressedFocus = mouseFocus;
		return true;
	}

	@Override
	protected boolean pointerDragged(int x, int y) {
		mouseFocus = getFocus(x, y);
		try {
			// Sleeps 80 ms on the thread delivering the drag, which slows the rate at which drag
			// events are processed.
			Thread.sleep(80);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected boolean pointerReleased(int x, int y) {
		mouseFocus = getFocus(x, y);
		curMouseFocus = -1;
		// Only a focus of 0 or more sets hasInput and so ends the inner frame loop in perform.
		if (mouseFocus >= 0) {
			hasInput = true;
			return true;
		}
		return false;
	}

	/**
	 * These Animatable members make the level a target for its fade animations. Only alpha is
	 * stored; position and scale getters return 0, and the setters ignore their values.
	 */
	public int getAlpha() {

		return alpha;
	}

	public int getX() {

		return 0;
	}

	public int getY() {

		return 0;
	}

	private int alpha = 255;

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setX(int x) {

	}

	public void setY(int y) {

	}

	public float getScaleX() {

		return 0;
	}

	public float getScaleY() {

		return 0;
	}

	public void setScaleX(float f) {

	}

	public void setScaleY(float f) {
	}

}
