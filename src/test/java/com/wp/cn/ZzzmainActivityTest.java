/*
 * Launcher tests that use AppConnect.setForTest to set the points balance and other state before
 * each launch. One test checks that a tap on the main2 view starts Joymaster and finishes the
 * launcher. Another checks that setup values of 99, "testxh" and "open" show a dialog instead of
 * starting anything. A third walks the BACK leave dialog through cancel and OK. The last checks
 * that resuming deducts points for whole days since the LastTime date.
 */
package com.wp.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.quadalio.ThreeKTD.Joymaster;

@RunWith(RobolectricTestRunner.class)
public class ZzzmainActivityTest {

	/**
	 * setup() takes the activity through create, start and resume, so the resume logic runs on
	 * every launch.
	 */
	private ZzzmainActivity launch() {
		return Robolectric.buildActivity(ZzzmainActivity.class).setup().get();
	}

	@Test
	public void tapWithGateClosedStartsTheGame() {
		AppConnect.setForTest(0, null, null);
		ZzzmainActivity launcher = launch();
		launcher.findViewById(R.id.main2).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Joymaster.class.getName(), started.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void tapWithGateOpenAndTooFewPointsShowsTheActivationDialog() {
		AppConnect.setForTest(99, "testxh", "open");
		ZzzmainActivity launcher = launch();
		launcher.findViewById(R.id.main2).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void backShowsTheLeaveDialogOverTheOpenLauncherWhoseCancelKeepsItAndOkFinishesIt() {
		AppConnect.setForTest(0, null, null);
		ZzzmainActivity launcher = launch();
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			// Runs the main looper's queue so the work posted by the key events has run before the
			// dialog is read.
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(leave.isShowing());
			assertEquals("您确定离开吗?", shadowOf(leave).getMessage().toString());
			assertFalse(launcher.isFinishing());
			leave.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(leave.isShowing());
		}
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void resumeSpendsSevenPointsPerWholeDayAndTheFirstRunOnlyStoresTheDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("score", Context.MODE_PRIVATE);
		AppConnect.setForTest(100, null, null);
		launch();
		// On the first run no date is stored, so only today's date is written and all 100 points
		// remain.
		assertEquals(format.format(new Date()), prefs.getString("LastTime", null));
		assertEquals(100, balance());

		// Backdates LastTime by three days of 86400000 ms each.
		prefs.edit().putString("LastTime", format.format(new Date(System.currentTimeMillis() - 3 * 86400000L))).commit();
		launch();
		// 100 - 3 × 7 = 79.
		assertEquals(79, balance());
		assertEquals(format.format(new Date()), prefs.getString("LastTime", null));
	}

	/**
	 * Reads the balance only if the notifier is called before getPoints returns; otherwise it
	 * returns 0.
	 */
	private int balance() {
		final int[] points = new int[1];
		AppConnect.getInstance(null).getPoints(new UpdatePointsNotifier() {
			public void getUpdatePoints(String currencyName, int pointTotal) {
				points[0] = pointTotal;
			}

			public void getUpdatePointsFailed(String error) {
			}
		});
		return points[0];
	}
}
