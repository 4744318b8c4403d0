/*
 * Serializable hero state, of which restoreHeroData reads back only the level and the experience.
 * It opens the package name plus ".jms.hero" from app-private storage and deserializes one MyHero.
 * It returns these two values as a two-element array. When the file is missing, empty or
 * unreadable the defaults are returned instead, and a missing file is created empty so that it
 * exists on later calls.
 */
package com.quadalio.ThreeKTD;

import android.content.Context;
import android.util.Log;

import framework.ui.Level;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public class MyHero implements Serializable {

	/**
	 * Must stay unchanged for existing .hero files to load; a mismatch raises
	 * InvalidClassException, an IOException, and restoreHeroData then returns its defaults.
	 */
	private static final long serialVersionUID = 6459689206888331930L;
	/**
	 * Same name stem as in LStore, so the hero file sits beside the ".gm" game save.
	 */
	public static final String HeroFileExtension_data = ".hero";
	public static final String RID_RMS_NAME = "jms";

	/**
	 * Static fields are not written by serialization, so this is never restored from a saved hero.
	 */
	public static int[] angry_skill_offset = new int[2];

	private static final String tag = "MyHero";

	public int hero_lv;
	public int cur_exp;
	public int cur_levelup_exp; // 升级需要的经验

	public int speed;
	public int x, y;
	public int kind;
	public int anim_direction;
	public boolean isVisible;
	public int attack_range; // 攻击范围
	public int attack_cd; // 攻击CD
	public int alpha_frame;
	public int cur_state;
	public int cur_position_i;
	public int cur_position_j;
	public int cur_frame;
	public int attack_frame;
	public int aperture_frame;

	public boolean is_change_direction;
	public int alert_range; // 警戒范围
	public int cur_direction;
	public boolean isHackUpdate;
	public int fire_count;

	// 攻击力
	public int base_attack;
	public int add_attack;
	public int cur_attack;

	// 用来检查是否释放技能
	private boolean isCheckCd;
	private boolean isCdOver;
	private boolean isFireAttack;
	public boolean isShowAlphaFlash; // 显示半透闪烁
	public int heroSkillType;

	public static int[] restoreHeroData() {
		Log.e(tag, "getHeroData");
		FileInputStream fileIn = null;
		ObjectInputStream in = null;
		int datalv;
		int exp;
		// Index 0 holds the level and index 1 the experience; the defaults are level 1 and
		// experience 0, and they are returned unchanged when no hero is read.
		int data[] = new int[2];
		data[0] = 1;
		String recordStoreFileName = Level.application.getComponentName()
				.getPackageName()
				+ "." + RID_RMS_NAME;
		try {
			// 打开输入流

			try {
				fileIn = Level.application.openFileInput(recordStoreFileName
						+  HeroFileExtension_data);
				
				// Skips deserializing an empty file, such as the one created below, which would
				// otherwise fail with EOFException.
				if (fileIn.available() > 0) {
					in = new ObjectInputStream(fileIn);
					MyHero dataLevel = (MyHero) in.readObject();

					Log.e("getHeroData", "hero_lv:" + dataLevel.hero_lv);
					Log.e("getHeroData", "cur_exp:" + dataLevel.cur_exp);

					datalv = dataLevel.hero_lv;
					exp = dataLevel.cur_exp;

					data[0] = datalv;
					data[1] = exp;
				}
			} catch (FileNotFoundException e1) {
				try {
					// Creates an empty hero file, so the next call passes the available() check
					// without reading and still returns {1, 0}.
					Level.application.openFileOutput(recordStoreFileName + HeroFileExtension_data, Context.MODE_PRIVATE);
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
				}
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		} finally {
			try {
				if(in != null){ in.close();}
				if (fileIn != null) {
					fileIn.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}

		return data;
	}
}
