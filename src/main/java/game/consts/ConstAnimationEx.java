/*
 * Static lookup tables for animation resources, with each index_ constant naming a position shared
 * by two arrays. An index picks a resource file name from res_list and, at that same position, a
 * row of matrix_list. All three must stay aligned: the constants run 0 to 64, and both arrays hold
 * 65 entries in the same order, so a new animation needs a new constant, a new file name and a new
 * row, all at the next position. The enemy_direction constants give the four values 0 to 3 that
 * appear in the non-empty matrix_list rows.
 */
package game.consts;

/**
 * Classes that implement this interface can use these constants unqualified; every field here is
 * implicitly public, static and final.
 */
public interface ConstAnimationEx
{
	/**
	 * Enemy entries come in walk/die pairs, with walk on the even value and die on the odd value
	 * that follows it, up to 17.
	 */
	public static final int index_enemy_footman_walk				= 0;
	public static final int index_enemy_footman_die					= 1;
	public static final int index_enemy_armed_force_walk			= 2;
	public static final int index_enemy_armed_force_die				= 3;
	public static final int index_enemy_hussar_walk					= 4;
	public static final int index_enemy_hussar_die					= 5;
	public static final int index_enemy_man_at_arms_walk			= 6;
	public static final int index_enemy_man_at_arms_die				= 7;
	public static final int index_enemy_mahout_walk					= 8;
	public static final int index_enemy_mahout_die					= 9;
	public static final int index_enemy_chariot_walk				= 10;
	public static final int index_enemy_chariot_die					= 11;
	public static final int index_enemy_armed_chariot_walk			= 12;
	public static final int index_enemy_armed_chariot_die			= 13;
	/**
	 * These two resolve to rows 14 and 15 of matrix_list, which differ: 14 is {0,1,2,3} and 15 is
	 * {1,0,2,3}.
	 */
	public static final int index_enemy_MengHuo_walk				= 14;
	public static final int index_enemy_MengHuo_die					= 15;
	public static final int index_enemy_ZhangJiao_walk				= 16;
	public static final int index_enemy_ZhangJiao_die				= 17;
	/**
	 * Positions 18 to 20 map to the three files that follow the enemy block in res_list, and each
	 * has a four-value row in matrix_list.
	 */
	public static final int index_guanyu_idle						= 18;
	public static final int index_guanyu_walk						= 19;
	public static final int index_guanyu_attack						= 20;
	/**
	 * Positions 21 to 25 and 27 to 40 have empty rows in matrix_list, so any element index into
	 * those rows throws ArrayIndexOutOfBoundsException.
	 */
	public static final int index_eight_trigrams_0					= 21;
	public static final int index_eight_trigrams_1					= 22;
	public static final int index_steal								= 23;
	public static final int index_lightning_0						= 24;
	public static final int index_lightning_1						= 25;
	public static final int index_guanyu_attack_wrath				= 26;
	public static final int index_phoenix							= 27;
	public static final int index_click_on							= 28;
	public static final int index_click_off							= 29;
	public static final int index_demolisher_expose					= 30;
	public static final int index_arrow_land						= 31;
	public static final int index_venomEffect_level_1				= 32;
	public static final int index_effect_drummer					= 33;
	public static final int index_effect_drummer_aura				= 34;
	public static final int index_effect_enemy_selected				= 35;
	public static final int index_tower_upgrade						= 36;
	public static final int index_level_up							= 37;
	public static final int index_effect_beHitted					= 38;
	public static final int index_sky_eye_top						= 39;
	public static final int index_magneto_part1						= 40;
	/**
	 * The numbering goes back to enemy walk/die pairs here, in the middle of the effect entries,
	 * so the even/odd pairing from the start does not hold past 40 (SunQuan walk is 41).
	 */
	public static final int index_enemy_SunQuan_walk				= 41;
	public static final int index_enemy_SunQuan_die					= 42;
	public static final int index_enemy_GuanYu_walk					= 43;
	public static final int index_enemy_GuanYu_die					= 44;
	public static final int index_sky_eye_bottom					= 45;
	public static final int index_magneto_part2						= 46;
	public static final int index_fire_blade						= 47;
	public static final int index_jump_part1						= 48;
	public static final int index_jump_part2						= 49;
	public static final int index_paper_bomb						= 50;
	public static final int index_earth_quake_up					= 51;
	public static final int index_earth_quake_down					= 52;
	public static final int index_call_for_elephant					= 53;
	public static final int index_wild								= 54;
	public static final int index_feather							= 55;
	public static final int index_smoke								= 56;
	/**
	 * Both the CaoCao and LiuBei pairs (57 to 60) have full {0,1,2,3} rows, unlike the effects
	 * around them.
	 */
	public static final int index_enemy_CaoCao_walk					= 57;
	public static final int index_enemy_CaoCao_die					= 58;
	public static final int index_enemy_LiuBei_walk					= 59;
	public static final int index_enemy_LiuBei_die					= 60;
	public static final int index_call_for_help						= 61;
	public static final int index_serect_openeag					= 62;
	public static final int index_earth_quake_dizzy					= 63;
	/**
	 * Highest index; it must stay equal to res_list.length - 1 and matrix_list.length - 1, which
	 * are both 64.
	 */
	public static final int index_steal01							= 64;

	/**
	 * Resource file names listed four to a source row, so the entry at column c of source row r
	 * has index 4*r + c; for example, row 5, column 3 gives 23, the value of index_steal.
	 */
	static final String[] res_list = new String[] 
	                        {
								"bubingpaodong.binx",			"bubingsiwang.binx",				"tengpaodong.binx",				"tengsiwang.binx",
								"qingpaodong.binx",				"qingsiwang.binx",					"zhongpaodong.binx",			"zhongsiwang.binx",
								"xiangzoudong.binx",			"xiangsiwang.binx",					"zhanpaodong.binx",				"zhansiwang.binx",
								"tieyidong.binx",				"tiesiwang.binx",					"mengzoudong.binx",				"mengsiwang.binx",
								"zhangjiaozou.binx",			"zhangjiaosi.binx",					"guandaiji.binx",				"guanpao.binx",
								"guankan.binx",					"bagua01.binx",						"bagua02.binx",					"touqu02.binx",
								"leiji01.binx",					"leiji02.binx",						"guankan-bn.binx",				"penhuo.binx",
								"texiao01.binx",				"texiao02.binx",					"demolisher_expose.binx",		"arrowLand.binx",
								"venomEffect_level_1.binx",		"effectDrummer.binx",				"effectDrummerAura.binx",		"enemySelected.binx",
								"tower_upgrade.binx",			"guanyu_levelUp.binx",				"effectBeHitted.binx",			"sky_eye_top.binx",
								"magneto_part1.binx",			"SunQuanWalk.binx",					"SunQuanSi.binx",				"GuanYu_Enemy_Walk.binx",
								"GuanYu_Enemy_Si.binx",			"sky_eye_bottom.binx",				"magneto_part2.binx",			"banyuezhan.binx",
								"dilu-1-an.binx",				"dilu-2-an.binx",					"fubao-an.binx",				"liedi01.binx",
								"liedi02.binx",					"juxiangzhen.binx",					"jijiangshu.binx",				"luoling-an.binx",
								"yanquan-an.binx",				"CaoCaoWalk.binx",					"CaoCaoDie.binx",				"LiuBeiWalk.binx",
								"LiuBeiDie.binx",				"Mlove-an.binx",					"kaidan_texiao.binx",			"earth_quake_dizzy.binx",
								"touqu01.binx",
	                        };	
	/**
	 * One row per res_list entry, with the trailing comment on each row naming its file and index.
	 * A non-empty row is always a reordering of 0 to 3. Rows 15, 16 and 17 swap the first two
	 * values, so reading element 0 gives 1 and element 1 gives 0; rows 21 to 25, 27 to 40, 45 to
	 * 56, 61, 63 and 64 are empty.
	 */
	static final short[][] matrix_list = new short[][]
   	                       {
			                    {0,1,2,3},//bubingpaodong.binx 0
			                    {0,1,2,3},//bubingsiwang.binx 1
			                    {0,1,2,3},//tengpaodong.binx 2
			                    {0,1,2,3},//tengsiwang.binx 3
			                    {0,1,2,3},//qingpaodong.binx 4
			                    {0,1,2,3},//qingsiwang.binx 5
			                    {0,1,2,3},//zhongpaodong.binx 6
			                    {0,1,2,3},//zhongsiwang.binx 7
			                    {0,1,2,3},//xiangzoudong.binx 8
			                    {0,1,2,3},//xiangsiwang.binx 9
			                    {0,1,2,3},//zhanpaodong.binx 10
			                    {0,1,2,3},//zhansiwang.binx 11
			                    {0,1,2,3},//tieyidong.binx 12
			                    {0,1,2,3},//tiesiwang.binx 13
			                    {0,1,2,3},//mengzoudong.binx 14
			                    {1,0,2,3},//mengsiwang.binx 15
			                    {1,0,2,3},//zhangjiaozou.binx 16
			                    {1,0,2,3},//zhangjiaosi.binx 17
			                    {0,1,2,3},//guandaiji.binx 18
			                    {0,1,2,3},//guanpao.binx 19
			                    {0,1,2,3},//guankan.binx 20
			                    {},//bagua01.binx 21
			                    {},//bagua02.binx 22
			                    {},//touqu02.binx 23
			                    {},//leiji01.binx 24
			                    {},//leiji02.binx 25
			                    {0,1,2,3},//guankan-bn.binx 26
			                    {},//penhuo.binx 27
			                    {},//texiao01.binx 28
			                    {},//texiao02.binx 29
			                    {},//demolisher_expose.binx 30
			                    {},//arrowLand.binx 31
			                    {},//venomEffect_level_1.binx 32
			                    {},//effectDrummer.binx 33
			                    {},//effectDrummerAura.binx 34
			                    {},//enemySelected.binx 35
			                    {},//tower_upgrade.binx 36
			                    {},//guanyu_levelUp.binx 37
			                    {},//effectBeHitted.binx 38
			                    {},//sky_eye_top.binx 39
			                    {},//magneto_part1.binx 40
			                    {0,1,2,3},//SunQuanWalk.binx 41
			                    {0,1,2,3},//SunQuanSi.binx 42
			                    {0,1,2,3},//GuanYu_Enemy_Walk.binx 43
			                    {0,1,2,3},//GuanYu_Enemy_Si.binx 44
			                    {},//sky_eye_bottom.binx 45
			                    {},//magneto_part2.binx 46
			                    {},//banyuezhan.binx 47
			                    {},//dilu-1-an.binx 48
			                    {},//dilu-2-an.binx 49
			                    {},//fubao-an.binx 50
			                    {},//liedi01.binx 51
			                    {},//liedi02.binx 52
			                    {},//juxiangzhen.binx 53
			                    {},//jijiangshu.binx 54
			                    {},//luoling-an.binx 55
			                    {},//yanquan-an.binx 56
			                    {0,1,2,3},//CaoCaoWalk.binx 57
			                    {0,1,2,3},//CaoCaoDie.binx 58
			                    {0,1,2,3},//LiuBeiWalk.binx 59
			                    {0,1,2,3},//LiuBeiDie.binx 60
			                    {},//Mlove-an.binx 61
			                    {0,1,2,3},//kaidan_texiao.binx 62
			                    {},//earth_quake_dizzy.binx 63
			                    {},//touqu01.binx 64
			                    };

	/**
	 * These four values 0 to 3 match the length of a non-empty matrix_list row.
	 */
	public static final int enemy_direction_left = 0;
	public static final int enemy_direction_right = 1;
	public static final int enemy_direction_up = 2;
	public static final int enemy_direction_down = 3;
}
