/*
 * Loads every sound effect into one SoundPool when constructed and exposes the manager through the
 * static instance. Music and effects each keep a volume level from 0 to volumeMaxLevel. Music
 * volume goes to the framework Sound class as a percentage, while effect volume is looked up in
 * volumeLevel and, for a few sounds, divided further. The background track must be created with
 * getcreateBGM and assigned to SOUND_bgm before playBGM is called.
 */
package com.quadalio.ThreeKTD;

import android.media.SoundPool;

import framework.ui.Level;
import framework.ui.Sound;

import game.tool.Trace;

import java.io.IOException;

public class SoundManager {
	public static final byte TYPE_SFX = 1;
	public static final byte TYPE_BGM = 2;
	public static final int REPEAT = 0;
	public static final int ONCE = 1;
	public static final int defaultSfxVolume = 1;
	public static final int defaultMusicVolume = 3;
	/**
	 * Indexed directly by the effect level, so level 3 plays at 0.3 of full SoundPool volume.
	 */
	private float[] volumeLevel = { 0, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f };
	
	private int sfxVolumn;
	private int bgmVolumn;
	public static boolean bgmOpen;
	public static boolean sfxOpen;
	public static boolean tipShowFirst = true;
	
	public static SoundManager instance;
	public Sound SOUND_bgm;

	SoundPool soundPool = null;
	
	public int preSoundTime;

	public int preSoundIndex;
	public int sfx_touch;
	public int sfx_tlvup;
	
	public int sfx_arrow;
	public int sfx_poison;
	public int sfx_crossbow;
	public int sfx_catapult;
	
	public int sfx_dead01;
	public int sfx_dead03;
	public int sfx_dead05;
	public int sfx_dead06;
	public int sfx_dead08;
	public int sfx_attack;
	
	public int sfx_skill01;
	public int sfx_skill02;
	public int sfx_skill03;
	public int sfx_baonuSound;
	
	public int sfx_down;
	public int sfx_AccountHP;
	public int sfx_gyLvup;
	public int sfx_perfect;
	
	public int sfx_yan;
	public int sfx_zhuazi;
	
	public int sfx_boom_shake;
	public int sfx_elephant_stomp;
	public int sfx_fall_of_feather;
	public int sfx_fog_of_war;
	public int sfx_half_moon_slice;
	public int sfx_mating_call;
	public int sfx_power_jump;
	public int sfx_power_slide;
	public int sfx_talisman_bomb;
	public int sfx_valor_aura;
	
	/**
	 * Upper bound for both volume setters and the divisor that turns a level into a percentage.
	 */
	private static final int volumeMaxLevel = 6;
	
	public SoundManager() {
		if (instance != null) {
			instance = null;
		}

		preSoundTime = 0;
		preSoundIndex = -1;
		// Each new manager replaces the static instance.
		instance = this;

		soundPool = new SoundPool(10, 1, 1);	//设定音效的播放数最多为10个
		// Each load returns a SoundPool sound ID kept in a field, and playSound compares against
		// these IDs; SoundPool loads asynchronously, so playing right after construction may be
		// silent.
		sfx_touch = soundPool.load(Level.application, R.raw.se_touch, 0);
		sfx_tlvup = soundPool.load(Level.application, R.raw.se_tlvup, 0);
		
		sfx_arrow = soundPool.load(Level.application, R.raw.se_arrow, 0);
		sfx_poison = soundPool.load(Level.application, R.raw.se_poison, 0);
		sfx_crossbow = soundPool.load(Level.application, R.raw.se_crossbow, 0);
		sfx_catapult = soundPool.load(Level.application, R.raw.se_catapult, 0);
		
		sfx_dead01 = soundPool.load(Level.application, R.raw.se_dead01, 0);
		sfx_dead03 = soundPool.load(Level.application, R.raw.se_dead03, 0);
		sfx_dead05 = soundPool.load(Level.application, R.raw.se_dead05, 0);
		sfx_dead06 = soundPool.load(Level.application, R.raw.se_dead06, 0);
		sfx_dead08 = soundPool.load(Level.application, R.raw.se_dead08, 0);
		sfx_attack = soundPool.load(Level.application, R.raw.se_attack, 0);
		
		sfx_skill01 = soundPool.load(Level.application, R.raw.se_skill01, 0);
		sfx_skill02 = soundPool.load(Level.application, R.raw.se_skill02, 0);
		sfx_skill03 = soundPool.load(Level.application, R.raw.se_skill03, 0);
		sfx_baonuSound = soundPool.load(Level.application, R.raw.baonusound, 0);
		
		sfx_down = soundPool.load(Level.application, R.raw.se_down, 0);
		sfx_AccountHP = soundPool.load(Level.application, R.raw.accounthp, 0);
		sfx_gyLvup = soundPool.load(Level.application, R.raw.gylvup, 0);
		sfx_perfect = soundPool.load(Level.application, R.raw.perfect, 0);
		
		sfx_yan = soundPool.load(Level.application, R.raw.se_yan, 0);
		sfx_zhuazi = soundPool.load(Level.application, R.raw.se_zhuazi, 0);
		
		sfx_boom_shake = soundPool.load(Level.application, R.raw.se_boom_shake, 0);
		sfx_elephant_stomp = soundPool.load(Level.application, R.raw.se_elephant_stomp, 0);
		sfx_fall_of_feather = soundPool.load(Level.application, R.raw.se_fall_of_feather, 0);
		sfx_fog_of_war = soundPool.load(Level.application, R.raw.se_fog_of_war, 0);
		sfx_half_moon_slice = soundPool.load(Level.application, R.raw.se_half_moon_slice, 0);
		sfx_mating_call = soundPool.load(Level.application, R.raw.se_mating_call, 0);
		sfx_power_jump = soundPool.load(Level.application, R.raw.se_power_jump, 0);
		sfx_power_slide = soundPool.load(Level.application, R.raw.se_power_slide, 0);
		sfx_talisman_bomb = soundPool.load(Level.application, R.raw.se_talisman_bomb, 0);
		sfx_valor_aura = soundPool.load(Level.application, R.raw.se_valor_aura, 0);
		
	}
	
	//设置背景音乐的音量。音量的范围从0至6。
	public void setMusicVolumn(int volumn) {
		// Out-of-range values are ignored and the previous level stays.
		if (volumn >= 0 && volumn <= volumeMaxLevel) {
			bgmVolumn = volumn;
			// Applied immediately, so a track already playing changes volume.
			Sound.setVolume(calcVolumeLevel(bgmVolumn));
		}
	}

	public int getMusicVolumn() {
		return bgmVolumn;
	}
	
	//获取音效的音量。音量取值从0至6。
	public int getSfxVolumn() {
		return sfxVolumn;
	}
	
	//设置音效的音量。音量取值从0至6。
	public void setSfxVolumn(int volumn) {
		// Nothing plays here; the new level takes effect on the next playSound call.
		if (volumn >= 0 && volumn <= volumeMaxLevel) {
			sfxVolumn = volumn;
		}
	}

	public static void disposeStatics() {
		// Requires instance to be non-null.
		instance.SOUND_bgm = null;
		instance.soundPool = null;
		instance = null;
	}

	public void dispose() {
	}

	public static int  calcVolumeLevel(int volumn){
		// Integer math truncates: level 6 gives 100, level 3 gives 50, level 1 gives 16.
		return volumn*100/volumeMaxLevel;
	}

	public void disposeBGM() {
		// Stops playback only when a track has been assigned.
		if (SOUND_bgm != null) {
			Sound.stop();
			SOUND_bgm = null;
		}
	}

	public Sound getcreateBGM(String filename) {
		Trace.println("SoundManager." + filename);
		Sound bgm = null;
		try {
			// On an IOException the trace is printed and null is returned; the result is not
			// stored in SOUND_bgm.
			bgm = Sound.create(filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bgm;
	}

	public void playBGM(int repeat) {
		// Volume is reapplied before every play, so the current music level always holds.
		Sound.setVolume(calcVolumeLevel(bgmVolumn));
		SOUND_bgm.play(repeat);
	}

	//播放音效
	public void playSound(int sound_res, int priority) {
		// The attack, dead01, dead03 and dead05 sounds are quieted by fixed divisors; at level 6
		// the attack plays at 0.6/8 = 0.075 on each channel.
		if (sound_res == sfx_attack) {
			// The remaining arguments are SoundPool's stream priority 0, loop count 0 for a single
			// play, and rate 1.0 for normal speed.
			soundPool.play(sound_res, volumeLevel[sfxVolumn]/8,
					volumeLevel[sfxVolumn]/8, 0, 0, 1.0f);
		}
		else if (sound_res == sfx_dead01) {
			soundPool.play(sound_res, volumeLevel[sfxVolumn]/5,
					volumeLevel[sfxVolumn]/5, 0, 0, 1.0f);
		}
		else if (sound_res == sfx_dead03) {
			soundPool.play(sound_res, volumeLevel[sfxVolumn]/6,
					volumeLevel[sfxVolumn]/6, 0, 0, 1.0f);
		}
		else if (sound_res == sfx_dead05) {
			soundPool.play(sound_res, volumeLevel[sfxVolumn]/2,
					volumeLevel[sfxVolumn]/2, 0, 0, 1.0f);
		}
		else {
			// Any other sound ID plays at the plain table volume for the current effect level.
			soundPool.play(sound_res, volumeLevel[sfxVolumn], volumeLevel[sfxVolumn], 0, 0,
					1.0f);
		}
	}

}
