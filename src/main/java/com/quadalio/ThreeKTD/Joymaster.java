/*
 * Acts as the game's Android activity: it goes full-screen, initializes Level once while its state
 * is 0, and starts the OpenFeint client. Level's state follows the lifecycle: onResume sets 1,
 * onPause sets 2, onDestroy sets 0. While the state is 0, onResume runs the LMain startup level;
 * otherwise it resumes the running LGame. hRefresh maps message codes 0 to 2 onto dialogs 2 to 4,
 * whose Ok buttons open PizzaMain for a result with request code 1. That result comes back through
 * onActivityResult, which also releases the wait in LMain.startActivity.
 */
package com.quadalio.ThreeKTD;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

import framework.ui.Level;

import game.consts.ConstString;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;
import game.ui.PizzaMain;

public class Joymaster extends Activity {

	private static final String tag = "Joymaster";
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no activity instance is
	 * alive.
	 */
	public static Joymaster instance;

	/**
	 * Message codes accepted by hRefresh, one per purchase prompt.
	 */
	public static final int INITIALIZE_LOADING_CLEW_CN1 = 0;
	public static final int INITIALIZE_LOADING_CLEW_CN2 = 1;
	public static final int INITIALIZE_LOADING_CLEW_EN = 2;

	/**
	 * Dialog ids for showDialog; the prompt ids follow the downloading id, giving 2, 3 and 4.
	 */
	public static final int index_dialog_downloading = 1;
	public static final int index_dialog_clew_cn1 = index_dialog_downloading + 1;
	public static final int index_dialog_clew_cn2 = index_dialog_downloading + 2;
	public static final int index_dialog_clew_en = index_dialog_downloading + 3;

	/**
	 * Created with the activity, so its no-argument Handler is bound to the UI thread's looper;
	 * messages sent to it from other threads open the dialogs on the UI thread.
	 */
	public Handler hRefresh = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes outside 0 to 2 are ignored.
			case INITIALIZE_LOADING_CLEW_CN1:
				showDialog(index_dialog_clew_cn1);
				break;
			case INITIALIZE_LOADING_CLEW_CN2:
				showDialog(index_dialog_clew_cn2);
				break;
			case INITIALIZE_LOADING_CLEW_EN:
				showDialog(index_dialog_clew_en);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		
		Trace.println("Level.getState() = " + Level.getState());

		// 设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Level.init runs only while the state is 0, the value onDestroy leaves behind.
		if (Level.getState() == 0) {
			Level.init(this);
		}

		OpenFeintSettings settings = new OpenFeintSettings("3KTD", "YOUR_OPENFEINT_KEY", "YOUR_OPENFEINT_SECRET", "YOUR_OPENFEINT_APP_ID");
		OpenFeint.initialize(Level.application, settings, new OpenFeintDelegate() {
		});

		Trace.println("onCreate()");
	}


	@Override
	public void onPause() {
		super.onPause();
		// State 2 marks the game as paused; the game configuration is saved only while an LGame
		// instance exists.
		Level.setState(2);
		Trace.println(tag, "onPause()");

		if (LGame.instance != null) {
			DataManager.instance.saveGameConfigData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Level.onResume();
		// In state 0 the whole LMain startup runs; any exception it throws is caught and dropped
		// here, so the state is still set to 1 below.
		if (Level.getState() == 0) {
			try {

				UT.printMemory("Joymaster.onResume");
				UT.printMemory();

				Level.perform(new LMain());

				UT.releaseResources();
			} catch (Exception e) {
			}
		} else if(LGame.instance!=null) {
			LGame.instance.resume();
		}
		Level.setState(1);
		Trace.println("Joymaster.onResume()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Trace.println("Joymaster.onStart()");
	}

	@Override
	public void onRestart() {
		super.onRestart();

		Trace.println(tag, "onRestart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Trace.println(tag, "onStop");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resetting the state to 0 makes the next onCreate reinitialize Level and the next
		// onResume run LMain again.
		Level.setState(0);
		
		instance = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to Level first, then clears LMain's flag so a thread waiting in
		// LMain.startActivity continues.
		Level.onLevelResult(requestCode, resultCode, data);
		LMain.continueMainThread(requestCode, resultCode, data);

		Trace.println("Joymaster.onActivityResult()");
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {//添加该方法监听屏幕，横竖屏切换
		super.onConfigurationChanged(newConfig);
		Trace.println("ConfigurationChanged");
	}

	@Override
	public Dialog onCreateDialog(int id) {

		switch (id) {
		case index_dialog_downloading:
			ProgressDialog progressDialog = new ProgressDialog(Joymaster.this);
			progressDialog.setMessage("loading...");
			progressDialog.setIndeterminate(true);
			// The loading dialog cannot be dismissed by the user.
			progressDialog.setCancelable(false);
			return progressDialog;
		case index_dialog_clew_cn1:
			// The three prompt dialogs differ only in which buyAllHeroClew message they show and
			// which id they dismiss; Ok opens PizzaMain with "HP" set to false and request code 1,
			// and Cancel only closes the prompt.
			return new AlertDialog.Builder(Joymaster.this).setMessage(ConstString.buyAllHeroClew[0])
					.setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(index_dialog_clew_cn1);
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putBoolean("HP", false);
							intent.putExtras(bundle);
							intent.setClass(Level.application, PizzaMain.class);
							// The activity is started through Level.application, so its result
							// comes back through onActivityResult.
							Level.application.startActivityForResult(intent, 1);
						}
					}).setNegativeButton("CanCel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(index_dialog_clew_cn1);
						}
					}).create();

		case index_dialog_clew_cn2:
			return new AlertDialog.Builder(Joymaster.this).setMessage(ConstString.buyAllHeroClew[1])
					.setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(index_dialog_clew_cn2);
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putBoolean("HP", false);
							intent.putExtras(bundle);
							intent.setClass(Level.application, PizzaMain.class);
							Level.application.startActivityForResult(intent, 1);
						}
					}).setNegativeButton("CanCel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(index_dialog_clew_cn2);
						}
					}).create();

		case index_dialog_clew_en:
			return new AlertDialog.Builder(Joymaster.this).setMessage(ConstString.buyAllHeroClew[2])
					.setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(index_dialog_clew_en);
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putBoolean("HP", false);
							intent.putExtras(bundle);
							intent.setClass(Level.application, PizzaMain.class);
							Level.application.startActivityForResult(intent, 1);
						}
					}).setNegativeButton("CanCel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dismissDialog(index_dialog_clew_en);
						}
					}).create();
		}
		return null;
	}

}
