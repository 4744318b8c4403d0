/*
 * Runs a settings screen as a blocking level. perform loads animations, fades the screen in, then
 * loops on update and sync until a release commits a focus or the back action sets levelExit. It
 * handles that choice and, on exit, fades out and saves the game config. Pointer callbacks feed
 * this loop: pointerReleased sets hasInput and mouseFocus, and pointerPressed and pointerDragged
 * pick a drag mode and step the music or sfx volume. The level is its own Animatable, so
 * AnimationAlpha fades drive the alpha used by most paint calls. While first-time tips show,
 * presses and drags are ignored, and a release starts two fades that clear the tips and save the
 * flag.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;

import framework.ui.Animation;
import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

public class LSetting extends Level implements Const, Animatable {
	public static final byte	type_login			= 1;
	public static final byte	type_lobby			= 2;

	/**
	 * Focus codes produced by getFocus and dispatched by doKeyEvent; -1 means nothing is focused.
	 */
	private static final int	focus_language_setting	= 0;
	private static final int	focus_music_setting		= 1;
	private static final int	focus_sfx_setting		= 2;
	private static final int	focus_sfx_back			= 3;
	/**
	 * Duration given to AnimationAlpha for the whole-screen fades, and through tipsFadingTime for
	 * the tips fades.
	 */
	private int					logoFadeTime			= 350;

	private byte				lan;
	private LSetting			self;
	/**
	 * Takes logoFadeTime's value at construction, which works because that field is initialized
	 * above it; later changes to logoFadeTime don't reach it.
	 */
	private int					tipsFadingTime			= logoFadeTime;
	/**
	 * Shade alpha drawn before the tips fade starts; the shade fade also begins at 127, so the
	 * overlay does not jump when it starts.
	 */
	private final int			tipsShadeAlpha			= 127;

	/**
	 * Horizontal travel in pixels needed for one volume step. Each step moves the base point to
	 * the current pointer, so a single drag event changes volume by at most one however far it
	 * jumps.
	 */
	private int					musicControlPerOffset	= 43;

	protected boolean			levelExit				= false;
	/**
	 * Focus committed by a release, acted on by doKeyEvent and cleared by focusReset after each
	 * pass of perform's loop.
	 */
	private int					mouseFocus				= -1;
	/**
	 * Load progress: 2 while loading, 3 while initializing, 4 once ready; paint draws only at 4.
	 */
	private byte				level_state				= 1;
	private boolean				hasInput				= false;
	private static final int	game_state_fade_in		= 0;
	private static final int	game_state_option_select = 1;
	private int					game_state;
	/**
	 * Counts successful update calls; onDraw divides it to blink the spinning disk overlays.
	 */
	private long				frames					= 0;
	private int					selectIndex				= -1;
	/**
	 * Hover highlight, recomputed by getFocus on every press, drag and release and cleared on
	 * release.
	 */
	private int					curMouseFocus			= -1;
	private boolean				fadingIn				= false;
	private boolean				fadingOut				= false;
	/**
	 * Focus under the pointer at press time; a release only commits when it lands on the same
	 * focus, so pressing and sliding off cancels.
	 */
	private int					pressedFocus			= -1;
	/**
	 * After checkDragMode exactly one of these is set, and a release clears both; onDraw uses them
	 * to choose which disk spins and how fast.
	 */
	private boolean				dragEast				= false;
	private boolean				dragWest				= false;
	/**
	 * Base point that drag distance and direction are measured from.
	 */
	private int[]				pressedPos				= new int[2];
	private boolean				volumeChanged			= false;
	/**
	 * Sign of the last volume change made by a drag, +1 up or -1 down, reset to 0 on release.
	 */
	private int					arrowState				= 0;
	private boolean				tipsFading				= false;

	/**
	 * Both stay null until the first release while tips show; the end listener of the shade fade
	 * nulls them again.
	 */
	AnimatableObject			AnimObjTipsFading		= null;
	AnimatableObject			AnimObjWordFading		= null;

	/**
	 * When true, a disk spins whenever its channel is on with volume above zero, faster while
	 * dragged; when false, it spins only while dragged.
	 */
	public static boolean		dragMode_origin_style	= true;
	/**
	 * The disk overlay shows for N frames and hides for N. With 3, frames 0 to 2 draw, 3 to 5
	 * don't and 6 to 8 draw; with the sped-up 2 it flips every two frames.
	 */
	public static int			drag_origin_style_normal_frame_per_disk	= 3;
	public static int			drag_origin_style_sppedUp_frame_per_disk= 2;
	
	private byte				type;

	public void setType(byte type) {
		this.type = type;
	}

	public LSetting() {
		Trace.println("------LSetting.construct");
		LGameSetting.mouseFocus = -1;
	}

	/**
	 * Written by the fade animations through setAlpha; 255 is fully opaque.
	 */
	private int	alpha	= 255;

	public int getAlpha() {
		return alpha;
	}

	/**
	 * Position and scale are fixed and their setters ignore the value, so only alpha changes take
	 * effect on this level.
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

	/**
	 * Loads the animations that onDraw reads from LMain.animations; they must be loaded before
	 * paint reaches level_state 4.
	 */
	public static void loadRes() {
		for (int i = 114; i <= 125; i++) {
			LMain.loadAnimation(i);
		}
		LMain.loadAnimation(138);
		LMain.loadAnimation(139);
		LMain.loadAnimation(161);
		LMain.loadAnimation(166);
		LMain.loadAnimation(120);
	}

	public static void disposeRes() {
		for (int i = 115; i <= 125; i++) {
			LMain.disposeAnimation(i);
		}
		LMain.disposeAnimation(138);
		LMain.disposeAnimation(139);
		LMain.disposeAnimation(161);
		LMain.disposeAnimation(166);
		LMain.disposeAnimation(120);
	}

	protected void LoadData(ProgressEx prog) {
		Trace.println("LMenu.loadData");
		this.level_state = 2;
		loadRes();
		for (int i = 162; i <= 162; i++) {
			LMain.loadAnimation(i);
		}
	}

	/**
	 * The first-time flag from DataManager decides whether the tips overlay starts visible.
	 * level_state becomes 4 only after start() returns, so paint draws nothing before then.
	 */
	protected void initData(ProgressEx prog) {
		Trace.println("LMenu.initData  firstTimeShowSetting:"
				+ DataManager.instance.firstTimeShowSetting);
		this.level_state = 3;
		this.game_state = game_state_fade_in;
		this.self = this;

		if (DataManager.instance.firstTimeShowSetting) {
			tipsFading = true;
		}
		start();
		this.level_state = 4;
	}

	private void doNormalKey() {
		// Action code 4 ends the screen the same way the back button does, by leaving perform's
		// inner wait loop with levelExit set.
		if (action == 4) {
			Trace.println("action b return");
			levelExit = true;
		}
	}

	/**
	 * Acts only once the fade-in has finished and the state is option select, dispatching on the
	 * focus committed by the last release.
	 */
	private void doKeyEvent() {
		switch (this.game_state) {
		case game_state_option_select:
			switch (mouseFocus) {
			case focus_language_setting:
				Trace.println("--language setting");
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				{
					// Runs the language level to completion inside this call, with a fade on each
					// side, then has the menu recompute coordinates. Any exception is printed and
					// the settings screen carries on.
					try {
						levelFadeOut();
						super.perform(new LLanguage());
						levelFadeIn();

						// 选择语言后，刷新菜单界面坐标
						if (LMenu.instance != null)
							LMenu.instance.adjustCoord();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case focus_music_setting:
				// Toggles the static flags; onDraw reads them to stop the disks and draw the knobs
				// at zero.
				SoundManager.bgmOpen = !SoundManager.bgmOpen;
				break;
			case focus_sfx_setting:
				SoundManager.sfxOpen = !SoundManager.sfxOpen;
				break;
			case focus_sfx_back:
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				levelExit = true;
				break;
			}
			break;
		}
	}

	/**
	 * The outer loop waits for input, handles it, then either saves and returns null on exit or
	 * clears the focus and waits again.
	 */
	protected Level perform() throws Exception {
		LoadData(null);
		initData(null);
		levelFadeIn();
		while (true) {
			hasInput = false;
			// Each frame runs an update, waits via sync(40) and polls the action; it stops when a
			// release sets hasInput or an exit is requested.
			while (!hasInput && (!levelExit)) {
				update();
				sync(40);
				doNormalKey();
			}
			doKeyEvent();
			if (levelExit) {
				// 离开此界面，保存数据
				levelFadeOut();
				DataManager.instance.saveGameConfigData();

				return null;
			}
			// Clears the handled focus so the next pass does not act on the same choice again.
			focusReset();
		}
	}

	public void dispose() {
		disposeRes();
	}

	/**
	 * Clearing animController drops any pending animation, tips fades included. The method blocks
	 * until the end listener clears fadingIn, and only then allows getFocus to hit-test.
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
			update();
			sync(40);
		}
		game_state = game_state_option_select;
	}

	/**
	 * Blocks in the same way until the alpha reaches 0 and the listener clears fadingOut.
	 */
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

	/**
	 * If the update throws, the exception is printed and frames is not incremented.
	 */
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
		case game_state_option_select:
			LMain.animations[114].paint(g, self, 0, 0, 0);

			LMain.animations[115].paint(g, self, 0, 0, 0);

			// language setting
			LMain.animations[116].paint(g, self, 0,
					setting_coord[0][0],
					setting_coord[0][1]);
			LMain.animations[117].paint(g, self, 0,
					setting_coord[0][0]
							+ setting_coord[1][0],
					setting_coord[0][1]
							+ setting_coord[1][1]);

			// music control
			LMain.animations[122].paint(g, self, 0, setting_coord[12][0],
					setting_coord[12][1]);
			// Example in origin style with music on and dragWest set, using the sped-up value 2:
			// frames 7 gives 7/2 = 3, which is odd, so nothing is drawn; frames 8 gives 4, so the
			// disk is drawn.
			boolean dragMove = false;
			if (dragMode_origin_style) {
				if (!SoundManager.bgmOpen
						|| SoundManager.instance.getMusicVolumn() <= 0) {
					// 关闭音乐/音乐为0，则转盘静止
				} else if (dragWest) {
					if ((frames / drag_origin_style_sppedUp_frame_per_disk) % 2 == 0) {
						dragMove = true;
					}
				} else {
					if ((frames / drag_origin_style_normal_frame_per_disk) % 2 == 0) {
						dragMove = true;
					}
				}
			} else {
				if (dragWest) {
					if ((frames / drag_origin_style_normal_frame_per_disk) % 2 == 0) {
						dragMove = true;
					}
				}
			}
			if (dragMove) {
				LMain.animations[123].paint(g, self, 0,
						setting_coord[12][0]
								+ setting_coord[14][0],
						setting_coord[12][1]
								+ setting_coord[14][1]);
			}
			// The knob frame is the middle frame offset by the music volume, or the middle frame
			// when music is off. With 21 frames and volume 3 that is frame 13. The y offset always
			// follows the actual volume.
			LMain.animations[124].paint(g, self,
					ConstAnimation.matrix_list[124][0].length / 2
							+ (SoundManager.bgmOpen ? SoundManager.instance
									.getMusicVolumn() : 0),
					setting_coord[12][0]
							+ setting_coord[15][0]
							+ ConstAnimation.matrix_list[124][0][0][0],
					setting_coord[12][1]
							+ setting_coord[15][1]
							+ ConstAnimation.matrix_list[124][0][SoundManager.instance
									.getMusicVolumn()
									+ ConstAnimation.matrix_list[124][0].length / 2][3]);

			// sfx control
			LMain.animations[121].paint(g, self, 0, setting_coord[11][0],
					setting_coord[11][1]);
			dragMove = false;
			if (dragMode_origin_style) {
				if (!SoundManager.sfxOpen
						|| SoundManager.instance.getSfxVolumn() <= 0) {
					// 关闭音效/音效为0，则转盘静止
				} else if (dragEast) {
					if ((frames / drag_origin_style_sppedUp_frame_per_disk) % 2 == 0) {
						dragMove = true;
					}
				} else {
					if ((frames / drag_origin_style_normal_frame_per_disk) % 2 == 0) {
						dragMove = true;
					}
				}
			} else {
				if (dragEast) {
					if ((frames / drag_origin_style_normal_frame_per_disk) % 2 == 0) {
						dragMove = true;
					}
				}
			}
			if (dragMove) {
				LMain.animations[123].paint(g, self,
						1,
						setting_coord[11][0]
								+ setting_coord[13][0],
						setting_coord[11][1]
								+ setting_coord[13][1]);
			}
			// Here the knob frame is the sfx volume itself, or 0 when sfx is off; the y offset
			// again comes from the frame for the current volume.
			LMain.animations[124].paint(g, self,
					SoundManager.sfxOpen ? SoundManager.instance
							.getSfxVolumn() : 0,
					setting_coord[11][0]
							+ setting_coord[16][0],
					setting_coord[11][1]
							+ setting_coord[16][1]
							+ ConstAnimation.matrix_list[124][0][SoundManager.instance
									.getSfxVolumn()][3]);

			LMain.animations[115].paint(g, self, 0, 0, 320,
					1, 36);

			// LLanguage
			{
				for (int i = 0, n = 1; i < n; i++) {
					// paint focus thin mask
					LMain.animations[118]
							.paint(g, self, (curMouseFocus == focus_language_setting) ? 1
									: 0, setting_coord[2][0],
									setting_coord[2][1]);
				}
				// paint word
				LMain.animations[117].paint(g, self, 6,
						setting_coord[2][0]
								+ setting_coord[3][0],
						setting_coord[2][1]
								+ setting_coord[3][1]);
			}

			// 出界部分
			LMain.animations[161].paint(g, self, 0,
					setting_coord[22][0] + 0,
					setting_coord[22][1] + 320);
			// Mirrors the left piece: x is 480 minus the left offset.
			LMain.animations[161].paint(g, self, 1,
					480 - setting_coord[22][0],
					setting_coord[22][1] + 320,
					0, 24);
			LMain.animations[166].paint(
					g,
					self,
					0,
					bag_coord[23][0],
					bag_coord[23][1]);

			// back
			{
				LMain.animations[120].paint(
						g, self,
						(curMouseFocus == focus_sfx_back) ? 1 : 0,
						setting_coord[10][0],
						setting_coord[10][1]);
			}
			
			
			// paint tips
			if (tipsFading) {
				// Before any release the shade is fixed and the words are drawn at the level's
				// alpha. After a release, the shade and the words follow their own fading objects.
				if (AnimObjTipsFading == null) {
					UT.alphaShade(g, 0xff000000, tipsShadeAlpha);
					LMain.animations[139].paint(g, self, 0,
							setting_coord[20][0],
							setting_coord[20][1]);

					LMain.animations[139].paint(g, self, 0,
							setting_coord[21][0],
							setting_coord[21][1]);

				} else {
					UT.alphaShade(g, 0xff000000,
							AnimObjTipsFading.getAlpha());
					LMain.animations[139].paint(g, AnimObjWordFading, 0,
							setting_coord[20][0],
							setting_coord[20][1]);

					LMain.animations[139].paint(g, AnimObjWordFading, 0,
							setting_coord[21][0],
							setting_coord[21][1]);
				}
			}
			break;

		}
	}

	private void focusReset() {
		mouseFocus = -1;
		keyReset();
	}

	/**
	 * Hit-tests only in option select and only for the language and back buttons, storing the
	 * result as the hover focus.
	 */
	protected int getFocus(int px, int py) {
		if (levelExit) {
			curMouseFocus = -1;
			return -1;
		}

		curMouseFocus = -1;
		switch (game_state) {
		case game_state_option_select:
			if (UT.isIn(
					px, py,
					setting_coord[2][0],
					setting_coord[2][1],
					ConstAnimation.matrix_list[118][0][0][0],
					ConstAnimation.matrix_list[118][0][0][1],
					0,
					40))
				curMouseFocus = focus_language_setting;
			else if (UT.isIn(px, py, setting_coord[10][0],
					setting_coord[10][1],
					ConstAnimation.matrix_list[120][0][0][0],
					ConstAnimation.matrix_list[120][0][0][1], 50, 40)) {
				curMouseFocus = focus_sfx_back;
			}
			break;
		}

		return curMouseFocus;
	}

	/**
	 * A press off every button records the base point and picks the drag mode. The press is always
	 * consumed, even while tips are shown.
	 */
	protected boolean pointerPressed(int x, int y) {
		if (!DataManager.instance.firstTimeShowSetting) {
			mouseFocus = getFocus(x, y);
			pressedFocus = mouseFocus;

			if (mouseFocus < 0) {
				pressedPos[0] = x;
				pressedPos[1] = y;
				checkDragMode(x, y);
			}
		}

		return true;
	}

	private void checkDragMode(int x, int y) {
		// 重置调节模式
		dragEast = dragWest = false;

		// The code's own comments name direction 4 east, the sfx side; anything else counts as
		// west, the music side.
		if (UT.getDirection(x, y, true, false) == 4) {
			// 向东向的调节
			dragEast = true;
		} else {
			dragWest = true;
		}
	}

	private boolean isInMusicDragZone(int x, int y) {
		// Bounds only y, using the two entries of setting_coord[23] as exclusive lower and upper
		// limits; x is ignored.
		return y > setting_coord[23][0] && y < setting_coord[23][1];
	}

	protected boolean pointerDragged(int x, int y) {
		if (!DataManager.instance.firstTimeShowSetting) {
			getFocus(x, y);

			if (mouseFocus < 0 && isInMusicDragZone(x, y)) {
				// When the pointer crosses into another direction, the base point is reset and the
				// mode switched instead of stepping, so the new control starts from zero distance.
				if (UT.getDirection(
						x,
						y,
						true, false) != UT.getDirection(pressedPos[0],
						pressedPos[1], true, false)) {
					// 当切换拖动调节模式时，更新计算基准点
					pressedPos[0] = x;
					pressedPos[1] = y;
					checkDragMode(x, y);
				} else if (Math.abs(x - pressedPos[0]) >= musicControlPerOffset) {
					// Direction 4 with sfx on steps sfx, where dragging right lowers it. Direction
					// 16 with music on steps music, where dragging right raises it.
					if (UT.getDirection(x, y, true, false) == 4
							&& SoundManager.sfxOpen) {
						boolean decrease = x - pressedPos[0] > 0;
						if (decrease)
							arrowState = -1;
						else
							arrowState = 1;
						SoundManager.instance
								.setSfxVolumn(SoundManager.instance
										.getSfxVolumn()
										+ (decrease ? -1 : 1));
						pressedPos[0] = x;
						pressedPos[1] = y;
					} else if (UT.getDirection(x, y, true, false) == 16
							&& SoundManager.bgmOpen) {
						boolean increase = x - pressedPos[0] > 0;
						if (increase)
							arrowState = 1;
						else
							arrowState = -1;
						volumeChanged = true;
						SoundManager.instance
								.setMusicVolumn(SoundManager.instance
										.getMusicVolumn()
										+ (increase ? 1 : -1));
						pressedPos[0] = x;
						pressedPos[1] = y;
					}
				}
			}

			try {
				// Blocks the callback thread for 80 ms on every drag event, which limits how fast
				// volume steps can follow.
				Thread.sleep(80);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	protected boolean pointerReleased(int x, int y) {
		boolean ret = false;
		if (DataManager.instance.firstTimeShowSetting) {
			// The null check starts the fades only once, however many releases arrive; the
			// listener then clears the flag and saves it.
			if (AnimObjTipsFading == null) {
				AnimObjTipsFading = new AnimatableObject();
				AnimationAlpha fadeIn = new AnimationAlpha(
						AnimObjTipsFading, 127, 0, 0, tipsFadingTime);
				add(fadeIn);
				fadeIn.AdjustAnimationStartParam();
				fadeIn.setAnimationEndListener(new AnimationEndListener() {
					@Override
					public void onActionEndEvent() {
						Trace.println("--now fadingIn finish");
						tipsFading = false;
						AnimObjTipsFading = null;
						AnimObjWordFading = null;
						DataManager.instance.firstTimeShowSetting = false;
						DataManager.instance.saveGameConfigData();
					}
				});

				AnimObjWordFading = new AnimatableObject();
				// The words fade from 255 to 0 while the shade fades from 127, both over
				// tipsFadingTime.
				AnimationAlpha fadeIn2 = new AnimationAlpha(
						AnimObjWordFading, 255, 0, 0, tipsFadingTime);
				add(fadeIn2);
				fadeIn2.AdjustAnimationStartParam();
			}
			ret = true;
		} else {
			mouseFocus = getFocus(x, y);
			// A release on a different target than the press commits nothing.
			if (pressedFocus != mouseFocus) {
				mouseFocus = -1;
			}
			if (volumeChanged) {
				Trace.println("---bgm volume changed.");
				volumeChanged = false;
			}
			curMouseFocus = -1;
			dragEast = dragWest = false;
			arrowState = 0;

			// Setting hasInput wakes perform's inner loop so that doKeyEvent runs on mouseFocus.
			if (mouseFocus >= 0) {
				hasInput = true;
				ret = true;
			}
		}

		return ret;
	}

}
