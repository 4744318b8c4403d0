/*
 * Defines integer and byte codes for actor directions, AI modes, motion modes, hero kinds and
 * enemy kinds, plus per-enemy base blood and movement distances scaled from the map cell width.
 * Hero and enemy codes are separate numbering spaces that reuse the same small numbers.
 * attackRange and speedUnit read ConstMap.mapCellSize, so they change with the cell size.
 */
package game.consts;

public interface ConstActor {

	public static final byte direction_left = 0;
	public static final byte direction_right = 1;
	public static final byte direction_up = 2;
	public static final byte direction_down = 3;
	/**
	 * Both direction codes and motion modes are bytes, unlike the int AI and type codes.
	 */
	public static final byte direction_none = 4;//没有方向，比如说在设置位置的时候
	
	/**
	 * guard的意思是，在原地死盯着hero
	 */
	public static final int ai_idle = 0;
	public static final int ai_trace = 1;
	public static final int ai_guard = 2;
	
	public static final byte motionMode_destination = 0;
	public static final byte motionMode_rectilinear = 1;
	public static final byte motionMode_trace = 2;
	
	
	public static final int hero_GuanYu = 1;
	public static final int hero_XiaHouDun = 2;
	public static final int hero_GanNing = 3;
	public static final int hero_CaoCao = 4;
	public static final int hero_SunQuan = 5;
	public static final int hero_LiuBei = 6;
	public static final int hero_MengHuo = 7;
	public static final int hero_ZhangJiao = 8;
	
	public static final int enemy_footman = 1;//步兵
	public static final int enemy_armed_force = 2;//武装方队
	public static final int enemy_hussar = 3;//骠骑
	public static final int enemy_man_at_arms = 4;//男人扛着手持长兵器
	public static final int enemy_mahout = 5;//男人和大象
	public static final int enemy_chariot = 6;//男人和战车
	public static final int enemy_armed_chariot = 7;//三匹马拉着的战车
	public static final int enemy_MengHuo = 8;//孟获
	public static final int enemy_ZhangJiao = 9;//张角
	public static final int enemy_SunQuan = 10;//孙权
	public static final int enemy_GuanYu = 11;//关羽
	public static final int enemy_CaoCao = 12;//曹操
	public static final int enemy_LiuBei = 13;//刘备
	public static final int enemy_LvBu = 14;//吕布
	
	public static final float enemyLeaderScale = 1.2f;
	
	/**
	 * Each leader code is its base kind plus 14, for example footman 1 becomes 15 and
	 * armed_chariot 7 becomes 21.
	 */
	public static final int enemy_footman_leader = 15;
	public static final int enemy_armed_force_leader = 16;
	public static final int enemy_hussar_leader = 17;
	public static final int enemy_man_at_arms_leader = 18;
	public static final int enemy_mahout_leader = 19;
	public static final int enemy_chariot_leader = 20;
	public static final int enemy_armed_chariot_leader = 21;
	
	public static final int enemy_size = 21;
	/**
	 * 敌人的基础血量，下标为兵种编号减一
	 */
	public static final int[] enemy_base_blood_plus = new int[]{
		3938, 6472, 2806, 3802, 5431, 3530, 4707, 45259,
		0, 0, 0, 0, 0, 0,
		30324, 49785, 21724, 29419, 42091, 27156, 36207
	};
	
	/**
	 * Truncated to int after scaling by 1.5, so a cell width of 32 gives 48.
	 */
	public static final int attackRange = (int)(ConstMap.mapCellSize[0] * 1.5f);
	
	/**
	 * Integer division drops any remainder, so a cell width of 30 gives 7 rather than 7.5.
	 */
	public static final int speedUnit = ConstMap.mapCellSize[0] / 4;
	
	public static final int heroSpeedUnit = speedUnit * 1;
	
	public static final int[] wrathIconOffset = new int[]{0 , -10};
	
}
