/*
 * Serializable record of one game's progress (score, money, base blood, level counters, tower data
 * and skill cooldown flags); the fixed serialVersionUID keeps saved objects readable while the
 * fields stay compatible.
 */
package com.quadalio.ThreeKTD;

import java.io.Serializable;

public class LData implements Serializable {
	static final long serialVersionUID = 7727351955165981321L;
	public int game_style;
	public int[] cd_angle = new int[4];
	public int cur_score;
	/**
	 * A new LData starts with 8000 money and all other ints at 0; the tower arrays and cur_i/cur_j
	 * stay null until assigned.
	 */
	public int cur_money = 8000;
	public int cur_base_blood;
	public int cur_bettle_num;
	public int cur_level_num;
	public int cur_level_times;
	public int cur_free_level_times;
	public int towerCount;
	public int[] tower_x;
	public int[] tower_y;
	public int[] tower_type;
	public int[] tower_lv;
	public boolean[] isSkillCDOver = new boolean[4];

	public int[] cur_i, cur_j;

	public LData() {
	}

}
