/*
 * Shows the end-of-game tally screen and waits until the player taps its confirm button. perform
 * loads the number fonts and animation resources, then starts a timed chain in which each
 * animation's end listener starts the next: the banner and bars slide in, fireworks fire, the bars
 * slide out, the board zooms in and the score counters count up. If the tower count reaches the
 * threshold, an extra stage follows: a second banner slides in, a medal turns in, and the score is
 * raised with a larger tower multiplier. Drawing reads the current values of the AnimatableObject
 * fields, and ui_state picks which layers are painted. Pointer events set mouseFocus and hasInput,
 * which end the inner wait loop of perform.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationEndListener;
import engine.components.AnimationTranslate;
import engine.components.KShake;
import engine.components.NumberDictionary;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.tool.UT;

public class LAccount extends Level implements Const, Animatable,
		ConstAnimation {

	/**
	 * Lower bound, in the same time units as the animation start and end arguments, of each
	 * firework's flight; fireFireworks adds up to 400 more, and the medal and counter bursts use
	 * it directly.
	 */
	public static int fireworkTime = 750;

	/**
	 * Static so that the static loadRes and disposeRes can choose between animation 205 and 206;
	 * each constructor call overwrites it for every instance.
	 */
	public static int game_mode = 0;

	/**
	 * A game_tower of at least this value, checked when the total counter finishes, starts the
	 * extra medal stage with the ×50 tower rescore.
	 */
	public static final int game_tower_critical_point = 10;

	private static final int focus_ok = 0;

	private static final int slideIn_state_0_victory_slide = 0;

	private static final int slideIn_state_2_slide_in_perfect = 2;

	private static final int slideIn_state_1_board_animation = 1;

	private static final int slideIn_state_2_perfect_metal_rotate = 3;

	private static final String tag = "KLAccount";

	private static final int game_state_fade_in = 0;

	private static final int game_state_slide_in = 1;

	protected boolean levelExit = false;

	private int mouseFocus = -1;

	/**
	 * Goes 1 → 2 in LoadData → 3 → 4 in initData; paint draws nothing until it reaches 4, so
	 * frames painted during loading skip onDraw.
	 */
	private byte level_state = 1;

	/**
	 * Set by pointerReleased when the release lands on the button; it ends the inner loop of
	 * perform so that doKeyEvent runs once for that tap.
	 */
	private boolean hasInput = false;

	private int game_state = game_state_fade_in;

	private long frames = 0;

	private int curMouseFocus = -1;

	private int game_money = 0;

	private int game_tower = 0;

	private int game_param3 = 0;

	/**
	 * Points before the honor total: money ×1 + tower ×10 + param3, later recomputed with tower
	 * ×50 in the medal stage.
	 */
	private int game_param4 = 0;

	/**
	 * Final figure shown on the board, always current_honor_point plus game_param4; the
	 * placeholder is overwritten in the constructor.
	 */
	private int game_total = 999999;

	private int current_honor_point = 0;

	/**
	 * Timing fields for the slide-in chain; the stage methods add them to build start and end
	 * times, so changing one shifts every later step in that chain.
	 */
	private int accountBoard_slide_in_time = 100;

	private int accountBoard_slide_in_scale_time = 100;

	private int accountBoard_slide_in_blink_time = 280;
	private int accountBoard_blood_time = 200;

	private float accountBoard_perfect_scale_ammount = 0.5f;
	private int accountBoard_perfect_scale_time = 150;

	private int accountBoard_stop_time = 1250;
	private int accountBoard_perfect_time = 50;

	private int accountBoard_score_time = 1000;

	/**
	 * Stagger between the start of one score counter and the next (offset ×1 to ×4); at 0 all
	 * counters start together.
	 */
	private int accountBoard_score_offset_time = 0;

	private int accountBoard_total_number_time = 1250;

	private float accountBoard_perfect_degree = 30;

	private int accountBoard_shake_time = 250;

	/**
	 * Blend factor in the medal top formula: at 0 the top follows the animated Y, and at 1 it
	 * would stay at half the board height.
	 */
	private float accountBoard_perfect_offset = 0f;

	private int accountBoard_perfect_offset_dis = 36;

	private NumberDictionary dictAtrribute_white = null;
	private NumberDictionary dictAtrribute_yellow = null;
	private NumberDictionary dictAtrribute_yellow_large = null;
	private NumberDictionary dictAtrribute_red_large = null;

	private int ui_state = slideIn_state_0_victory_slide;

	private AnimatableObject[] fireworks;
	private AnimatableObject[] fireworkIndex;
	private AnimatableObject slide_in_bar_animation;

	private AnimatableObject slide_in_word_animation;

	private AnimatableObject slide_in_blood;

	private AnimatableObject slide_in_word_blink;

	private AnimatableObject slide_in_perfect_animation;

	private AnimatableObject board_zoom_in_animation;

	private AnimatableObject board_param1_animation;

	private AnimatableObject board_param2_animation;

	private AnimatableObject board_param3_animation;

	private AnimatableObject board_param4_animation;

	private AnimatableObject perfect_tower_firework;

	private AnimatableObject perfect_param3_firework;

	private AnimatableObject perfect_param4_firework;

	private AnimatableObject board_param5_animation;

	/**
	 * Lets the anonymous end listeners add animations to this level, because inside those
	 * listeners `this` is the listener.
	 */
	private LAccount self;

	private int pressedFocus = -1;

	private byte lan;

	private int alpha = 255;

	/**
	 * Example: money 120, tower 12, param3 30 gives game_param4 = 120 + 120 + 30 = 270, and with
	 * 500 honor points game_total = 770.
	 */
	public LAccount(int mode, int money, int tower, int param3,
			int currentHonorPoint) {
		game_mode = mode;
		game_money = money;
		game_tower = tower;
		game_param3 = param3;
		game_param4 = (game_money * 1) + (game_tower * 10) + game_param3;
		current_honor_point = currentHonorPoint;
		game_total = current_honor_point + game_param4;
	}

	/**
	 * Frees the same animation indices that loadRes loads, including the same 205/206 choice by
	 * game_mode, so game_mode must not change between the two calls.
	 */
	public void disposeRes() {
		for (int i = 202; i <= 204; i++) {
			LMain.disposeAnimation(i);
		}
		if (game_mode == 0) {
			LMain.disposeAnimation(205);
		} else {
			LMain.disposeAnimation(206);
		}
		LMain.disposeAnimation(207);
		LMain.disposeAnimation(208);
		LMain.disposeAnimation(209);
		LMain.disposeAnimation(210);
		LMain.disposeAnimation(211);
		LMain.disposeAnimation(175);
	}

	@Override
	public void dispose() {
		super.dispose();
		disposeRes();
	}

	/**
	 * Static, so it only sees the static game_mode; it is meant to run after the constructor has
	 * set the mode for this screen.
	 */
	public static void loadRes() {
		for (int i = 202; i <= 204; i++) {
			LMain.loadAnimation(i);
		}
		if (game_mode == 0) {
			LMain.loadAnimation(205);
		} else {
			LMain.loadAnimation(206);
		}
		LMain.loadAnimation(207);
		LMain.loadAnimation(208);
		LMain.loadAnimation(209);
		LMain.loadAnimation(210);
		LMain.loadAnimation(211);
		LMain.loadAnimation(175);
	}

	/**
	 * Each NumberDictionary maps the ten digits of its second argument to glyphs of the named
	 * image; renderBoard uses them to draw counter values.
	 */
	protected void LoadData(ProgressEx prog) {
		level_state = 2;
		loadRes();
		dictAtrribute_white = new NumberDictionary("jiesuan_xNum",
				"0123456789", 8, 12);
		dictAtrribute_red_large = new NumberDictionary("victory_big_red",
				"0123456789", 26, 26);
		dictAtrribute_yellow = new NumberDictionary("num_ops_enable_small",
				"0123456789", 12, 12);
		dictAtrribute_yellow_large = new NumberDictionary("jiesuan_xNum2",
				"0123456789", 14, 18);
	}

	/**
	 * self must be set before victory_slide_in, because its end listeners call self.add.
	 */
	protected void initData(ProgressEx prog) {
		level_state = 3;
		game_state = game_state_fade_in;
		self = this;
		start();
		level_state = 4;
	}

	/**
	 * Action 4 ends the screen without going through doKeyEvent, so the background music is not
	 * swapped on that path.
	 */
	private void doNormalKey() {
		switch (Level.action) {
		case 0:
			break;
		case 4:
			levelExit = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Runs once per tap that set hasInput; by then victory_slide_in has set game_state to
	 * slide_in, so only the confirm button branch has an effect.
	 */
	private void doKeyEvent() {
		switch (game_state) {
		case game_state_fade_in:
			switch (mouseFocus) {
			default:
				break;
			}
			break;
		case game_state_slide_in:
			switch (mouseFocus) {
			case focus_ok:
				// Stops the tally music and starts the title track before perform disposes the
				// level.
				levelExit = true;
				LMain.sound.disposeBGM();
				LMain.sound.SOUND_bgm = LMain.sound
						.getcreateBGM("BGM_Title.mid");
				LMain.sound.playBGM(0);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Schedules the first stage on one timeline from the start: bar 0–100, banner grows 100–200,
	 * glow fades in 200–400, banner frames step 400–680. After a pause of stopTime, the glow fades
	 * out 1930–1980, the banner shrinks 1930–2030 and the bar closes 2030–2130, and then the board
	 * zooms in.
	 */
	private void victory_slide_in() {
		game_state = game_state_slide_in;
		ui_state = slideIn_state_0_victory_slide;
		int slideInTime = accountBoard_slide_in_time;
		slide_in_bar_animation = new AnimatableObject();
		AnimationTranslate slideInTran = new AnimationTranslate(
				slide_in_bar_animation, 0, 0, 50, 0, 0, slideInTime);
		// Adjust is called on the opening translations, but not on the closing ones later in this
		// method.
		slideInTran.AdjustAnimationStartParam();
		this.add(slideInTran);

		int scaleTime = accountBoard_slide_in_scale_time;
		slide_in_word_animation = new AnimatableObject();
		AnimationTranslate wordTran = new AnimationTranslate(
				slide_in_word_animation, (byte) 0, 10, 0, 100, 240,
				slideInTime, slideInTime + scaleTime);
		wordTran.AdjustAnimationStartParam();
		this.add(wordTran);

		int bloodTime = accountBoard_blood_time;
		slide_in_blood = new AnimatableObject();
		AnimationTranslate blinkTran = new AnimationTranslate(slide_in_blood,
				(byte) 0, 0, 0, 0, 0xff, slideInTime + scaleTime,
				slideInTime + scaleTime + bloodTime);
		// Fireworks start when the glow has fully faded in, so they play while the banner is still
		// on screen.
		blinkTran.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				fireFireworks();
			}
		});
		blinkTran.AdjustAnimationStartParam();
		this.add(blinkTran);

		int blinkTime = accountBoard_slide_in_blink_time;
		slide_in_word_blink = new AnimatableObject();
		AnimationTranslate blinkTran1 = new AnimationTranslate(
				slide_in_word_blink, (byte) 0, 0, 0, 5, 0, slideInTime
						+ scaleTime + bloodTime, slideInTime + scaleTime
						+ bloodTime + blinkTime);
		blinkTran1.AdjustAnimationStartParam();
		this.add(blinkTran1);

		int stopTime = accountBoard_stop_time;
		AnimationTranslate blinkTran2 = new AnimationTranslate(slide_in_blood,
				(byte) 0, 0, 0xff, 0, 0, slideInTime + scaleTime + bloodTime
						+ blinkTime + stopTime, slideInTime + scaleTime
						+ bloodTime + blinkTime + stopTime + scaleTime / 2);
		this.add(blinkTran2);

		AnimationTranslate wordTran1 = new AnimationTranslate(
				slide_in_word_animation, (byte) 0, 100, 240, 10, 0, slideInTime
						+ scaleTime + bloodTime + blinkTime + stopTime,
				slideInTime + scaleTime + bloodTime + blinkTime + stopTime
						+ scaleTime);
		this.add(wordTran1);
		AnimationTranslate slideInTran1 = new AnimationTranslate(
				slide_in_bar_animation, (byte) 0, 50, 0, 0, 0, slideInTime
						+ scaleTime + bloodTime + blinkTime + stopTime
						+ scaleTime, slideInTime + scaleTime + bloodTime
						+ blinkTime + stopTime + scaleTime + slideInTime);
		this.add(slideInTran1);
		slideInTran1.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				accountBoard_zoom_in();
			}
		});
	}

	/**
	 * Each rocket gets its own start delay of up to 500 and a flight time of fireworkTime to
	 * fireworkTime + 400. The first three rockets use fixed screen regions (top centre, left,
	 * right), and the rest may start anywhere in 50–430 × 64–256.
	 */
	private void fireFireworks() {
		// fireworkIndex is kept the same length, because onDraw indexes both arrays with the same
		// i.
		fireworks = new AnimatableObject[UT.randomInt(6, 9)];
		fireworkIndex = new AnimatableObject[fireworks.length];
		for (int i = 0; i < fireworks.length; i++) {
			fireworks[i] = new AnimatableObject();
			fireworkIndex[i] = new AnimatableObject();
			int beginTime = UT.randomInt(0, 500);
			int x;
			int y;
			if (i == 0) {
				int x1 = 288;
				x = UT.randomInt(192, x1);
				int y1 = 128;
				y = UT.randomInt(64, y1);
			} else if (i == 1) {
				x = 192;
				x = UT.randomInt(96, x);
				y = 160;
				y = UT.randomInt(96, y);
			} else if (i == 2) {
				x = 384;
				x = UT.randomInt(288, x);
				y = 160;
				y = UT.randomInt(96, y);
			} else {
				x = 430;
				x = UT.randomInt(50, x);
				y = 256;
				y = UT.randomInt(64, y);
			}

			// Vertical speed is -0.4 × sqrt(2 × h × k), where h is drawn between 50 and 150 and k
			// is the constant also passed to the translation; for h = 100 this gives about -0.059,
			// and vx lies within ±0.025.
			float vx = ((float) (UT.randomInt(-25, 25) / 1000f));
			float vy = (float) -Math.sqrt(2 * (UT.randomInt(50, 150))
					* 0.0001088889f) * 0.4f;

			int fireTime = UT.randomInt(fireworkTime, fireworkTime + 400);

			AnimationTranslate blinkTran = new AnimationTranslate(fireworks[i],
					x, y, vx, vy, 0, 0.0001088889f, beginTime, beginTime
							+ fireTime);
			blinkTran.AdjustAnimationStartParam();
			this.add(blinkTran);

			// Its X steps 0 → 8 over the flight; onDraw uses it as the frame of animation 207, so
			// the burst frames advance as the rocket moves.
			AnimationTranslate blinkTran1 = new AnimationTranslate(
					fireworkIndex[i], (byte) 0, 0, 0, 8, 0, beginTime,
					beginTime + fireTime);
			blinkTran1.AdjustAnimationStartParam();
			this.add(blinkTran1);
		}

	}

	/**
	 * Zooms the board in (X 1 → 100, used as percent scale) over scaleTime and plays a sound when
	 * the zoom ends. The counters then run from 0 to money, tower, param3, param4 and total,
	 * starting at 100 and lasting 1000, with the total lasting 1250.
	 */
	private void accountBoard_zoom_in() {
		ui_state = slideIn_state_1_board_animation;
		int scaleTime = accountBoard_slide_in_scale_time;
		board_zoom_in_animation = new AnimatableObject();
		AnimationTranslate wordTran = new AnimationTranslate(
				board_zoom_in_animation, (byte) 0, 1, 0, 100, 0, 0, scaleTime
						+ 0);
		wordTran.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				LMain.sound.playSound(SoundManager.instance.sfx_AccountHP, 1);
			}
		});
		wordTran.AdjustAnimationStartParam();
		this.add(wordTran);

		int animTime = accountBoard_score_time;

		board_param1_animation = new AnimatableObject();
		AnimationTranslate wordTran1 = new AnimationTranslate(
				board_param1_animation, (byte) 0, 0, 0, game_money, 0, scaleTime
						+ 0, scaleTime + 0 + animTime);
		wordTran1.AdjustAnimationStartParam();
		this.add(wordTran1);

		animTime = accountBoard_score_time;
		int animOffset = accountBoard_score_offset_time;
		board_param2_animation = new AnimatableObject();
		AnimationTranslate wordTran2 = new AnimationTranslate(
				board_param2_animation, (byte) 0, 0, 0, game_tower, 0,
				scaleTime + 0 + animOffset, scaleTime + 0 + animOffset
						+ animTime);
		wordTran2.AdjustAnimationStartParam();
		this.add(wordTran2);

		animTime = accountBoard_score_time;
		animOffset = accountBoard_score_offset_time * 2;
		board_param3_animation = new AnimatableObject();
		AnimationTranslate wordTran3 = new AnimationTranslate(
				board_param3_animation, (byte) 0, 0, 0, game_param3, 0,
				scaleTime + 0 + animOffset, scaleTime + 0 + animOffset
						+ animTime);
		wordTran3.AdjustAnimationStartParam();
		this.add(wordTran3);

		animTime = accountBoard_score_time;
		animOffset = accountBoard_score_offset_time * 3;

		board_param4_animation = new AnimatableObject();
		AnimationTranslate wordTran4 = new AnimationTranslate(
				board_param4_animation, (byte) 0, 0, 0, game_param4, 0,
				scaleTime + 0 + animOffset, scaleTime + 0 + animOffset
						+ animTime);
		wordTran4.AdjustAnimationStartParam();
		this.add(wordTran4);

		animTime = this.accountBoard_score_time;
		animOffset = accountBoard_score_offset_time * 4;
		board_param5_animation = new AnimatableObject();
		AnimationTranslate wordTran5 = new AnimationTranslate(
				board_param5_animation, (byte) 0, 0, 0, game_total, 0,
				scaleTime + 0 + animOffset, scaleTime + 0 + animOffset
						+ accountBoard_total_number_time);

		wordTran5.AdjustAnimationStartParam();
		this.add(wordTran5);
		// Checks the tower threshold only after the total has finished counting, so the medal
		// stage never overlaps the count-up.
		wordTran5.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				if (game_tower >= game_tower_critical_point) {
					perfect_tower_firework = new AnimatableObject();
					AnimationTranslate wordTran = new AnimationTranslate(
							perfect_tower_firework, (byte) 0, 0, 0, 8, 0, 0,
							fireworkTime);
					wordTran.AdjustAnimationStartParam();
					self.add(wordTran);
					wordTran
							.setAnimationEndListener(new AnimationEndListener() {

								@Override
								public void onActionEndEvent() {
									accountBoard_slide_in_perfect();
								}
							});
				}
			}
		});

	}

	/**
	 * Times everything from the moment it is called: the pause ends at 100+100+280+50 = 530, the
	 * banner shrinks 530–630, the medal moves in 530–680, the bar closes 630–730 and the level
	 * shakes 680–930.
	 */
	private void accountBoard_perfect_metal_rotate() {
		ui_state = slideIn_state_2_perfect_metal_rotate;

		int stopTime = accountBoard_perfect_time;
		int slideInTime = accountBoard_slide_in_time;
		int scaleTime = accountBoard_slide_in_scale_time;
		int blinkTime = accountBoard_slide_in_blink_time;
		int perfectTime = accountBoard_perfect_scale_time;
		AnimatableObject stopAnimation = new AnimatableObject();
		AnimationTranslate wordTran = new AnimationTranslate(stopAnimation,
				(byte) 0, 0, 0, 0, 0, 0, slideInTime + scaleTime + blinkTime
						+ stopTime);
		wordTran.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				// Created when the pause ends; from then on renderBoard shows the multiplier as a
				// red 50 instead of a white 10.
				perfect_param3_firework = new AnimatableObject();
				AnimationTranslate wordTran = new AnimationTranslate(
						perfect_param3_firework, (byte) 0, 0, 0, 8, 0, 0,
						fireworkTime);
				wordTran.AdjustAnimationStartParam();
				self.add(wordTran);
				{
					// The param4 burst and the rescore come 200 after the multiplier burst, so the
					// two fireworks do not start together.
					int fireFoxDelay = 200;
					AnimatableObject delayFire = new AnimatableObject();
					AnimationTranslate wordTran2 = new AnimationTranslate(
							delayFire, (byte) 0, 0, 0, 0, 0, 0, fireFoxDelay);
					wordTran2.AdjustAnimationStartParam();
					self.add(wordTran2);
					wordTran2.setAnimationEndListener(new AnimationEndListener() {

						@Override
						public void onActionEndEvent() {
							perfect_param4_firework = new AnimatableObject();
							AnimationTranslate wordTran = new AnimationTranslate(
									perfect_param4_firework, (byte) 0, 0, 0, 8,
									0, 0, fireworkTime);
							wordTran.AdjustAnimationStartParam();
							self.add(wordTran);
							// add score
							int i = game_param4;
							// Same formula as the constructor but with tower ×50; for money 120,
							// tower 12, param3 30 the value goes from 270 to 750.
							game_param4 = (game_money * 1)
									+ (game_tower * 50)
									+ game_param3;
							// Both ends are the new value, so the param4 counter shows 750 at once
							// instead of counting up.
							AnimationTranslate wordTran1 = new AnimationTranslate(
									board_param4_animation, (byte) 0, game_param4, 0, game_param4, 0,
									0, accountBoard_score_time + 0);

							wordTran1.AdjustAnimationStartParam();
							self.add(wordTran1);

							// The total counts from the old total to the new one (770 → 1250 with
							// 500 honor points) over accountBoard_total_number_time.
							int originScore = game_total;
							game_total = current_honor_point + game_param4;
							AnimationTranslate wordTran2 = new AnimationTranslate(
									board_param5_animation, (byte) 0, originScore, 0,
									game_total, 0, 0, accountBoard_total_number_time);
							wordTran2.AdjustAnimationStartParam();
							self.add(wordTran2);

						}
					});
				}
			}
		});
		wordTran.AdjustAnimationStartParam();

		this.add(wordTran);

		AnimationTranslate wordTran1 = new AnimationTranslate(
				slide_in_word_animation, (byte) 0, 100, 240, 10, 0, slideInTime
						+ scaleTime + blinkTime + stopTime, slideInTime
						+ scaleTime + blinkTime + stopTime + scaleTime);
		wordTran1.AdjustAnimationStartParam();
		this.add(wordTran1);
		slide_in_perfect_animation = new AnimatableObject();
		// Moves the medal's Y from 240 toward accountBoard_perfect_offset_dis (36); renderBars
		// derives the medal's position, rotation and scale from that Y.
		AnimationTranslate perfectTran = new AnimationTranslate(
				slide_in_perfect_animation, (byte) 0, 0, 240, 0,
				accountBoard_perfect_offset_dis, slideInTime + scaleTime
						+ blinkTime + stopTime, slideInTime + scaleTime
						+ blinkTime + stopTime + perfectTime);
		perfectTran.AdjustAnimationStartParam();
		this.add(perfectTran);

		AnimationTranslate slideInTran = new AnimationTranslate(
				slide_in_bar_animation, (byte) 0, 50, 0, 0, 0, slideInTime
						+ scaleTime + blinkTime + stopTime + scaleTime,
				slideInTime + scaleTime + blinkTime + stopTime + scaleTime
						+ slideInTime);
		this.add(slideInTran);

		int shakeTime = accountBoard_shake_time;
		KShake backShake = new KShake(this, 0, 0, slideInTime + scaleTime
				+ blinkTime + stopTime + perfectTime, slideInTime + scaleTime
				+ blinkTime + stopTime + perfectTime + shakeTime);
		backShake.AdjustAnimationStartParam();
		this.add(backShake);
	}

	/**
	 * Replays the banner slide-in with the alternative banner animation, but without fireworks or
	 * a closing half. When the banner frames finish stepping, it hands over to
	 * accountBoard_perfect_metal_rotate.
	 */
	private void accountBoard_slide_in_perfect() {
		ui_state = slideIn_state_2_slide_in_perfect;
		LMain.sound.playSound(SoundManager.instance.sfx_perfect, 1);

		int slideInTime = accountBoard_slide_in_time;
		slide_in_bar_animation = new AnimatableObject();
		AnimationTranslate slideInTran = new AnimationTranslate(
				slide_in_bar_animation, (byte) 0, 0, 0, 50, 0, 0, slideInTime);
		slideInTran.AdjustAnimationStartParam();
		this.add(slideInTran);

		int scaleTime = accountBoard_slide_in_scale_time;
		slide_in_word_animation = new AnimatableObject();
		AnimationTranslate wordTran = new AnimationTranslate(
				slide_in_word_animation, (byte) 0, 10, 0, 100, 240,
				slideInTime, slideInTime + scaleTime);
		wordTran.AdjustAnimationStartParam();
		this.add(wordTran);

		int bloodTime = accountBoard_blood_time;
		slide_in_blood = new AnimatableObject();
		AnimationTranslate blinkTran = new AnimationTranslate(slide_in_blood,
				(byte) 0, 0, 0, 0, 0xff, slideInTime + scaleTime, slideInTime
						+ scaleTime + bloodTime);
		blinkTran.AdjustAnimationStartParam();
		this.add(blinkTran);

		int blinkTime = accountBoard_slide_in_blink_time;
		slide_in_word_blink = new AnimatableObject();
		AnimationTranslate blinkTran1 = new AnimationTranslate(
				slide_in_word_blink, (byte) 0, 0, 0, 5, 0, slideInTime
						+ scaleTime + bloodTime, slideInTime + scaleTime
						+ bloodTime + blinkTime);
		blinkTran1.AdjustAnimationStartParam();
		blinkTran1.setAnimationEndListener(new AnimationEndListener() {

			@Override
			public void onActionEndEvent() {
				accountBoard_perfect_metal_rotate();

			}
		});

		this.add(blinkTran1);

	}

	@Override
	protected Level perform() throws Exception {
		// Both loaders receive null progress, because they never use it.
		LoadData(null);
		initData(null);
		victory_slide_in();
		// The inner loop runs at a sync(40) frame pace until a tap on the button or action 4 sets
		// a flag; focusReset then clears the focus so the next tap is needed.
		while (true) {
			hasInput = false;
			while (!hasInput && !levelExit) {
				sync(40);
				update();
				doNormalKey();
			}
			doKeyEvent();
			if (levelExit) {
				dispose();
				return null;
			}
			focusReset();
		}
	}

	private void update() {
		try {
			switch (game_state) {
			case game_state_fade_in:
				switch (ui_state) {
				case slideIn_state_0_victory_slide:
					break;
				case slideIn_state_1_board_animation:
					break;
				}
				break;
			case game_state_slide_in:
				switch (ui_state) {
				case slideIn_state_0_victory_slide:
					break;
				case slideIn_state_1_board_animation:
					break;
				case slideIn_state_2_perfect_metal_rotate:
					break;
				case slideIn_state_2_slide_in_perfect:
					break;

				}
				break;
			}
			// Advances every animation added with add by one step, which moves the
			// AnimatableObject values that onDraw reads.
			update(updator.update(1));

			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void paint(Graphics g) {

		if (level_state == 4) {
			try {
				onDraw(g);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void onDraw(Graphics g) {
		// Drawn before the board and bars, so the fireworks appear behind them.
		if (fireworks != null) {
			for (int i = 0; i < fireworks.length; i++) {
				LMain.animations[207].paint(g, fireworkIndex[i]
						.getX(), fireworks[i].getX(), fireworks[i].getY(), 0,
						3);
			}
		}

		switch (game_state) {
		case game_state_fade_in:
		case game_state_slide_in:

			switch (ui_state) {
			case slideIn_state_0_victory_slide:
				this.renderBars(g);
				break;
			case slideIn_state_1_board_animation:
				g.save();
				// Board X runs 1 → 100 during the zoom, so the board grows from 1% to full size
				// around the centre point (240, 160) of a 480×320 screen.
				g.scale(board_zoom_in_animation.getX() / 100f,
						board_zoom_in_animation.getX() / 100f, 480 / 2,
						320 / 2);
				this.renderBoard(g);
				g.restore();
				break;
			case slideIn_state_2_slide_in_perfect:
				this.renderBoard(g);
				this.renderBars(g);
				break;
			case slideIn_state_2_perfect_metal_rotate:
				this.renderBoard(g);
				this.renderBars(g);
				break;
			}
			break;
		default:
			break;
		}

	}

	private void renderBars(Graphics g) {
		g.save();
		// The bar's X is its horizontal percent scale and the banner's X its vertical one; the two
		// bars scale from the left edge (0,160) and the right edge (480,160).
		g.scale(slide_in_bar_animation.getX() / 100f, this.slide_in_word_animation.getX() / 100f,0,160);
		LMain.animations[202].paint(g, this, 0, 0, 160, 0, 6);
		g.restore();
		g.save();
		g.scale(slide_in_bar_animation.getX() / 100f, this.slide_in_word_animation.getX() / 100f,480,160);
		LMain.animations[202].paint(g, this, 0, 479, 160, 0,
				10);
		g.restore();

		switch (ui_state) {
		case slideIn_state_0_victory_slide:
		case slideIn_state_2_slide_in_perfect:
			// Draws the glow with the alpha animated from 0 to 255 in the glow object's Y, then
			// restores full alpha so later layers are opaque.
			setAlpha(this.slide_in_blood.getY());
			LMain.animations[204].paint(g, this, 0, 240, 150, 0,
					3);
			setAlpha(0xff);
			break;
		case slideIn_state_1_board_animation:
			break;
		case slideIn_state_2_perfect_metal_rotate:
			// Centres the board using matrix_list[205][0][0] as its width and height, and undoes
			// the shift at the end of this case.
			g.translate((480 - this.matrix_list[205][0][0][0]) / 2,
					(320 - this.matrix_list[205][0][0][1]) / 2);
			int perfectLeft = (this.slide_in_perfect_animation.getY()
					* this.matrix_list[205][0][0][0]) / 480;
			// With the offset 0, perfectTop is Y × height / 480, so at Y = 240 the medal sits at
			// the board centre.
			int perfectTop = (int) ((this.slide_in_perfect_animation.getY()
					* this.matrix_list[205][0][0][1]) / 480
					* (1 - this.accountBoard_perfect_offset) + (this.matrix_list[205][0][0][1] / 2)
					* this.accountBoard_perfect_offset);
			// At Y = 240 the rotation is 0 and the scale 1.0; at Y = 36 the rotation is 30 × (1 -
			// 0.15) = 25.5 and the scale 0.15 × 0.5 + 0.5 = 0.575.
			float metal_rotate = this.accountBoard_perfect_degree
					* (1 - (this.slide_in_perfect_animation.getY() * 2f / 480));
			float metal_scale = (this.slide_in_perfect_animation.getY() * 2f / 480)
					* (1 - this.accountBoard_perfect_scale_ammount)
					+ this.accountBoard_perfect_scale_ammount;
			g.save();
			g.rotate(-metal_rotate, perfectLeft, perfectTop - 10);
			g.scale(metal_scale, metal_scale, perfectLeft, perfectTop - 10);
			LMain.animations[204].paint(g, this, 0, perfectLeft,
					perfectTop - 10, 0, 3);
			g.restore();
			g.translate(
							-(480 - this.matrix_list[205][0][0][0]) / 2,
							-(320 - this.matrix_list[205][0][0][1]) / 2);
			break;
		}
		switch (ui_state) {
		case slideIn_state_0_victory_slide:
			// Frame index is X × 2, capped at 10 for the left half and at 9 for the right half; at
			// X = 3 the frames are 6 and 7, and at X = 5 they are 10 and 9.
			LMain.animations[203].paint(g, this,
					slide_in_word_blink
							.getX() * 2 + 0 >= 10 ? 10
							: slide_in_word_blink.getX() * 2 + 0,
					slide_in_word_animation.getY(), 160, 0,
					10);
			LMain.animations[203].paint(g, this,
					slide_in_word_blink.getX() * 2 + 1 >= 10 ? 9
							: slide_in_word_blink.getX() * 2 + 1,
					480 - slide_in_word_animation.getY(), 160, 0,
					6);
			break;
		case slideIn_state_1_board_animation:
			break;
		case slideIn_state_2_perfect_metal_rotate:
			g.translate(
							(480 - this.matrix_list[205][0][0][0]) / 2,
							(320 - this.matrix_list[205][0][0][1]) / 2);
			// Same position, rotation and scale as the glow above, but without the 10-pixel lift,
			// so the medal is drawn slightly below its glow.
			int perfectLeft1 = (this.slide_in_perfect_animation.getY()
					* this.matrix_list[205][0][0][0]) / 480;
			int perfectTop1 = (int) ((this.slide_in_perfect_animation.getY() * this.matrix_list[205][0][0][1])
					/ 480
					* (1 - this.accountBoard_perfect_offset) + (this.matrix_list[205][0][0][1] / 2)
					* this.accountBoard_perfect_offset);
			float metal_rotate1 = this.accountBoard_perfect_degree
					* (1 - (this.slide_in_perfect_animation.getY() * 2f / 480));
			float metal_scale1 = (this.slide_in_perfect_animation.getY() * 2f / 480)
					* (1 - this.accountBoard_perfect_scale_ammount)
					+ this.accountBoard_perfect_scale_ammount;
			g.save();
			g.rotate(-metal_rotate1, perfectLeft1, perfectTop1);
			g.scale(metal_scale1, metal_scale1, perfectLeft1, perfectTop1);
			LMain.animations[208].paint(g, this, 0, perfectLeft1,
					perfectTop1, 0, 10);
			LMain.animations[208].paint(g, this, 1, perfectLeft1,
					perfectTop1, 0, 6);
			g.restore();
			g.translate(
							-(480 - this.matrix_list[205][0][0][0]) / 2,
							-(320 - this.matrix_list[205][0][0][1]) / 2);
			break;
		case slideIn_state_2_slide_in_perfect:
			LMain.animations[208].paint(g, this,
					slide_in_word_blink
							.getX() * 2 + 0 >= 10 ? 10
							: slide_in_word_blink.getX() * 2 + 0,
					slide_in_word_animation.getY(), 160, 0,
					10);
			LMain.animations[208].paint(g, this,
					slide_in_word_blink.getX() * 2 + 1 >= 10 ? 9
							: slide_in_word_blink.getX() * 2 + 1,
					480 - slide_in_word_animation.getY(), 160, 0,
					6);
			break;
		}

	}

	private void renderBoard(Graphics g) {
		g.translate(
				(480 - this.matrix_list[205][0][0][0]) / 2,
				(320 - this.matrix_list[205][0][0][1]) / 2);
		// Everything in this method is drawn relative to the board's top-left corner, because of
		// the centring translate at the start.
		LMain.animations[game_mode == 0 ? 205
				: 206].paint(g, this, 0, 0, 0, 0,
				20);
		dictAtrribute_white.drawString(g, self, Integer
				.toString(board_param1_animation.getX()), 130, 25, 0, 0,
				3);
		dictAtrribute_white.drawString(g, self, "1", 164, 25, 0, 0, 6);
		
		if (perfect_tower_firework != null) {
			LMain.animations[207].paint(g, perfect_tower_firework
					.getX(), 130, 53, 0, 3);
		}
		// Once the tower firework exists, the tower count switches to the large red digits.
		if (perfect_tower_firework == null) {
			dictAtrribute_white.drawString(g, self, Integer
					.toString(board_param2_animation.getX()), 130, 53, 0, 0,
					3);
		} else {
			dictAtrribute_red_large.drawString(g, self, Integer
					.toString(board_param2_animation.getX()), 130, 53, 4, 4,
					3);
		}
		if (perfect_param3_firework != null) {
			LMain.animations[207].paint(g,
					perfect_param3_firework.getX(), 164, 53, 0, 3);
		}
		if (perfect_param3_firework == null) {
			dictAtrribute_white.drawString(g, self, "10", 164, 53, 0, 0, 6);
		} else {
			dictAtrribute_red_large.drawString(g, self, "50", 164, 53, 4, 4,
					6);
		}

		dictAtrribute_white.drawString(g, self, Integer
				.toString(board_param3_animation.getX()), 130, 80, 0, 0,
				3);
		if (perfect_param4_firework != null) {
			LMain.animations[207].paint(g,
					perfect_param4_firework.getX(), 130, 121, 0, 3);
		}
		if (perfect_param4_firework == null) {
			dictAtrribute_yellow_large.drawString(g, self, Integer
					.toString(board_param4_animation.getX()), 130, 121, 2, 2,
					3);
		} else {
			dictAtrribute_red_large.drawString(g, self, Integer
					.toString(board_param4_animation.getX()), 130, 121, 4, 4,
					3);
		}
		LMain.animations[209].paint(g, this, 0,
				73, 151, 0, 3);
		dictAtrribute_yellow_large.drawString(g, self, Integer
				.toString(board_param5_animation.getX()), 191, 153, 2, 2,
				3);
		// The button switches to its highlighted animation while the pointer focus is on it.
		LMain.animations[this.mouseFocus == focus_ok ? 211
				: 210].paint(g, this, 0, 120, 180, 0, 3);
		g.translate(
						-(480 - this.matrix_list[205][0][0][0]) / 2,
						-(320 - this.matrix_list[205][0][0][1]) / 2);

	}

	private void focusReset() {
		this.mouseFocus = -1;
		this.keyReset();
	}

	protected int getFocus(int x, int y) {
		// Once exit is requested, taps find no button, so a second tap cannot run doKeyEvent
		// again.
		if (levelExit) {
			curMouseFocus = -1;
			return curMouseFocus;
		}
		curMouseFocus = -1;
		// hit test of the ok button, relative to the centred board
		if (UT.isIn(x - ((480 - this.matrix_list[205][0][0][0]) / 2), y
				- ((320 - this.matrix_list[205][0][0][1]) / 2),
				120 - this.matrix_list[210][0][0][0] / 2, 180 - this.matrix_list[210][0][0][1] / 2, 
				this.matrix_list[210][0][0][0], this.matrix_list[210][0][0][1], 20, 60)) {
			curMouseFocus = focus_ok;
		}
		return curMouseFocus;
	}

	@Override
	protected boolean pointerPressed(int x, int y) {
		// Records the pressed target, but only the release position decides whether the tap
		// counts.
		mouseFocus = getFocus(x, y);

		this.pressedFocus = mouseFocus;
		return true;
	}

	@Override
	protected boolean pointerDragged(int x, int y) {
		mouseFocus = getFocus(x, y);
		try {
			// Blocks the calling thread for 80 on every drag event.
			Thread.sleep(80);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected boolean pointerReleased(int x, int y) {
		mouseFocus = getFocus(x, y);
		curMouseFocus = -1;
		// A release away from the button returns false and leaves hasInput unset, so perform keeps
		// waiting.
		if (mouseFocus >= 0) {
			hasInput = true;
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onBackgroundLevelPaintBegin(Graphics g) {
		// Offsets the whole background pass by this level's own X/Y; End removes the same offset
		// afterwards.
		g.translate(this.getX(), this.getY());
	}

	@Override
	protected void onBackgroundLevelPaintEnd(Graphics g) {
		g.translate(-this.getX(), -this.getY());
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

	/**
	 * Offset stored through setX/setY and read back by getX/getY for the background paint
	 * translation.
	 */
	int x = 0;

	int y = 0;

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public void setX(int x) {
		this.x = x;

	}

	@Override
	public void setY(int y) {
		this.y = y;

	}

	@Override
	public float getScaleX() {
		return 0;
	}

	@Override
	public float getScaleY() {
		return 0;
	}

	@Override
	public void setScaleX(float scaleX) {

	}

	@Override
	public void setScaleY(float scaleY) {

	}

}
