/*
 * Runs the difficulty-selection overlay. perform() loads animations 212 to 216, plays an entry
 * sequence, then polls every 40 until a difficulty icon or the back button is released, and
 * finally plays an exit sequence and disposes. Animation progress lives in AnimatableObject
 * instances whose x value is a percentage: slide_in_bar_animation drives the bar and the dim
 * layer, and animEasy, animNormal and animHell drive the icon scales. Pointer callbacks write the
 * shared fields mouseFocus, priviousFocus, focusChanged and hasInput, and the perform loop reads
 * them through doNormalKey and doKeyEvent. The chosen icon is left in loggedMouseFocus.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;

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

/**
 * Implements Animatable so the level itself can be the object of the AnimationAlpha entries, and
 * so its x and y offset the background painting through the paint hooks at the end.
 */
public class LDifficultyChoose extends Level implements Const, Animatable,
		ConstAnimation {

	private static final String tag = "KLDifficultyChoose";

	public static final int difficulty_none = 0;
	public static final int difficulty_easy = 1;
	public static final int difficulty_normal = 2;
	public static final int difficulty_hell = 3;

	public static int game_difficulty = difficulty_none;
	// != -1 表示当前被选中
	public static final int focus_easy = 1;
	public static final int focus_normal = 2;
	public static final int focus_hell = 3;
	public static final int focus_back = 4;

	protected boolean levelExit = false;

	/**
	 * Result of the latest pointer hit test, with -1 meaning nothing was hit; focusReset clears it
	 * after each handled release.
	 */
	public int mouseFocus = -1;
	/**
	 * Set only when a difficulty icon is released in the interactive state; it stays -1 when the
	 * level is left through the back button or action 4.
	 */
	public int loggedMouseFocus = -1;

	/**
	 * Goes 1, then 2 in LoadData, then 3 and 4 in initData; paint draws nothing until it reaches
	 * 4.
	 */
	private byte level_state = 1;

	/**
	 * Set by pointerReleased on a hit and cleared at the top of each perform pass; it is what ends
	 * the inner polling loop.
	 */
	private boolean hasInput = false;

	private byte lan;

	private LDifficultyChoose self;

	private static final int game_state_fade_in = 0;
	private static final int game_state_slide_in = 1;
	private static final int game_state_interactive = 2;
	private static final int game_state_slide_out = 3;

	/**
	 * barSlideIn switches this to slide_in, its end listener to interactive, and barSlideOut to
	 * slide_out.
	 */
	private int game_state = game_state_fade_in;

	private long frames = 0;

	private int curMouseFocus = -1;

	private int slide_in_time = 400;
	private int slide_in_icon_show_time = 150;
	private int slide_in_icon_interval = 100;

	/**
	 * Its x runs from 0 to 100 on entry and from 100 to 0 on exit; onDraw uses it both as the
	 * horizontal bar scale (x/100) and as the shade strength.
	 */
	private AnimatableObject slide_in_bar_animation;

	/**
	 * Centres of the easy, normal and hell icons, used as paint position, scale pivot and hit-test
	 * centre.
	 */
	private final int iconCoord[][] = { { 82, 160 }, { 235, 160 },
			{ 400, 160 } };

	private static final int buttonScaleTime[] = { 250, 100 };
	/**
	 * Percent scales that renderButtons divides by 100: 0 hidden, 100 resting, 110 focused or
	 * overshooting. buttonScaleTime holds the pop duration (250) and the settle or focus duration
	 * (100).
	 */
	private static final int buttonScaleParam[] = { 0, 100, 110 };
	private AnimatableObject animEasy;
	private AnimatableObject animNormal;
	private AnimatableObject animHell;

	/**
	 * Caps the dim layer: at full bar progress the alpha is 100*255/100*0.4 = 102 out of 255.
	 */
	private final float shadePercent = 0.4f;

	public LDifficultyChoose() {
		Trace.println(tag + ".construct", " ");
	}

	@Override
	public void dispose() {
		// perform calls this after the exit sequence has finished, so the animations stay loaded
		// while it plays.
		super.dispose();
		disposeRes();
	}

	/**
	 * 加载难度选择需要的动画资源
	 */
	public static void loadRes() {
		// Loads ids 212 to 216 inclusive; onDraw paints 212 and renderButtons paints 214, 215 and
		// 216.
		for (int i = 212; i <= 216; i++) {
			LMain.loadAnimation(i);
		}
	}

	/**
	 * 释放资源
	 */
	public static void disposeRes() {
		LMain.disposeAnimation(212);// 213 is not disposed here
		LMain.disposeAnimation(214);
		LMain.disposeAnimation(215);
		LMain.disposeAnimation(216);
	}

	protected void LoadData(ProgressEx prog) {
		// The progress argument is not read, so perform passes null.
		Trace.println(tag + ".loadData");
		level_state = 2;
		loadRes();
	}

	protected void initData(ProgressEx prog) {
		Trace.println(tag + ".initData");
		level_state = 3;
		game_state = game_state_fade_in;
		self = this;

		// start() runs before level_state reaches 4, so painting stays blank until initialisation
		// has finished.
		start();

		level_state = 4;
	}

	private boolean slidingOut = false;

	private void doNormalKey() {
		// Action code 4 requests exit without recording a choice, like the back button.
		if (Level.action == 4) {
			Trace.println("action b return");
			levelExit = true;
		}
		// After a drag onto a different target, the previously focused icon shrinks from 110 to
		// 100 and the new one grows from 100 to 110, each over 100. The back button and -1 get no
		// animation because neither switch has a case for them.
		if (focusChanged) {
			if (priviousFocus != mouseFocus) {
				switch (priviousFocus) {
				case focus_easy:
					AnimationTranslate slideInTran = new AnimationTranslate(
							animEasy, (byte) 0,
							buttonScaleParam[2], 0, buttonScaleParam[1], 0, 0,
							buttonScaleTime[1]);
					slideInTran.AdjustAnimationStartParam();
					add(slideInTran);
					break;

				case focus_normal:
					slideInTran = new AnimationTranslate(animNormal,
							(byte) 0, buttonScaleParam[2], 0,
							buttonScaleParam[1], 0, 0, buttonScaleTime[1]);
					slideInTran.AdjustAnimationStartParam();
					add(slideInTran);
					break;

				case focus_hell:
					slideInTran = new AnimationTranslate(animHell,
							(byte) 0, buttonScaleParam[2], 0,
							buttonScaleParam[1], 0, 0, buttonScaleTime[1]);
					slideInTran.AdjustAnimationStartParam();
					add(slideInTran);
					break;

				}
			}
			// Updated after the shrink so the next change knows which icon to shrink.
			priviousFocus = mouseFocus;
			switch (mouseFocus) {
			case focus_easy:
				AnimationTranslate slideInTran = new AnimationTranslate(
						animEasy, (byte) 0, buttonScaleParam[1], 0,
						buttonScaleParam[2], 0, 0, buttonScaleTime[1]);
				slideInTran.AdjustAnimationStartParam();
				add(slideInTran);
				break;

			case focus_normal:
				slideInTran = new AnimationTranslate(animNormal,
						(byte) 0, buttonScaleParam[1], 0,
						buttonScaleParam[2], 0, 0, buttonScaleTime[1]);
				slideInTran.AdjustAnimationStartParam();
				add(slideInTran);
				break;

			case focus_hell:
				slideInTran = new AnimationTranslate(animHell,
						(byte) 0, buttonScaleParam[1], 0,
						buttonScaleParam[2], 0, 0, buttonScaleTime[1]);
				slideInTran.AdjustAnimationStartParam();
				add(slideInTran);
				break;

			}
			// Cleared so each change is animated once; pointerDragged sets it again on the next
			// change.
			focusChanged = false;
		}
	}

	/**
	 * 触屏事件的动作分发
	 * 
	 */
	private void doKeyEvent() {
		// Releases are acted on only in the interactive state; taps during the slide-in are
		// dropped, and perform's focusReset discards them. The default return for -1 still lets
		// perform see a levelExit set by action 4.
		switch (game_state) {
		case game_state_interactive:
			switch (mouseFocus) {
			case focus_easy:
			case focus_normal:
			case focus_hell:
				Trace.println(tag + ".doKeyEvent", "loggedMouseFocus:"
						+ mouseFocus);
				loggedMouseFocus = mouseFocus;
				break;

			case focus_back:
				break;

			default:
				return;
			}

			levelExit = true;
			break;

		}
	}

	/**
	 * 开始屏幕的初始自入式动画
	 */
	private void barSlideIn() {
		game_state = game_state_slide_in;

		int slideInTime = slide_in_time;
		slide_in_bar_animation = new AnimatableObject();
		AnimationTranslate slideInTran = new AnimationTranslate(
				slide_in_bar_animation, (byte) 0, 0, 0, 100, 0, 0,
				slideInTime);
		slideInTran.AdjustAnimationStartParam();
		add(slideInTran);
		AnimationAlpha slideInAlpha = new AnimationAlpha(this, 0, 255, 0,
				slideInTime);
		slideInAlpha.AdjustAnimationStartParam();
		add(slideInAlpha);

		// Each icon gets two chained entries: from 0 to 110 over 250 starting at 150+100*i, then
		// from 110 to 100 over the next 100. Easy runs 150 to 400 to 500, normal 250 to 500 to
		// 600, and hell 350 to 600 to 700.
		animEasy = new AnimatableObject();
		AnimationTranslate slideInTran1 = new AnimationTranslate(animEasy,
				(byte) 0, buttonScaleParam[0], 0,
				buttonScaleParam[2], 0, slide_in_icon_show_time
						+ slide_in_icon_interval * 0, slide_in_icon_show_time
						+ slide_in_icon_interval * 0 + buttonScaleTime[0]);
		slideInTran1.AdjustAnimationStartParam();
		add(slideInTran1);
		slideInTran1 = new AnimationTranslate(animEasy, (byte) 0,
				buttonScaleParam[2], 0, buttonScaleParam[1], 0,
				slide_in_icon_show_time + slide_in_icon_interval * 0
						+ buttonScaleTime[0], slide_in_icon_show_time
						+ slide_in_icon_interval * 0 + buttonScaleTime[0]
						+ buttonScaleTime[1]);
		add(slideInTran1);

		animNormal = new AnimatableObject();
		AnimationTranslate slideInTran2 = new AnimationTranslate(animNormal,
				(byte) 0, buttonScaleParam[0], 0,
				buttonScaleParam[2], 0, slide_in_icon_show_time
						+ slide_in_icon_interval * 1, slide_in_icon_show_time
						+ slide_in_icon_interval * 1 + buttonScaleTime[0]);
		slideInTran2.AdjustAnimationStartParam();
		add(slideInTran2);
		slideInTran2 = new AnimationTranslate(animNormal, (byte) 0,
				buttonScaleParam[2], 0, buttonScaleParam[1], 0,
				slide_in_icon_show_time + slide_in_icon_interval * 1
						+ buttonScaleTime[0], slide_in_icon_show_time
						+ slide_in_icon_interval * 1 + buttonScaleTime[0]
						+ buttonScaleTime[1]);
		add(slideInTran2);

		animHell = new AnimatableObject();
		AnimationTranslate slideInTran3 = new AnimationTranslate(animHell,
				(byte) 0, buttonScaleParam[0], 0,
				buttonScaleParam[2], 0, slide_in_icon_show_time
						+ slide_in_icon_interval * 2, slide_in_icon_show_time
						+ slide_in_icon_interval * 2 + buttonScaleTime[0]);
		slideInTran3.AdjustAnimationStartParam();
		add(slideInTran3);
		slideInTran3 = new AnimationTranslate(animHell, (byte) 0,
				buttonScaleParam[2], 0, buttonScaleParam[1], 0,
				slide_in_icon_show_time + slide_in_icon_interval * 2
						+ buttonScaleTime[0], slide_in_icon_show_time
						+ slide_in_icon_interval * 2 + buttonScaleTime[0]
						+ buttonScaleTime[1]);
		add(slideInTran3);
		// now add animation end listener
		slideInTran3.setAnimationEndListener(new AnimationEndListener() {

			public void onActionEndEvent() {
				game_state = game_state_interactive;
			}
		});
	}

	/**
	 * 结束界面的动画播放对个
	 */
	private void barSlideOut() {
		game_state = game_state_slide_out;

		int slideInTime = slide_in_time;
		slide_in_bar_animation = new AnimatableObject();
		AnimationTranslate slideInTran = new AnimationTranslate(
				slide_in_bar_animation, (byte) 0, 100, 0, 0, 0, 0,
				slideInTime);
		slideInTran.AdjustAnimationStartParam();
		add(slideInTran);
		AnimationAlpha slideInAlpha = new AnimationAlpha(this, 255, 0, 0,
				slideInTime);
		slideInAlpha.AdjustAnimationStartParam();
		add(slideInAlpha);

		// The reverse of the entry, with no initial delay: icon i grows from 100 to 110 between
		// 100*i and 100*i+100, then shrinks from 110 to 0 over the next 250. Hell ends last at
		// 550, while the bar and alpha run from 100 to 0 and from 255 to 0 over 400.
		AnimationTranslate slideInTran1 = new AnimationTranslate(animEasy,
				(byte) 0, buttonScaleParam[1], 0,
				buttonScaleParam[2], 0, slide_in_icon_interval * 0,
				slide_in_icon_interval * 0 + buttonScaleTime[1]);
		slideInTran1.AdjustAnimationStartParam();
		add(slideInTran1);
		slideInTran1 = new AnimationTranslate(animEasy, (byte) 0,
				buttonScaleParam[2], 0, buttonScaleParam[0], 0,
				slide_in_icon_interval * 0 + buttonScaleTime[1],
				slide_in_icon_interval * 0 + buttonScaleTime[1]
						+ buttonScaleTime[0]);
		add(slideInTran1);

		AnimationTranslate slideInTran2 = new AnimationTranslate(animNormal,
				(byte) 0, buttonScaleParam[1], 0,
				buttonScaleParam[2], 0, slide_in_icon_interval * 1,
				slide_in_icon_interval * 1 + buttonScaleTime[1]);
		slideInTran2.AdjustAnimationStartParam();
		add(slideInTran2);
		slideInTran2 = new AnimationTranslate(animNormal, (byte) 0,
				buttonScaleParam[2], 0, buttonScaleParam[0], 0,
				slide_in_icon_interval * 1 + buttonScaleTime[1],
				slide_in_icon_interval * 1 + buttonScaleTime[1]
						+ buttonScaleTime[0]);
		add(slideInTran2);

		AnimationTranslate slideInTran3 = new AnimationTranslate(animHell,
				(byte) 0, buttonScaleParam[1], 0,
				buttonScaleParam[2], 0, slide_in_icon_interval * 2,
				slide_in_icon_interval * 2 + buttonScaleTime[1]);
		slideInTran3.AdjustAnimationStartParam();
		add(slideInTran3);
		slideInTran3 = new AnimationTranslate(animHell, (byte) 0,
				buttonScaleParam[2], 0, buttonScaleParam[0], 0,
				slide_in_icon_interval * 2 + buttonScaleTime[1],
				slide_in_icon_interval * 2 + buttonScaleTime[1]
						+ buttonScaleTime[0]);
		add(slideInTran3);
		// now add animation end listener
		slideInTran3.setAnimationEndListener(new AnimationEndListener() {

			public void onActionEndEvent() {
				slidingOut = false;
			}
		});
		// Blocks the caller and ticks the animations every 40 with no input handling until the
		// listener clears slidingOut.
		slidingOut = true;
		while (slidingOut) {
			update();
			sync(40);
		}
	}

	@Override
	protected Level perform() throws Exception {
		LoadData(null);
		initData(null);

		barSlideIn();

		// Each outer pass waits for a release on a target or for an exit request, then handles it.
		// focusReset clears the consumed focus so an ignored tap does not carry into the next
		// pass.
		while (true) {
			hasInput = false;
			while (!hasInput && !levelExit) {
				sync(40);
				update();
				doNormalKey();
			}

			doKeyEvent();

			if (levelExit) {
				barSlideOut();
				dispose();
				return null;
			}

			focusReset();
		}
	}

	private void update() {
		try {
			int game_state = this.game_state;
			// Advances every registered animation by a step of 1.0 and counts the tick in frames;
			// exceptions are printed and swallowed so the calling loops keep running.
			this.update(updator.update(1.0f));
			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void paint(Graphics g) {
		// Exceptions from onDraw are printed rather than propagated.
		if (level_state == 4) {
			try {
				onDraw(g);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void onDraw(Graphics g) {
		// fade_in, slide_in and interactive share one layout; only slide_out differs.
		switch (game_state) {
		case game_state_fade_in:
		case game_state_slide_in:
		case game_state_interactive:
			g.setColor(0);
			// Shade follows bar progress: at x = 50 the alpha is 50*255/100*0.4 = 51.
			g.setAlpha((int) (slide_in_bar_animation.getX() * 255 / 100f * shadePercent));
			g.fillRect(0, 0, 480, 320);
			g.setAlpha(255);
			g.save();
			// Scaled horizontally around x = 0, y = 160, so on entry the bar widens from the left
			// edge.
			g.scale(slide_in_bar_animation.getX() / 100f, 1, 0, 160);
			LMain.animations[212].paint(g, this, 0, 0,
					160, 0, 6);
			g.restore();
			renderButtons(g);
			break;

		case game_state_slide_out:
			g.setColor(0);
			g.setAlpha((int) (slide_in_bar_animation.getX() * 255 / 100f * shadePercent));
			g.fillRect(0, 0, 480, 320);
			g.setAlpha(255);
			g.save();
			// On exit the pivot moves to x = 480, so the bar narrows toward the right edge as x
			// falls from 100 to 0.
			g.scale(slide_in_bar_animation.getX() / 100f, 1, 480, 160);
			LMain.animations[212].paint(g, this, 0, 480,
					160, 0, 10);
			g.restore();
			renderButtons(g);
			break;
		}
	}

	private void renderButtons(Graphics g) {
		// Each icon is scaled uniformly by its animator's x/100 around its own centre, so 0 hides
		// it, 100 draws it at natural size and 110 draws it 10% larger.
		g.save();
		g.scale(animEasy.getX() / 100f, animEasy.getX() / 100f,
				iconCoord[0][0], iconCoord[0][1]);
		LMain.animations[214].paint(g, this, 0,
				iconCoord[0][0], iconCoord[0][1], 0, 3);
		g.restore();
		g.save();
		g.scale(animNormal.getX() / 100f, animNormal.getX() / 100f,
				iconCoord[1][0], iconCoord[1][1]);
		LMain.animations[215].paint(g, this, 0,
				iconCoord[1][0], iconCoord[1][1], 0, 3);
		g.restore();
		g.save();
		g.scale(animHell.getX() / 100f, animHell.getX() / 100f,
				iconCoord[2][0], iconCoord[2][1]);
		LMain.animations[216].paint(g, this, 0,
				iconCoord[2][0], iconCoord[2][1], 0, 3);
		g.restore();
	}

	private void focusReset() {
		mouseFocus = -1;
		keyReset();
	}

	protected int getFocus(int x, int y) {
		// Returns -1 once an exit is pending, so later touches are ignored.
		if (levelExit) {
			return curMouseFocus = -1;
		}
		curMouseFocus = -1;
		// Tested in the order easy, normal, hell, back, and the first hit wins. All three icon
		// boxes take width and height from the 214 entry of matrix_list, centred on iconCoord, and
		// pass 30, 30 as extra arguments to UT.isIn; back uses setting_coord[10] as its origin and
		// the 120 entry for its size.
		if (UT.isIn(x, y, iconCoord[0][0]
				- matrix_list[214][0][0][0] / 2,
				iconCoord[0][1]
						- matrix_list[214][0][0][1]
						/ 2,
				matrix_list[214][0][0][0],
				matrix_list[214][0][0][1], 30, 30)) {
			curMouseFocus = focus_easy;
		} else if (UT.isIn(x, y, iconCoord[1][0]
				- matrix_list[214][0][0][0] / 2,
				iconCoord[1][1]
						- matrix_list[214][0][0][1]
						/ 2,
				matrix_list[214][0][0][0],
				matrix_list[214][0][0][1], 30, 30)) {
			curMouseFocus = focus_normal;
		} else if (UT.isIn(x, y, iconCoord[2][0]
				- matrix_list[214][0][0][0] / 2,
				iconCoord[2][1]
						- matrix_list[214][0][0][1]
						/ 2,
				matrix_list[214][0][0][0],
				matrix_list[214][0][0][1], 30, 30)) {
			curMouseFocus = focus_hell;
		}
		else if(UT.isIn(x, y, setting_coord[10][0], setting_coord[10][1], matrix_list[120][0][0][0], matrix_list[120][0][0][1], 50, 20)){
			curMouseFocus = focus_back;			
		}
		return curMouseFocus;
	}

	private int priviousFocus = -1;
	private boolean focusChanged = false;

	protected boolean pointerPressed(int x, int y) {
		mouseFocus = getFocus(x, y);
		// A press sets both the current and the previous focus, so a press alone never marks
		// focusChanged and no grow animation plays until a drag reaches another target.
		priviousFocus = mouseFocus;
		return true;
	}

	protected boolean pointerDragged(int x, int y) {
		mouseFocus = getFocus(x, y);
		// Only flags the change; doNormalKey in the perform loop plays the animations and syncs
		// priviousFocus. The sleep then holds the calling thread for 80 ms per drag event.
		if (priviousFocus != mouseFocus) {
			focusChanged = true;
		}
		try {
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

	protected boolean pointerReleased(int x, int y) {
		mouseFocus = getFocus(x, y);
		// curMouseFocus is cleared, but mouseFocus keeps the hit for doKeyEvent.
		curMouseFocus = -1;
		// A release over a target sets hasInput, which ends perform's polling loop; a release over
		// nothing returns false and the loop keeps waiting.
		if (mouseFocus >= 0) {
			hasInput = true;
			return true;
		}

		return false;
	}

	/**
	 * The value that the AnimationAlpha entries from barSlideIn and barSlideOut target, since they
	 * take this level as their object.
	 */
	private int alpha = 255;

	public int getAlpha() {
		return alpha;
	}

	int x = 0;

	public int getX() {
		return x;
	}

	int y = 0;

	public int getY() {
		return y;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public float getScaleX() {
		return 0;
	}

	public float getScaleY() {
		return 0;
	}

	public void setScaleX(float scaleX) {

	}

	public void setScaleY(float scaleY) {

	}

	@Override
	protected void onBackgroundLevelPaintBegin(Graphics g) {
		// x and y shift the background painting; the end hook reverses the same translation so
		// later drawing is unaffected.
		g.translate(getX(), getY());
	}

	@Override
	protected void onBackgroundLevelPaintEnd(Graphics g) {
		g.translate(-getX(), -getY());
	}

}
