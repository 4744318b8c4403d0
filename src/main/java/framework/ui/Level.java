/*
 * Provides the base class for game screens and the static runtime they share. init builds the
 * canvas, the asset store, the vibrator and the media folder, and creates the runner anchor.
 * perform starts a worker thread on its first call and runs nested screens on the caller's thread
 * after that. Each screen's perform returns the next screen, and a screen calls sync once per
 * frame to handle pausing, touch-to-key mapping, size changes, repainting and frame pacing. State,
 * key, action and the active screen are static fields, so every screen and thread sees the same
 * values. The class also carries drawing, text-wrapping and number helpers.
 */
package framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Vibrator;
import android.view.MotionEvent;

import engine.components.Animatable;
import engine.components.KAnimation;
import engine.components.KContainer;
import engine.components.KTimeUpdator;

import framework.co.Store;

import game.tool.Trace;

import java.io.File;
import java.util.Random;
import java.util.Vector;

public class Level extends KContainer implements Runnable, Animatable {

	/**
	 * Holds the integer run states compared against the static state field, plus two alert result
	 * codes; the private constructor prevents instances.
	 */
	public static class STATE {
		public static final int STOP = 0;
		public static final int RUNNING = 1;
		public static final int PAUSED = 2;

		private static final int ALERT_PRESS_OK = 1;
		private static final int ALERT_PRESS_CANCEL = 2;

		/**
		 * Returns the invalid form for every input, so 1 gives "state=<INVALID:1>".
		 */
		public static String toString(int state) {
			String str = "<INVALID:" + state + ">";

			return "state=" + str;
		}

		private STATE() {
		}
	}

	public static final int serviceType_download = 0; // 直接下载类型
	public static final int serviceType_tLimit = 1; // 限时类型

	public static final int serverMode_monthly = 0; // 包月
	public static final int serverMode_tLimit = 1; // 限时

	/**
	 * Five seconds in milliseconds.
	 */
	public static final int CHECK_PAUSE_PERIOD = 5 * 1000;

	private final String tag = Level.class.toString();
	protected int color_background;
	protected Level background_level;
	protected String text_softkey_ok;
	protected String text_softkey_cancel;

	// soft-key
	private static int type_softkey_ok, type_softkey_cancel;
	private static int color_softkey_frame, color_softkey_bg;
	private static int level_cell;

	public static Activity application;
	public static boolean isSdCardReady;
	protected static File mediaPath;

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}

	public static void alert(String text, boolean button) {

	}

	public static void alert(String text) {

	}

	public static int GetAlertKeyPress() {
		return alert_selet;
	}

	public static GameCanvas canvas;
	private static int alert_selet; // 保存 alert 按键
	private static boolean alert_pass;

	protected static boolean bsizeChanged;
	protected static int width_changed;
	protected static int height_changed;

	/**
	 * Must run once before perform, sync, repaint or onLevelResult, since canvas, active and
	 * runner are created here. The media folder is named after the app_name string resource and
	 * sits under external storage. isSdCardReady ends up false if the storage root is missing or
	 * not writable, or if the folder cannot be created.
	 */
	public static void init(Activity activity) {
		application = activity;
		canvas = new GameCanvas(application);
		application.setContentView(canvas);

		// initialize file system
		Store.assets = application.getAssets();

		vibrator = (Vibrator) application.getSystemService("vibrator");
		isInitSensorManager = true;

		// media directory on the sd card, named after the app
		File sdCardRoot = Environment.getExternalStorageDirectory();
		if (sdCardRoot.exists() && sdCardRoot.canWrite()) {
			isSdCardReady = true;
			Resources res = application.getResources();
			// Looks up the string resource by name at run time within this package.
			CharSequence appName = res.getText(res.getIdentifier("app_name", "string", application.getPackageName()));
			mediaPath = new File(sdCardRoot, appName.toString());
			if (!mediaPath.exists()) {
				System.out.println("Level.init(): media path does not exsit");
				if (!mediaPath.mkdirs()) {
					isSdCardReady = false;
					System.out.println("making sound dir failed");
				}
			}
		} else {
			isSdCardReady = false;
			System.out.println("Level.init(): sd card is not ready");
		}

		// Making active and runner the same object marks that no screen is running yet; perform
		// tests this.
		active = runner = new Level();
	}

	public static int getState() {
		return state;
	}

	/**
	 * Writes the volatile state first and then notifies the active screen, so stateChanged already
	 * sees the new value. Entering PAUSED also requests a full repaint from Progress.
	 */
	public static void setState(int state) {
		Level.state = state;
		active.stateChanged();

		if (state == STATE.PAUSED) {
			Progress.setRepaintAll(true);
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Called by a screen's perform loop once per frame, and returns false once the state is STOP
	 * so the loop can end. While PAUSED it releases and clears the current key and stops sound. It
	 * then blocks, polling every 200 ms, until the state changes. After that it restarts the last
	 * sound with play(0) only if that sound's iteration was 0.
	 */
	public static boolean sync(long interval) {
		if (state == STATE.STOP) {
			return false;
		} else if (state == STATE.PAUSED) {
			// release key
			active.keyReleased(key, action);
			active.keyReset();

			Sound last = Sound.last;
			// With no last sound, iteration defaults to 1, so nothing is resumed after the pause.
			int iteration = last == null ? 1 : Sound.last.iteration;

			// pause the playing sound
			Sound.stop();

			// pause the game
			while (state == STATE.PAUSED) {
				sleep(200);
			}

			// resume the sound
			if (last != null && iteration == 0) {
				try {
					last.play(0);
				} catch (Exception e) {
				}
			}
		}


		// Touch is mapped only when the active screen has defined operation areas and a press has
		// arrived since the last resetPoint. A hit replaces action and key with columns 4 and 5 of
		// the matched area; a miss leaves them unchanged. resetPoint then clears the flag so the
		// same press is not mapped twice.
		if(null != active.POINT_AREA){
			if(active.pointProcessed){ // have process_point_message.
				int[] result = active
						.pointerDetermine(Level.point_x, Level.point_y, active.getOperationArea());
				if(null != result){
					action = result[0];
					key = result[1];
				}

				active.resetPoint();
			}
		}

		// size changed ??
		if (bsizeChanged) {
			width = width_changed;
			height = height_changed;
			bsizeChanged = false;

			// notify
			active.sizeChanged();
		}

		repaint();
		Thread.yield();

		// flow control
		long duration = interval - (System.currentTimeMillis() - sync_stamp);

		if (duration > 10) {
			sleep(duration);
		} else {
			sleep(10);
		}

		// The stamp is taken after sleeping, so the next frame's elapsed time counts only that
		// frame's own work.
		sync_stamp = System.currentTimeMillis();
		return true;
	}

	public static void resetClip(Graphics g) {
		// Negating the translation puts the clip at the untranslated screen origin; it is 2 pixels
		// wider than width and taller than the canvas.
		g.setClip(-g.getTranslateX(), -g.getTranslateY(), width + 2, canvas.getHeight() + 2);
	}

	public static void repaint() {
		canvas.repaint();
	}

	protected void drawImageLabel(Graphics g) {

	}

	protected void drawSoftKey(Graphics g) {

	}

	/**
	 * A null argument leaves that label as it is, an empty string clears it to null, and any other
	 * text replaces it. For the active screen, reset also clears pending key input.
	 */
	public void setLabel(String label_ok, String label_cancel) {
		if (label_ok != null) {
			text_softkey_ok = label_ok.length() == 0 ? null : label_ok;
		}

		if (label_cancel != null) {
			text_softkey_cancel = label_cancel.length() == 0 ? null : label_cancel;
		}

		if (active == this) {
			reset();
		}
	}

	/**
	 * Stores one soft-key style shared by every level, since all of these fields are static.
	 */
	public static void setSoftKey(int ok, int cancel,
								  int frame_color, int bk_color, int drawCell) {

		type_softkey_ok = ok;
		type_softkey_cancel = cancel;

		color_softkey_frame = frame_color;
		color_softkey_bg = bk_color;
		level_cell = drawCell;

	}

	/**
	 * Places the left and right labels on ok or cancel according to bLeft_is_OK, with the same
	 * null and empty rules as setLabel. Returns one of two key values chosen by the same flag.
	 */
	public int setLeftLabel(String label_left, String label_right) {
		if (label_left != null) {
			if (bLeft_is_OK) {
				text_softkey_ok = label_left.length() == 0 ? null : label_left;
			} else {
				text_softkey_cancel = label_left.length() == 0 ? null : label_left;
			}
		}

		if (label_right != null) {
			if (bLeft_is_OK) {
				text_softkey_cancel = label_right.length() == 0 ? null : label_right;
			} else {
				text_softkey_ok = label_right.length() == 0 ? null : label_right;
			}
		}

		if (active == this) {
			reset();
		}

		return bLeft_is_OK ? 82 : 4; // 返回对应的键值
	}

	/**
	 * The ok frame is drawn at x and cancel at x + dx when the left key is OK, and the positions
	 * swap otherwise; an index of -1 skips that key.
	 */
	public static final void drawSoftKey(Graphics g, Animation frames, int ok, int cancel, int x, int y, int dx) {
		if (ok != -1) {
			frames.paint(g, ok, bLeft_is_OK ? x : x + dx, y);
		}

		if (cancel != -1) {
			frames.paint(g, cancel, bLeft_is_OK ? x + dx : x, y);
		}
	}

	private static final void drawSoftType(Graphics g, int x, int y, int type, int frame_color, int bk_color, int cell) {
	}

	@Override
	protected void reset() {
		keyReset();
		super.reset();
	}

	/**
	 * The first call, while active is still runner, only sets the starting screen and launches
	 * runner.run on a new thread, then returns at once. Later calls come from inside a running
	 * screen. They run the given chain on the caller's thread until a screen returns null or the
	 * state becomes STOP. They then reset and restore the screen that was active before.
	 */
	public static void perform(Level level) throws Exception {
		if (active != runner) {
			Level last = active;

			do {
				level.reset();
				active = level;
				level = level.perform();
			} while (state != STATE.STOP && level != null);

			last.reset();

			active = last;
		} else {
			active = level;
			new Thread(runner).start();
		}
	}

	/**
	 * Body of the worker thread. It polls every 100 ms until the canvas reports a created surface
	 * and getWidth is non-zero, then sets RUNNING and runs the screen chain. When the chain ends,
	 * or any Throwable escapes it, exit stops the whole process.
	 */
	public void run() {
		// waiting for surface being ready
		while (!canvas.checkIsSurfaceCreated() || Level.getWidth() == 0) {
			System.out.println("Level.java: waiting surface object being ready !!");
			try{
				Thread.sleep(100);
			} catch(Exception e){

			}
		}

		state = STATE.RUNNING;

		try {
			Level level = active;
			do {
				level.reset();
				active = level;
				// Each screen's perform returns the screen to run next; null ends the chain.
				level = level.perform();
			} while (state != STATE.STOP && level != null);

			// Pointing active back at runner restores the value that means no screen is running.
			active = runner;
		} catch (Throwable e) {
		}

		Trace.println("Level.exit");

		exit();
	}

	protected Level hookLevel = null; // 挂上去的Level

	protected void keyPressed(int key, int action) {
		// Stores the key in the shared static fields that sync and every screen read.
		Level.key = key;
		Level.action = action;
	}

	protected void keyReleased(int key, int action) {
		// do nothing
	}

	protected void keyReset() {
		// Zero in both fields means no key is pending.
		key = 0;
		action = 0;
	}

	// 手势监测器
	private GestureMonitor gestureMonitor;
	protected void registerGestureMonitor(GestureMonitor gm) {
		gestureMonitor = gm;
	}

	/**
	 * The last drag position is kept per level before the event is passed to the container.
	 */
	protected boolean pointerDragged(int x, int y) {
		iDraggedPos[0] = x;
		iDraggedPos[1] = y;

		return super.pointDragged(x, y);
	}

	/**
	 * Besides the per-level positions, sets the shared point and the pending flag so the next sync
	 * can map this press to a key.
	 */
	protected boolean pointerPressed(int x, int y) {
		iPressedPos[0] = x;
		iPressedPos[1] = y;

		iDraggedPos[0] = x;
		iDraggedPos[1] = y;

		point_x = x;
		point_y = y;
		pointProcessed = true;

		return super.pointPressed(x, y);
	}

	protected boolean pointerReleased(int x, int y) {
		iReleasedPos[0] = x;
		iReleasedPos[1] = y;

		return super.pointReleased(x, y);
	}

	/**
	 * Motion events go to the registered gesture monitor and are dropped when none is set.
	 */
	protected void motionEventPressed(int x, int y, MotionEvent e) {
		if (gestureMonitor != null) {
			gestureMonitor.processPressed(x, y, e);
		}
	}

	protected void motionEventReleased(int x, int y, MotionEvent e) {
		if (gestureMonitor != null) {
			gestureMonitor.processReleased(x, y, e);
		}
	}

	protected void motionEventDragged(int x, int y, MotionEvent e) {
		if (gestureMonitor != null) {
			gestureMonitor.processDragged(x, y, e);
		}
	}

	protected static int arc_dir = 0;

	/**
	 * Sorts the stroke into direction 1 to 4. The first input is the slope from the pressed point
	 * to the current point, and steep means its absolute value is above 1. The second is CD2AB,
	 * which uses the previous sample from touch_x/touch_y. Moving up means the pressed y is
	 * greater than the current y. Moving up and steep gives 4 when CD2AB is positive and 3
	 * otherwise; up and shallow gives 2 or 1. Moving down swaps each pair.
	 */
	protected void arcDirection() { // 运动方向
		float slope; // 斜率
		float CD2AB; // CD 方向（逆时针偏移量），AB方向（对应顺时针）

		// Moves the shared current point by one pixel when it equals the pressed coordinate, which
		// keeps the slope's denominator from being zero; this changes point_x and point_y for
		// every reader.
		point_x = (point_x == point_x_pressed) ? point_x + 1 : point_x;
		point_y = (point_y == point_y_pressed) ? point_y + 1 : point_y;

		// Example: pressed at (0,0) and current at (2,-4) gives slope -2, so the stroke is steep
		// and moving up.
		slope = ((float) point_y - point_y_pressed) / ((float) point_x - point_x_pressed);

		CD2AB = slope * ((float) touch_x[point_index_pre] - point_x_pressed)
				/ ((float) touch_y[point_index_pre] - point_y_pressed) - 1;

		arc_dir = (point_y_pressed - point_y) > 0 ?
				Math.abs(slope) > 1 ? CD2AB > 0 ? 4 : 3 : CD2AB > 0 ? 2 : 1
				: Math.abs(slope) > 1 ? CD2AB > 0 ? 3 : 4 : CD2AB > 0 ? 1 : 2;
	}

	/**
	 * touch_x and touch_y hold 100 samples each and are allocated in the static block below.
	 * point_index_pre selects the previous sample used by arcDirection and vectorQuantity.
	 */
	protected static int standard_bias_x = 3; // 检测划圈手势的偏移量
	protected static int standard_bias_y = 3;
	protected static int[] touch_x, touch_y;
	protected static int touch_array_length = 100;
	protected static boolean[] detect_circle = new boolean[4];
	protected static int slide_dir = 0; // 在有效的方向上的滑动量

	// 默认参数
	static {
		touch_x = new int[touch_array_length];
		touch_y = new int[touch_array_length];
	}

	protected static int geometric_figure;

	// 滑动量
	protected static float drag_vector_x;
	protected static float drag_vector_y;

	/**
	 * Sets geometric_figure to 1 only when all four flags are set, then clears the flags in every
	 * case so the next check starts fresh; geometric_figure itself is never reset here.
	 */
	protected void circleDetect() { // 画圈检测
		if (detect_circle[0]
				&& detect_circle[1]
				&& detect_circle[2]
				&& detect_circle[3]) {
			geometric_figure = 1; // 点圆标识符 1为圆，0为点
		}

		for (int i = 0; i < 4; i++) {
			detect_circle[i] = false;// 复位，重新初始化检测
		}
	}

	/**
	 * Example: previous sample (100,50) and current point (80,60) give a drag vector of (20,-10).
	 */
	protected void vectorQuantity() { // 滑动量
		drag_vector_x = touch_x[point_index_pre] - point_x;
		drag_vector_y = touch_y[point_index_pre] - point_y;
	}

	/**
	 * -1 marks that no operation area is focused; pointerDetermine stores the matched row index in
	 * focus.
	 */
	public static int FOCUS_NULL = -1;
	protected static int focus;

	protected int getTouchFocus() {
		return focus;
	}

	protected void resetTouchFocus() {
		focus = FOCUS_NULL;
	}

	private boolean pointProcessed = false;

	protected void resetPoint() {
		pointProcessed = false;
		// Integer.MIN_VALUE acts as an off-screen coordinate until the next press.
		point_x = point_y = Integer.MIN_VALUE;
	}

	private int[][] POINT_AREA = null; // points for triggers
	/**
	 * Copies each row [x, y, w, h, action, key] into a new array, adding bx and by to x and y, so
	 * the caller's array is left unchanged. Example: bx 10 and row {5,5,40,20,a,k} give x 15.
	 * Passing null removes the areas, which turns off touch mapping in sync, and focus is reset in
	 * both cases.
	 */
	protected void defineOperationArea(int bx, int by, int[][] areas) {
		resetTouchFocus();

		if (POINT_AREA != null) {
			POINT_AREA = null;
		}

		if (areas != null) {

			int length = areas.length;
			int[][] array = new int[length][6];

			for (int i = 0; i < length; i++) {

				array[i][0] = areas[i][0] + bx;  // area x
				array[i][1] = areas[i][1] + by;  // area y
				array[i][2] = areas[i][2];       // area w
				array[i][3] = areas[i][3];       // area h
				array[i][4] = areas[i][4];       // action
				array[i][5] = areas[i][5];       // key

			}

			POINT_AREA = array;
		}
	}

	protected int[][] getOperationArea() {
		return POINT_AREA;
	}

	protected boolean pointerDetermine(int x, int y, int ax, int ay, int aw, int ah) {
		// Uses half-open bounds: with ax 10 and aw 20, x = 10 hits and x = 30 misses.
		return x >= ax && x < ax + aw && y >= ay && y < ay + ah;
	}

	/**
	 * The first matching row wins: its index becomes focus and its {action, key} pair is returned.
	 * A miss returns null and leaves focus unchanged.
	 */
	protected int[] pointerDetermine(int x, int y, int[][] x_y_w_h_pairs) {
		for (int i = 0; i < x_y_w_h_pairs.length; i++) {
			if (pointerDetermine(x, y, x_y_w_h_pairs[i][0], x_y_w_h_pairs[i][1],
					x_y_w_h_pairs[i][2], x_y_w_h_pairs[i][3])) {
				focus = i;
				return new int[]{x_y_w_h_pairs[i][4], x_y_w_h_pairs[i][5]};
			}
		}

		return null;
	}

	protected int[] iDraggedPos = new int[2], iPressedPos = new int[2], iReleasedPos = new int[2];

	protected void stateChanged() {
	}

	// Activity Result
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public static void onLevelResult(int requestCode, int resultCode, Intent data) {
		// Passes the activity result to whichever screen is active, so init must already have run.
		active.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only records the new size; it takes effect at the next sync, which then calls sizeChanged().
	 */
	protected void sizeChanged(int width_new, int height_new) {
		width_changed = width_new;
		height_changed = height_new;
		bsizeChanged = true;
	}

	protected void sizeChanged() {
	}

	protected void surfaceCreated() {
	}

	protected void surfaceDestroyed() {
	}

	protected void paint(Graphics g) {
	}

	protected Level perform() throws Exception {
		// do nothing
		return null;
	}

	// stop the game engine
	public static void exit() {
		state = STATE.STOP;

		Sound.stop();
		application.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static boolean authorize() throws Exception {
		return true;
	}

	public static void toWapRetail(int[] serviceID, String sInfo) {
	}

	public static void toWapGetJAD(int serviceType, String sInfo) {

		String sURL = "";

		toWap(sURL, sInfo);
	}

	/**
	 * Ignores both arguments and exits the game.
	 */
	public static void toWap(String sURL, String sInfo) {
		exit();
	}

	public void setBackground(Level background) {
		background_level = background;
	}

	public void hook(Level level) {
		hookLevel = level;
	}

	protected void onHookLevelPaintBegin(Graphics g) {
	}

	protected void onHookLevelPaintEnd(Graphics g) {
	}

	protected void onBackgroundLevelPaintBegin(Graphics g) {
	}

	protected void onBackgroundLevelPaintEnd(Graphics g) {
	}

	public void setBackground(int color) {
		color_background = color;
	}

	public static void drawImage(Graphics g, Image image, int x, int y) {
		g.drawImage(image, x, y, 20);
	}

	public static void drawImage(Graphics g, Image image, int x, int y, float degrees, float sx, float sy, float px, float py) {
		g.drawImage(image, x, y, degrees, sx, sy, px, py, 0);
	}

	// 字符串
	public static void drawString(Graphics g, String str, int x, int y) {
		g.drawString(str, x, y, 20);
	}

	/**
	 * Each component is masked to 8 bits before packing, with the alpha byte left at zero.
	 * Example: 255, 128, 0 gives 0xFF8000, and r = 0x1FF still contributes only 0xFF.
	 */
	public static void setColor(Graphics g, int r, int g2, int b) {
		g.setColor(
				((r << 16) & 0x00FF0000) |
						((g2 << 8) & 0x0000FF00) |
						(b & 0x000000FF));
	}

	public static void setColor(Graphics g, int color) {
		g.setColor(color);
	}

	public static void setAlpha(Graphics g, int alpha) {
		g.setAlpha(alpha);
	}

	public static void setAntiAlias(Graphics g, boolean antiAlias) {
		g.setAntiAlias(antiAlias);
	}

	public static void setFilterImage(Graphics g, boolean filterImage) {
		g.setFilterImage(filterImage);
	}

	public static int getColor(int argb) {
		return argb;
	}

	/**
	 * Unlike setColor, nothing is masked here, so g = 256 spills into the red byte.
	 */
	public static int getColor(int r, int g, int b) {
		return (r << 16) | (g << 8) | b;
	}

	protected static volatile int state;

	public static boolean quiet_mode = false; // 是否为静音模式

	protected static int width;
	protected static int height;

	protected static int point_x_pressed;
	protected static int point_y_pressed;

	protected static int point_index;
	protected static int point_index_pre; // 上一个点
	protected static int point_x;
	protected static int point_y;

	/**
	 * A shared font used by getFont, breakText and the width measurements.
	 */
	protected static Font font = Font.getFont(0, 0, 22);

	public static Font getFont() {
		return font;
	}

	public static void setFont(Font font) {
		Level.font = font;
	}

	/**
	 * Swaps which side the ok and cancel soft keys are drawn on and which labels setLeftLabel
	 * fills.
	 */
	protected static boolean bLeft_is_OK = true; // 软键调换

	/**
	 * A zero-length array serves as a shared monitor object.
	 */
	protected static Object lock = new int[0];

	/**
	 * Volatile so key writes from input callbacks are seen by the level thread reading them in
	 * sync.
	 */
	protected static volatile int key = 0;
	protected static volatile int action = 0;

	// clock
	private static volatile long sync_stamp;
	private static long checkPaused_stamp;

	protected static Vibrator vibrator;
	protected static boolean isInitSensorManager = false;

	private static boolean isHaltPausing = true;
	private static Random rand;

	static {
		rand = new Random(System.currentTimeMillis());
	}

	/**
	 * active is the screen now receiving input and callbacks; runner is the anchor created in init
	 * whose run method drives the main chain.
	 */
	protected static Level active; // current active game level
	protected static Level runner; // game level anchor

	public static boolean onResume = true;
	public static void onResume() {
		onResume = true;
	}

	/**
	 * 格式化输出
	 */
	protected static StringBuffer format_buffer;

	/**
	 * Draws the tiled panel, then marker frame 9. Width and height are first rounded down to
	 * multiples of frame 9's size. The marker is placed at percent of the rounded width and
	 * offsetY above the rounded bottom. Example: w 105 with frame 9 width 10 becomes 100, so 50
	 * percent puts the marker at x + 50.
	 */
	public static void drawPanelEx(Graphics g, Animation anim, int x, int y, int w, int h, int offsetY, int percent) {
		drawPanel(g, anim, x, y, w, h);
		w = (w -= (w % anim.dimention_x[9]));
		h = (h -= (h % anim.dimention_y[9]));
		anim.paint(g, 9, ((w * percent / 100) + x), (y + h - offsetY));
	}

	/**
	 * Tiles a 3x3 frame set sized by frame 0: column index 0, 1 or 2 plus row offset 0, 3 or 6. A
	 * 3x3 panel uses frames 0, 2, 6 and 8 at the corners and 4 in the centre. Tile counts are
	 * floored, so any leftover width or height is not drawn. With only one column, the j == 0 test
	 * wins and only left frames appear.
	 */
	public static void drawPanel(Graphics g, Animation anim, int x, int y, int w, int h) {
		int _index_x = 0;
		int _index_y = 0;
		int _index = 0;

		int _width = anim.dimention_x[0]; // index is zero, fetch a card's width
		int _height = anim.dimention_y[0]; // index is zero, fetch a card's height

		int tw = (w / _width);		// get frames num on x-axis
		int th = (h / _height); 	// get frames num on y-axis

		for (int i = 0; i < th; i++) {

			if (i == 0) {
				_index_y = 0;
			} else if (i == th - 1) {
				_index_y = 6;
			} else {
				_index_y = 3;
			}

			for (int j = 0; j < tw; j++) {

				if (j == 0) {
					_index_x = 0;
				} else if (j == tw - 1) {
					_index_x = 2;
				} else {
					_index_x = 1;
				}

				_index = _index_x + _index_y;
				anim.paint(g, _index, x + (j * _width),	y + (i * _height));

			}
		}
	}

	/**
	 * 在指定范围内平铺绘制面板
	 *
	 * @param panel  图片面板
	 * @param index  图片索引id
	 * @param x
	 * @param y
	 * @param w      面板全部宽度
	 * @param h      面板全部高度
	 */
	public static void drawPanel(Graphics g, Animation panel, int index, int x, int y, int w, int h) {

		// Same tiling, but frame sizes come from index and every frame number is shifted by index,
		// so frames index to index + 8 must exist.
		int i, j;
		int _index_x, _index_y, _index;
		int _width = panel.dimention_x[index];
		int _height = panel.dimention_y[index];

		int tw = (w / _width);
		int th = (h / _height);

		for (i = 0; i < th; i++) {
			if (i == 0) {
				_index_y = 0;
			} else if (i == th - 1) {
				_index_y = 6;
			} else {
				_index_y = 3;
			}

			for (j = 0; j < tw; j++) {
				if (j == 0) {
					_index_x = 0;
				} else if (j == tw - 1) {
					_index_x = 2;
				} else {
					_index_x = 1;
				}

				_index = _index_x + _index_y + index;
				panel.paint(g, _index, x + (j * _width), y + (i * _height));

			}
		}
	}

	/**
	 * 绘制渐变 32位颜色值
	 *
	 * @param g
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param colorFrom
	 * @param colorEnd
	 * @param cell      渐变级数
	 * @param dir       true 为纵向
	 */
	public static void drawGradient(Graphics g,
									int x, int y, int w, int h,
									int colorFrom, int colorEnd, int cell, boolean dir) {
		// Splits the area into cell bands along one axis, each filled with one colour. Each
		// channel steps by (end - start) / cell using integer division. A final colorEnd strip
		// covers what the integer division left over. Example: vertical, h 100, cell 3, black to
		// 0x0000FF gives blue 0, 85 and 170 in 33-pixel bands, then a 1-pixel strip of 255.
		int eX, eY, dX, dY;

		if (dir == true) {
			eY = y + h;
			eX = 0;
			dX = 0;
			h /= cell;
			dY = h;
		} else {
			eX = x + w;
			w /= cell;
			dX = w;
			eY = 0;
			dY = 0;
		}

		int red2 = (colorFrom >> 16) & 0xff;
		int green2 = (colorFrom >> 8) & 0xff;
		int blue2 = colorFrom & 0xff;

		int diffRed = (((colorEnd >> 16) & 0xff) - red2) / cell;
		int diffGreen = (((colorEnd >> 8) & 0xff) - green2) / cell;
		int diffBlue = ((colorEnd & 0xff) - blue2) / cell;

		while (--cell >= 0) {

			setColor(g, red2, green2, blue2);

			g.fillRect(x, y, w, h);

			x += dX;
			y += dY;

			red2 += diffRed;
			green2 += diffGreen;
			blue2 += diffBlue;
		}

		setColor(g, colorEnd);

		if (dir == true) {
			h = eY - y;
		} else {
			w = eX - x;
		}

		g.fillRect(x, y, w, h);
	}

	/**
	 * 绘制阴影字符串
	 *
	 * @param g          graphics
	 * @param str        text
	 * @param x          coordinate_x
	 * @param y          coordinate_y
	 * @param colorFrame frame color
	 * @param colorBody  body color
	 */
	public static void showString(Graphics g, String str, int x, int y, int colorFrame, int colorBody) {
		// Draws the text at the eight one-pixel neighbours in the frame colour, then once on top
		// in the body colour, which produces an outline.
		setColor(g, colorFrame);

		for (int i = -1; i < 2; i++) {
			for (int j = -1; j < 2; j++) {
				if (i != 0 || j != 0) {
					drawString(g, str, x + i, y + j);
				}
			}
		}

		setColor(g, colorBody);
		drawString(g, str, x, y);
	}

	/**
	 * 整数转字符串
	 *
	 * @param tWord
	 * @param start_index
	 * @param max_length
	 * @param format_char
	 * @return
	 */
	public static int intToCharArray(final int tWord,
									 final char[] buffer,
									 final int start_index,
									 final int max_length,
									 final char format_char) {

		// Writes digits right-aligned into buffer[start_index, start_index + max_length), starting
		// from the last place, and pads the leading places with format_char. It returns the digit
		// count. Example: 42 with max 5 and '0' gives "00042" and returns 2. If there are more
		// digits than max_length, only the lowest max_length are kept, no padding is written, and
		// max_length + 1 is returned.
		int temp = tWord;
		int i;
		int boundary = max_length;

		for (i = 1; i <= boundary; i++) {
			buffer[(start_index + boundary) - i] = (char) ((temp % 10) + '0');

			if ((temp /= 10) == 0) {
				break;
			}
		}

		// 转换后的整数，在指定位数内填充其他字符
		for (int j = boundary - i; --j >= 0;) {
			buffer[start_index + j] = format_char;
		}

		return i;
	}

	/**
	 * 随机数扰动
	 *
	 * @return
	 */
	public static int randInt(int min_include, int max_exclude) {
		// Example: min 2 and max 5 give the absolute value of nextInt modulo 3, plus 2, which is a
		// value from 2 to 4.
		int v = rand.nextInt();

		if (v < 0) {
			v = -v;
		}

		return v % (max_exclude - min_include) + min_include;
	}

	/**
	 * 自定义取余数
	 *
	 * @param index
	 * @param index_offset
	 * @param length       取余总数（相当于除数）
	 * @return
	 */
	public static int shift(int index, int index_offset, int length) {
		// Applies at most one wrap, so the result stays within [0, length) when index is in range
		// and the offset's size is at most length. Example: 9 + 2 with length 10 gives 1, and 0 -
		// 1 gives 9.
		int v = index + index_offset;
		return v < 0 ? (v + length) : (v >= length ? v - length : v);
	}

	/**
	 * 打乱数组：随机次数地将首元素与随机位置元素交换
	 *
	 * @param array
	 */
	public static void shuffle(int[] array) {
		// Performs a random number of swaps below 7 times the length, each one exchanging element
		// 0 with a random position from 1 to length - 1.
		int ni = 0, tran = -1;
		int c = randInt(0, array.length * 7);

		while (--c >= 0) {

			ni = randInt(1, array.length);
			tran = array[ni];
			array[ni] = array[0];
			array[0] = tran;

		}
	}

	/**
	 * 获取String长度
	 *
	 * @param font
	 * @param text
	 * @return
	 */
	public static int getStringWidth(Font font, String text) {
		// Returns 0 for a null font or for null or empty text.
		return font == null ? 0 : (text != null && text.length() != 0 ? font.stringWidth(text) : 0);
	}

	/**
	 * 字符串解析表达式
	 *
	 * @param text
	 * @param delimiter
	 * @return
	 */
	public static final String[] stringTokenize(String text, char delimiter) {
		// Splits at every delimiter and keeps empty pieces: "a,,b" gives ["a","","b"] and "a,"
		// gives ["a",""]. Null or empty text returns null.
		if (text != null && text.length() != 0) {
			int beginIndex = 0, tempIndex = -1;
			Vector vc = new Vector();
			while (beginIndex != -1) {
				tempIndex = text.indexOf(delimiter, beginIndex);
				if (tempIndex == -1) {
					vc.addElement(text.substring(beginIndex));
					beginIndex = -1;
				} else {
					vc.addElement(text.substring(beginIndex, tempIndex));
					beginIndex = tempIndex + 1;
				}
			}

			String[] data = new String[vc.size()];
			for (int i = 0; i < vc.size(); i++) {
				data[i] = (String) vc.elementAt(i);
			}

			return data;
		}

		return null;
	}

	/**
	 * 以字符为单位的 自适应画布宽度 拆分字符串
	 *
	 * @param text
	 * @param line_width
	 * @return
	 */
	public static String[] breakText(String text, final int line_width) {
		// Greedy wrapping with the current font. A segment runs from ls through the next break
		// character: any char at or above 256, a listed mark, or the last char. If a segment would
		// push the line past line_width, the buffer becomes a line and the segment starts the next
		// one; a segment wider than the line is kept whole. Example, with 10-pixel chars and width
		// 40: "ab cd" gives ["ab ","cd"]. Non-null text always yields at least one line, so ""
		// gives [""].
		String[] texts = null;

		if (text != null) {
			StringBuffer buffer = new StringBuffer();
			Vector vc = new Vector();

			// counter
			int ls, le, end;
			int lw;

			// character
			char c;

			ls = le = lw = 0;
			end = text.length() - 1;

			for (int i = 0, w = 0; i <= end; i++) {

				c = text.charAt(i);

				if (c >= 256         // Chinese
						|| c == '*' // BR
						|| c == '>' // disable style
						|| c == '<' // enable style
						|| c == ' ' // space
						|| c == '-' // dash
						|| c == ',' // comma
						|| c == '.' // full stop
						|| c == '@' // email
						|| c == '?' // question
						|| c == '!' // exclamation
						|| c == ':' // colon
						|| c == ';' // semicolon
						|| i == end) { // last character

					le = i + 1;

					// fix range for line-break
					if (c == '*' || c == ' ') {
						le--;
					}

					w = Level.getStringWidth(getFont(), text.substring(ls, le));

					lw += w;

					if (lw > line_width) {
						lw = w;
						vc.addElement(buffer.toString());

						// 清空缓存数据并载入最新一段string数据
						buffer.setLength(0);
					}

					// append character(s)
					buffer.append(text.substring(ls, le));
					ls = i + 1;

					// append 'space'
					if (c == ' ') {
						lw += font.charWidth(' ');
						buffer.append(' ');
					}

					// handle 'BR'
					if (c == '*') {
						lw = 0;
						vc.addElement(buffer.toString());
						buffer.setLength(0);
					}
				} // handle character not in candidate list

			}

			vc.addElement(buffer.toString());
			buffer.setLength(0);

			int size = vc.size();
			texts = new String[size];

			for (int i = 0; i < size; i++) {
				texts[i] = (String) vc.elementAt(i);
			}
		}

		return texts;
	}

	/**
	 * 以字符为单位的 自适应画布宽度 拆分字符串
	 *
	 * @param text
	 * @param line_width
	 * @return
	 */
	public static String[] breakText(String[] text, int line_width) {
		// Wraps each element the same way, also treating '\n' as a forced break. Every element
		// ends with its own line, and line width starts from zero for each element. A null array
		// is returned as null. '<', '>' and '@' are not break characters here.
		String[] texts = text;

		if (text != null) {

			StringBuffer buffer = new StringBuffer();
			Vector vc = new Vector();

			int ls, le;
			char c;

			for (int k = 0, w = 0, lw = 0, end = 0; k < text.length; k++) {

				ls = le = lw = 0;
				end = text[k].length() - 1;

				for (int i = 0; i <= end; i++) {

					c = text[k].charAt(i);

					if (c >= 256         //
							|| c == '\n' // new line
							|| c == '*'  // BR
							|| c == ' '  // space
							|| c == '-'  // dash
							|| c == ','  // comma
							|| c == '.'  // full stop
							|| c == '?'  // question
							|| c == '!'  // exclamation
							|| c == ':'  // colon
							|| c == ';'  // semicolon
							|| i == end) {      // terminator

						le = i + 1;

						// fix range for line-break
						if (c == '\n' || c == ' ' || c == '*') {
							le--;
						}

						w = Level.getStringWidth(font, text[k].substring(ls, le));

						lw += w;

						if (lw > line_width) {
							lw = w;
							vc.addElement(buffer.toString());

							// 清空缓存数据并载入最新一段string数据
							buffer.setLength(0);
						}

						// append character(s)
						buffer.append(text[k].substring(ls, le));
						ls = i + 1;

						// append 'space'
						if (c == ' ') {
							lw += font.charWidth(' ');
							buffer.append(' ');
						}

						// handle 'BR'
						if (c == '\n' || c == '*') {
							lw = 0;
							vc.addElement(buffer.toString());
							buffer.setLength(0);
						}
					} // handle character not in candidate list

				} // end for

				vc.addElement(buffer.toString());
				buffer.setLength(0);

			}

			int size = vc.size();
			texts = new String[size];

			for (int i = 0; i < size; i++) {
				texts[i] = (String) vc.elementAt(i);
			}

		}

		return texts;
	}

	/**
	 * 画布背景像素填充
	 *
	 * @param g
	 */
	public static void drawBlackBKLine(Graphics g, final int COLOR_GAP) {
		// Covers the whole screen from the origin with step 2, since i = 1 spaces lines i + 1
		// apart.
		drawBlackBKLine(g, COLOR_GAP, 0, 0, width, height, 1, false);
	}

	/**
	 * 个性化画布背景像素填充<br>
	 * 画布偏移<br>
	 * 唯一长度，宽度，步进，填充数据 设置<br>
	 *
	 * @param g
	 * @param x
	 * @param y
	 * @param fillW  　上述坐标起点宽度范围
	 * @param fillH  　上述坐标起点高度范围
	 * @param i
	 * @param unite
	 */
	public static void drawBlackBKLine(Graphics g, final int COLOR_GAP,
									   final int x, final int y, final int fillW, final int fillH,
									   int i, boolean unite) {
		// Resets the clip first so a clip left by earlier drawing cannot cut off the grid.
		resetClip(g);

		Level.setColor(g, COLOR_GAP);

		int __i = i + 1;
		int kw = x + fillW;
		int kh = y + fillH;

		for (int t = x; t < kw; t += __i) {
			g.drawLine(t, y, t, y + fillH);
		}

		for (int j = y; j < kh; j += __i) {
			g.drawLine(x, j, x + fillW, j);
		}

		// When unite is true, the horizontal lines and then the vertical lines are drawn a second
		// time.
		if (unite == true) {

			for (int j = y; j < kh; j += __i) {
				g.drawLine(x, j, x + fillW, j);
			}

			for (int t = x; t < kw; t += __i) {
				g.drawLine(t, y, t, y + fillH);
			}

		}
	}

	/**
	 * The only Animatable property stored per level; the scale, rotation and position accessors
	 * below return fixed values and their setters discard the argument.
	 */
	private int alpha = 255;

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public float getScaleY() {
		return 1f;
	}

	public void setScaleY(float scaleY) {
	}

	public float getScaleX() {
		return 1f;
	}

	public void setScaleX(float scaleX) {
	}

	public int getScaleCenterOffsetX() {
		return 0;
	}

	public void setScaleCenterOffsetX(int scaleCenterOffsetX) {
	}

	public int getScaleCenterOffsetY() {
		return 0;
	}

	public void setScaleCenterOffsetY(int scaleCenterOffsetY) {
	}

	public void setRotateAngle(float rotateAngle) {
	}

	public float getRotateAngle() {
		return 0;
	}

	public int getRotateCenterOffsetX() {
		return 0;
	}

	public void setRotateCenterOffsetX(int rotateCenterOffsetX) {
	}

	public int getRotateCenterOffsetY() {
		return 0;
	}

	public void setRotateCenterOffsetY(int rotateCenterOffsetY) {
	}

	/**
	 * 定位坐标　x
	 */
	public int getX() {
		return 0;
	}

	/**
	 * 定位坐标　y
	 */
	public int getY() {
		return 0;
	}

	/**
	 * get　当前容器中实际绘制宽度
	 */
	public int getW() {
		return 0;
	}

	/**
	 * get　当前容器中实际绘制高度
	 */
	public int getH() {
		return 0;
	}

	/**
	 * 设置当前容器位置坐标x
	 */
	public void setX(int x) {

	}

	/**
	 * 设置当前容器位置坐标y
	 */
	public void setY(int y) {

	}

	public int getScaleAnchor() {
		return 20;
	}

	public void setScaleAnchor(int scaleAnchor) {

	}

	@Override
	public void update(long elapsedTime) {
		// Delayed events are processed before the container updates its children on each tick.
		updateDelayedEvents();
		super.update(elapsedTime);
	}

	/**
	 * 动画被添加到此对象中.
	 */
	public void add(KAnimation a) {
		// Adds the animation to the inherited controller; it runs once start is called.
		animController.add(a);
	}

	public KTimeUpdator updator = new KTimeUpdator();

	/**
	 * Starts the animation controller and then the time updator.
	 */
	public void start() {
		animController.start();
		updator.start();
	}

	public Level() {
		super();
	}

	/**
	 * Creates a level holding the components of e, after logging how many there are.
	 */
	public Level(Level e) {
		this();

		Trace.println(tag + "parent level.components.num:", e.components.size());
		this.addComponent(e.components);
	}
}
