package com.wp.cn;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;
import com.quadalio.ThreeKTD.LMain;

import engine.components.KEventListener;
import framework.ui.GameCanvas;
import framework.ui.Level;

/**
 * The host's part of running the program under Robolectric, for the start command and the tests:
 * it creates the launcher, carries out steps (tap x y, drag x1 y1 x2 y2, key BACK|MENU, wait ms,
 * launch: the process ends if it still runs, and the program starts again from the launcher),
 * follows each activity the program starts and hands a finished activity's result back to the one
 * that started it. For the game's GameCanvas it does the platform's part: the SurfaceHolder
 * callbacks with a 480x320 surface, and a Bitmap-backed canvas from lockCanvas. shot writes the
 * screen to target/start/NN.png and prints the foreground activity and the active Level. The
 * caller's test class runs in Robolectric's native graphics mode.
 */
public class Host {
	/** The activities on the back stack, the foreground one last. */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * The screen shot reads; only updated under its own lock.
	 */
	public final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	/**
	 * Drawn into between lockCanvas and unlockCanvasAndPost, then copied whole to screen, so a
	 * shot never sees a half-drawn frame.
	 */
	private final Bitmap back = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	/**
	 * The GameCanvas given the surface, null until the game shows; it is given once.
	 */
	private GameCanvas surfaceGiven;
	/** The platform's media player: a started VideoView plays this long, then completes. */
	private static final long VIDEO_MS = 2000;
	/**
	 * 0 while no started video is being timed.
	 */
	private long videoStart;
	/** The Levels the game has shown so far, in order (simple class names). */
	public final List<String> seen = new ArrayList<String>();
	/** Intents for other apps (no component of this program), such as the market's: kept, not started. */
	public final List<Intent> outside = new ArrayList<Intent>();

	/** The holder the platform would give a visible SurfaceView: it draws into a Bitmap. */
	private class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		public Canvas lockCanvas() {
			return new Canvas(back);
		}

		/**
		 * Copies under the screen lock, the same lock shot takes to read it.
		 */
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (screen) {
				new Canvas(screen).drawBitmap(back, 0, 0, null);
			}
		}
	}

	public void launch(Class<? extends Activity> launcher) throws Exception {
		stack.add(Robolectric.buildActivity(launcher).setup());
		pump(300);
	}

	/** Carries out one script step, then lets the program run for a moment. */
	public void step(String[] w) throws Exception {
		if (w[0].equals("tap")) {
			touch(MotionEvent.ACTION_DOWN, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			// Down and up 100 ms apart, as a finger would.
			pump(100);
			touch(MotionEvent.ACTION_UP, Integer.parseInt(w[1]), Integer.parseInt(w[2]));
		} else if (w[0].equals("drag")) {
			int x1 = Integer.parseInt(w[1]), y1 = Integer.parseInt(w[2]);
			int x2 = Integer.parseInt(w[3]), y2 = Integer.parseInt(w[4]);
			touch(MotionEvent.ACTION_DOWN, x1, y1);
			// Ten moves 50 ms apart; integer division makes the last move land exactly on (x2,
			// y2). From 150,265 to 144,112 the first move goes to 150,250.
			for (int i = 1; i <= 10; i++) {
				pump(50);
				touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			}
			pump(100);
			touch(MotionEvent.ACTION_UP, x2, y2);
		} else if (w[0].equals("key")) {
			int code = w[1].equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK;
			key(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			pump(100);
			key(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else if (w[0].equals("launch")) {
			// The running program ends before the new start, as a process would; launch skips the
			// usual 400 ms pump.
			end();
			startGame();
			return;
		} else if (w[0].equals("wait")) {
			pump(Long.parseLong(w[1]));
			return;
		} else {
			throw new IllegalArgumentException("unknown step: " + w[0]);
		}
		pump(400);
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public boolean inGame() {
		// Input goes to the game only when its canvas belongs to the foreground activity;
		// otherwise the activity dispatches it.
		return surfaceGiven != null && top() == surfaceGiven.getContext();
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		if (inGame()) {
			surfaceGiven.onTouchEvent(e);
		} else if (top() != null) {
			top().dispatchTouchEvent(e);
		}
		// The event is recycled after this one use.
		e.recycle();
	}

	private void key(KeyEvent e) {
		if (inGame()) {
			if (e.getAction() == KeyEvent.ACTION_DOWN) {
				surfaceGiven.onKeyDown(e.getKeyCode(), e);
			} else {
				surfaceGiven.onKeyUp(e.getKeyCode(), e);
			}
		} else if (top() != null) {
			top().dispatchKeyEvent(e);
		}
	}

	/** Runs the main thread's queue for the given time, following the activities as they change. */
	public void pump(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		do {
			// The main queue runs first so activities it started are followed, then given a
			// surface, before the Level is read.
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			giveSurface();
			play();
			String level = activeLevel();
			level = level.substring(level.lastIndexOf('.') + 1);
			// A Level is recorded only once the game has a surface, and never twice in a row; it
			// can appear again after another.
			if (surfaceGiven != null && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(level))) {
				seen.add(level);
			}
			// Each pass sleeps 10 ms so the game thread gets frames; as a do-while, pump(0) still
			// makes one pass.
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	/** Starts the activities the foreground one asked for, and ends the finished ones. */
	private void follow() {
		for (int i = 0; i < stack.size(); i++) {
			// Each call takes the request from the activity, so a request is followed once.
			ShadowActivity.IntentForResult next = shadowOf(stack.get(i).get()).getNextStartedActivityForResult();
			if (next == null) {
				continue;
			}
			if (next.intent.getComponent() == null) {
				outside.add(next.intent);
				System.out.println("intent for another app: " + next.intent.getAction() + " " + next.intent.getDataString());
				// The same activity is read again, since it may have asked for more than one.
				i--;
				continue;
			}
			// The one that gets paused is the stack's top, not necessarily the activity that
			// asked.
			ActivityController<? extends Activity> parent = stack.get(stack.size() - 1);
			if (!parent.get().isFinishing()) {
				parent.pause().stop();
			}
			stack.add(startActivity(next.intent));
			// The scan restarts from the bottom, since the new activity may ask at once.
			i = -1;
		}
		// Scanned from the top down so a removal skips no entry.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (!c.get().isFinishing()) {
				continue;
			}
			stack.remove(i);
			// After the removal, i equal to the size means c was the top.
			boolean wasTop = i == stack.size();
			c.pause();
			// Only a finished top hands its result down: the parent restarts, receives it, then
			// resumes, in that order.
			if (wasTop && i > 0) {
				ActivityController<? extends Activity> parent = stack.get(i - 1);
				ShadowActivity finished = shadowOf(c.get());
				parent.restart();
				shadowOf(parent.get()).receiveResult(c.getIntent(), finished.getResultCode(), finished.getResultIntent());
				parent.resume();
			}
			c.stop().destroy();
		}
	}

	@SuppressWarnings("unchecked")
	private ActivityController<? extends Activity> startActivity(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Plays the foreground activity's started VideoView to its end. */
	private void play() {
		VideoView video = top() == null ? null : findVideo(top().getWindow().getDecorView());
		// Any change of video, or its leaving the started state, restarts the timing; completion
		// fires once after VIDEO_MS.
		if (video == null || shadowOf(video).getCurrentVideoState() != ShadowVideoView.START) {
			videoStart = 0;
		} else if (videoStart == 0) {
			videoStart = System.currentTimeMillis();
		} else if (System.currentTimeMillis() - videoStart > VIDEO_MS && shadowOf(video).getOnCompletionListener() != null) {
			videoStart = 0;
			shadowOf(video).getOnCompletionListener().onCompletion(null);
		}
	}

	private static VideoView findVideo(View v) {
		if (v instanceof VideoView) {
			return (VideoView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			VideoView found = findVideo(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Once the game has set its GameCanvas as content, the surface is created with a 480x320 size. */
	private void giveSurface() throws Exception {
		GameCanvas canvas = Level.canvas;
		// With no activities yet, any canvas takes the surface; otherwise only one whose context
		// is the foreground activity.
		if (canvas == null || canvas == surfaceGiven || !stack.isEmpty() && canvas.getContext() != top()) {
			return;
		}
		surfaceGiven = canvas;
		BitmapHolder holder = new BitmapHolder();
		// GameCanvas's holder field is replaced so the game's drawing lands in back.
		Field f = GameCanvas.class.getDeclaredField("holder");
		f.setAccessible(true);
		f.set(canvas, holder);
		// Created before changed, as the platform calls them.
		canvas.surfaceCreated(holder);
		canvas.surfaceChanged(holder, 0, 480, 320);
	}

	/** Writes the screen of the foreground activity as a PNG and says where the program is. */
	public void shot(int n, String step) throws Exception {
		Activity top = top();
		Bitmap b;
		if (inGame()) {
			synchronized (screen) {
				b = screen.copy(Bitmap.Config.ARGB_8888, false);
			}
		} else {
			View v = top == null ? null : top.getWindow().getDecorView();
			// A view not laid out yet has size 0; the shot then falls back to 480x320.
			int w = v == null || v.getWidth() == 0 ? 480 : v.getWidth();
			int h = v == null || v.getHeight() == 0 ? 320 : v.getHeight();
			b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			if (v != null) {
				v.draw(new Canvas(b));
			}
		}
		File dir = new File("target/start");
		dir.mkdirs();
		// Two digits padded: step 3 writes 03.png; from 100 on the names grow to three digits.
		File png = new File(dir, String.format("%02d.png", n));
		FileOutputStream out = new FileOutputStream(png);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("step " + n + " [" + step + "] activity=" + (top == null ? "none" : top.getClass().getName())
				+ (inGame() ? " level=" + activeLevel() : "") + " screen=" + png);
	}

	public static String activeLevel() throws Exception {
		Object level = active();
		return level == null ? "none" : level.getClass().getName();
	}

	/** The Level the game thread is running. */
	public static Level active() throws Exception {
		Field f = Level.class.getDeclaredField("active");
		f.setAccessible(true);
		return (Level) f.get(null);
	}

	/** Starts the program from the launcher and taps its picture, which starts the game. */
	public void startGame() throws Exception {
		launch(ZzzmainActivity.class);
		// The tap on the launcher's picture at the centre of the 480x320 screen.
		step(new String[] { "tap", "240", "160" });
	}

	public void tap(int x, int y) throws Exception {
		step(new String[] { "tap", "" + x, "" + y });
	}

	public void drag(int x1, int y1, int x2, int y2) throws Exception {
		step(new String[] { "drag", "" + x1, "" + y1, "" + x2, "" + y2 });
	}

	public void back() throws Exception {
		step(new String[] { "key", "BACK" });
	}

	/** A first run to the main menu in English, its rows slid in by a tap on the title. */
	public void toMenu() throws Exception {
		startGame();
		waitFor("LLanguage");
		pump(1000);
		tap(240, 116);
		waitFor("LMenu");
		pump(2500);
		tap(240, 160);
		pump(2500);
	}

	/** Taps, then lets the program run until the named Level shows and takes input. */
	public void tapTo(int x, int y, String level) throws Exception {
		tap(x, y);
		waitFor(level);
		pump(1500);
	}

	/**
	 * Start, a country (its button's y), chapter 1 in campaign mode (chapter 2, locked, takes no
	 * tap), a difficulty (its icon's x), story and lesson: the battle.
	 */
	public void toBattle(int countryY, int difficultyX) throws Exception {
		tapTo(430, 100, "LCcountry");
		tapTo(310, countryY, "LCampaign");
		tap(30, 170);
		tap(300, 80);
		tapTo(197, 275, "LDifficultyChoose");
		tapTo(difficultyX, 160, "LCaricature");
		throughStory();
	}

	/** Next through the story pages, then the lesson of the first battle: the battle. */
	public void throughStory() throws Exception {
		long end = System.currentTimeMillis() + 60000;
		// Ends once the lesson has been seen and LGame is active, or after a minute; story pages
		// go on with 440,270, the lesson with 240,270.
		while ((!seen.contains("LLesson") || !activeLevel().endsWith(".LGame")) && System.currentTimeMillis() < end) {
			String level = activeLevel();
			if (level.endsWith(".LCaricature") || level.endsWith(".LLesson")) {
				tap(level.endsWith(".LCaricature") ? 440 : 240, 270);
			} else {
				pump(200);
			}
		}
		waitFor("LGame");
		pump(1000);
	}

	public interface Work {
		void run() throws Exception;
	}

	/**
	 * Runs work on the game thread in a frame of the active Level, as a touch's delayed event runs
	 * there, and waits for it; what it throws is thrown here.
	 */
	public void onGame(final Work work) throws Throwable {
		final Throwable[] thrown = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		// The work runs inside a frame on the game thread, so it never races the game's own
		// updates.
		active().addDelayedEvent(new KEventListener(KEventListener.mode_delayed) {
			public void ActionEvent() {
				try {
					work.run();
				} catch (Throwable t) {
					thrown[0] = t;
				}
				done.countDown();
			}

			public void ActionEventDelayed(int x, int y) {
			}
		});
		long end = System.currentTimeMillis() + 30000;
		// Each wait of 100 ms is followed by one pass of the main queue; after 30 s without the
		// frame the wait fails.
		while (!done.await(100, TimeUnit.MILLISECONDS)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the game thread runs no frame");
			}
			pump(0);
		}
		if (thrown[0] != null) {
			// Rethrown on the calling thread, so a failed assertion in the work fails the test.
			throw thrown[0];
		}
	}

	/**
	 * Lets the program run until the named Level (simple class name) is active, skipping the
	 * intro video with BACK as a player would; fails after a minute.
	 */
	public void waitFor(String level) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		// The Level being active is not enough: its canvas must also be the foreground activity's.
		while (!activeLevel().endsWith("." + level) || !inGame()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waiting for " + level + ", the game shows " + activeLevel() + " in " + top());
			}
			if (top() != null && top().getClass().getSimpleName().equals("ACTKLVideo")) {
				step(new String[] { "key", "BACK" });
			}
			pump(100);
		}
	}

	/**
	 * Ends the game as Level.exit's process kill would: the game thread gets a moment to leave,
	 * then it is stopped, since screens that keep looping after exit end only with the process.
	 */
	@SuppressWarnings("deprecation")
	public void end() throws Exception {
		if (Level.getState() != Level.STATE.STOP) {
			Level.exit();
		}
		LMain.continueMainThread(0, 0, null);
		Thread t = gameThread();
		if (t != null) {
			// Up to 3 s to leave on its own, then stopped and awaited another 3 s.
			t.join(3000);
			// a level whose loop does not ask sync runs on after exit; the process's end takes it along
			if (t.isAlive()) {
				t.stop();
				t.join(3000);
			}
		}
		pump(100);
	}

	/** The game thread (the one in Level.run), or null when none runs. */
	public static Thread gameThread() {
		// The first thread with Level.run on its stack is taken.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals(Level.class.getName()) && e.getMethodName().equals("run")) {
					return t;
				}
			}
		}
		return null;
	}
}
