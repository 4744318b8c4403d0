/*
 * Runs the game's startup as a Level and holds static caches of animations, sound and video used
 * elsewhere. perform waits until sizeChanged reports a drawing surface, then initializes
 * utilities, sizes the animation caches, creates the sound and video managers and loads the saved
 * configuration. After the logo it plays the intro video, runs language selection and saves the
 * configuration on a first run, and returns an LMenu as the next level. Each cache slot is filled
 * on first use by index and can be disposed one at a time or all together. startActivity blocks
 * its thread until Joymaster.onActivityResult calls continueMainThread.
 */
package com.quadalio.ThreeKTD;

import android.content.Intent;

import engine.decoder.AnimationEx;

import framework.co.Store;
import framework.ui.Animation;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.ConstAnimation;
import game.consts.ConstAnimationEx;
import game.data.DataManager;
import game.tool.Debug;
import game.tool.Trace;
import game.tool.UT;
import game.ui.ACTKLVideo;
import game.ui.LCashTrade;
import game.ui.LLanguage;
import game.ui.LLogo;
import game.ui.LMenu;

import java.io.IOException;

public class LMain extends Level {
	private static String tag = "LMain";
	private ProgressEx progress;

	/**
	 * Set only by sizeChanged; perform polls it before doing any drawing work.
	 */
	private boolean isSurfaceReady;

	public static Animation[] animations;
	public static Animation[] campaign_animations;
	public static AnimationEx[] animationExs;
	public static VideoManager video;

	public static SoundManager sound;

	public static int[][] KLstore_equip_info;

	public static Exception this_e;

	@Override
	protected void sizeChanged() {
		Trace.println("KLMain sizeChanged()");
		isSurfaceReady = true;
	}

	protected Level perform() throws Exception {
		Trace.println(tag + ".perform", "");
		Store.init(6000, "TD3K_1", progress);

		// wait until the drawing surface is available
		while (isSurfaceReady == false) {
			Trace.println("isSurfaceReady == false");
			sync(100);
		}

		Debug.Debug();

		UT.init(Level.application);

		Trace.println(tag + ".perform", "0");

		// Must run before any loadAnimation call: until then the cache arrays are null and
		// indexing them throws.
		initStatics();

		Trace.println(tag + ".perform", "1");

		sound = new SoundManager();

		Trace.println(tag + ".perform", "2");

		video = new VideoManager();

		Trace.println(tag + ".perform", "3");

		VideoManager.loadRes();

		DataManager dataManager = new DataManager();
		dataManager.loadGameConfigData();
		if (dataManager.isFirstRun()) {
			dataManager.initData();
		}

		perform(new LLogo());

		Level nextLevel = new LMenu(true);

		// A first run also shows the language level and saves the configuration afterwards; other
		// runs only play the video.
		if (dataManager.isFirstRun()) {
			dataManager.initData();
			
			ACTKLVideo.perform(true);

			perform(new LLanguage());
			dataManager.saveGameConfigData();
		} else {
			ACTKLVideo.perform(true);
		}

		return nextLevel;
	}

	private static void initStatics() {
		// Each array is sized to its resource table, with every slot null until loaded.
		animations = new Animation[ConstAnimation.res_list.length];
		campaign_animations = new Animation[ConstAnimation.campaign_res_list.length];
		Trace.println("ConstAnimation.campaign_res_list.length=" + ConstAnimation.campaign_res_list.length);
		animationExs = new AnimationEx[ConstAnimationEx.res_list.length];
	}

	/**
	 * An entry with more than one file is language-dependent and is picked by the language index,
	 * otherwise file 0 is used; for example, with three variants and language index 2 it loads
	 * res_list[n][2] with matrix_list[n][2]. On IOException the slot stays null, so a later call
	 * tries again.
	 */
	public static void loadAnimation(int n) {
		try {
			if (animations[n] == null) {
				if (ConstAnimation.res_list[n].length > 1) {
					animations[n] = Animation.create(ConstAnimation.res_list[n][DataManager.instance.getLanIndex()], ConstAnimation.matrix_list[n][DataManager.instance.getLanIndex()], null);
				} else {
					animations[n] = Animation.create(ConstAnimation.res_list[n][0], ConstAnimation.matrix_list[n][0], null);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Campaign resources are indexed by country first, then by language when that country's entry
	 * has more than one file.
	 */
	public static void loadAnimation_campaign(int n) {
		try {
			if (campaign_animations[n] == null) {
				if (ConstAnimation.campaign_res_list[n][DataManager.instance.getCountryIndex()].length > 1) {
					campaign_animations[n] = Animation.create(ConstAnimation.campaign_res_list[n][DataManager.instance.getCountryIndex()][DataManager.instance.getLanIndex()], ConstAnimation.campaign_matrix_list[n][DataManager.instance.getLanIndex()], null);
				} else {
					campaign_animations[n] = Animation.create(ConstAnimation.campaign_res_list[n][DataManager.instance.getCountryIndex()][0], ConstAnimation.campaign_matrix_list[n][0], null);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void loadAnimationEx(int n) {
		if (animationExs[n] == null) {
			animationExs[n] = new AnimationEx(n, ConstAnimationEx.res_list[n]);
		}
	}

	/**
	 * Only creates the animation when the slot is empty; an animation already loaded keeps its old
	 * resources, and refreshAnimationEx reloads it.
	 */
	public static void loadAnimationEx(int n, String[] s, String[] t) {
		if (animationExs[n] == null) {
			animationExs[n] = new AnimationEx(n, ConstAnimationEx.res_list[n], s, t);
		}
	}

	public static void refreshAnimationEx(AnimationEx ani, String[] s, String t) {
		ani.reloadRes(s, t);
	}

	/**
	 * Clears both Animation caches but not animationExs; disposeAll also covers those.
	 */
	public static void disposeAnimation() {
		if (animations != null) {
			for (int i = 0; i < animations.length; i++) {
				if (animations[i] != null) {
					animations[i].dispose();
					animations[i] = null;

				}
			}
		}
		if (campaign_animations != null) {
			for (int i = 0; i < campaign_animations.length; i++) {
				if (campaign_animations[i] != null) {
					campaign_animations[i].dispose();
					campaign_animations[i] = null;
					
				}
			}
		}
	}
	
	public static void disposeAll(){
		disposeAnimation();
		disposeAnimationEx();
		UT.releaseResources();
	}

	public static void disposeAnimationEx() {
		if (animationExs != null) {
			for (int i = 0; i < animationExs.length; i++) {
				if (animationExs[i] != null) {
					animationExs[i].dispose();
					animationExs[i] = null;
				}
			}
		}
		// Static AnimationEx data is released after the instances.
		AnimationEx.disposeStatic();
	}

	public static void disposeAnimationEx(int n) {
		if (animationExs[n] != null) {
			animationExs[n].dispose();
			animationExs[n] = null;
		}
	}

	public static void disposeAnimation(int n) {
		if (animations[n] != null) {
			animations[n].dispose();
			animations[n] = null;
		}
	}
	
	public static void disposeCampaign_Animations(int n) {
		if (campaign_animations[n] != null) {
			campaign_animations[n].dispose();
			campaign_animations[n] = null;
		}
	}

	/**
	 * Same effect as disposeAnimationEx(int).
	 */
	public static void dispoeAnimationEx(int n) {
		if (animationExs[n] != null) {
			animationExs[n].dispose();
			animationExs[n] = null;
		}
	}

	/**
	 * Meant for after a language change: only loaded entries with several language variants are
	 * disposed and loaded again with the current index, single-file entries stay as they are, and
	 * empty slots stay empty.
	 */
	public static void reloadRes() {
		Trace.println("--------------------now is reloading res");

		if (animations != null) {
			for (int i = 0; i < animations.length; i++) {
				if (animations[i] != null && ConstAnimation.res_list[i].length > 1) {
					Trace.println("disposeRes:" + i);
					disposeAnimation(i);
					Trace.println("loadRes:" + i);
					loadAnimation(i);
					Trace.println("finishRes:" + i);
				}
			}
		}
		if (campaign_animations != null) {
			for (int i = 0; i < campaign_animations.length; i++) {
				// The language check here reads campaign_res_list for the current country, the same
				// table that loadAnimation_campaign uses.
				if (campaign_animations[i] != null && ConstAnimation.campaign_res_list[i][DataManager.instance.getCountryIndex()].length > 1) {
					Trace.println("disposeRes:" + i);
					disposeCampaign_Animations(i);
					Trace.println("loadRes:" + i);
					loadAnimation_campaign(i);
					Trace.println("finishRes:" + i);
				}
			}
		}

		UT.releaseResources();
		Trace.println("---------------------now is reloading res finish");
	}
	
	public static void cashTrade(int id) {
		Trace.println("---cashTrade");

		// Adds the honor points sold by trade id to the player's total, then lets DataManager
		// check the highest honor point.
		DataManager.instance.game_honor_point += LCashTrade.hpCount[id];

		DataManager.instance.checkHighestHonorPoint();
	}

	/**
	 * Shared between the waiting thread in startActivity and the UI thread that calls
	 * continueMainThread.
	 */
	public static boolean sysViewShowing = false;

	public static void startActivity(Class cl) {
		startActivity(cl, 0);
	}

	/**
	 * The loop sleeps until onActivityResult, which runs on the UI thread, clears the flag; called
	 * on the UI thread it would never return, so it has to run on the game's own thread.
	 */
	public static void startActivity(Class cl, int requestCode) {
		Intent it = new Intent(Level.application, cl);
		Level.application.startActivityForResult(it, requestCode);

		sysViewShowing = true;

		// block until continueMainThread is called from onActivityResult
		while (sysViewShowing) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void continueMainThread(int requestCode, int resultCode, Intent intent) {
		// The request code, result code and intent are ignored; any activity result ends the wait.
		sysViewShowing = false;
	}
}
