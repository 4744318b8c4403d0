/*
 * Base activity that makes every screen full-screen with no title bar and traces each lifecycle
 * callback. On destroy it also releases shared resources through UT. Subclasses keep this
 * behaviour by calling super in their own overrides.
 */
package game.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.quadalio.ThreeKTD.LMain;

import framework.ui.Level;

import game.tool.Trace;
import game.tool.UT;

public class ACTAbstractClass extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 全螢幕與無標題列
		super.onCreate(savedInstanceState);
		// The platform requires window features to be requested before any content is set, so
		// subclasses must call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Trace.println(this + "", "onCreate():");
	}

	@Override
	public void onStart() {
		super.onStart();
		Trace.println(this + "", "onStart()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Trace.println(this + "", "onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		Trace.println(this + "", "onPause():");
	}

	@Override
	public void onStop() {
		super.onStop();
		Trace.println(this + "", "onStop()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Trace.println(this + "", "onDestroy()");
		
		UT.releaseResources();
	}

	/**
	 * Launches the activity through LMain and returns null, so the caller gets no next Level to
	 * run.
	 */
	public static Level perform() {
		LMain.startActivity(ACTAbstractClass.class);

		return null;
	}
	
}
