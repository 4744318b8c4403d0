/*
 * Display strings, with each message held as an array indexed by language.
 */
package game.consts;

public interface ConstString
{
	/**
	 * Each row pairs a traditional and a simplified Chinese string; index_ constants name only
	 * rows 3 to 5.
	 */
	public static final String[][] error_msg  = new String[][]{{"獲取數據失敗。", "获取数据失败。"}
																	,{  "聯線異常。",                   "连线异常。"}
																	,{ "數據格式異常。",                 "数据格式异常。"}
																	,{ "獲取用戶信息失敗", "获取用户信息失败"}
																	, {"連線逾時", "连线逾时"}
																	, {"連線錯誤", "连线错误"}};

	public static final int index_get_other_info_error = 3;
	public static final int index_time_out = 4;
	public static final int index_connection_error = 5;
	public static final String[] getDataErro = new String[]{"獲取數據失敗", "获取数据失败"};
	/**
	 * Has a third, English entry, while error_msg rows have only two, so reading index 2 from an
	 * error_msg row throws.
	 */
	public static final String[] buyAllHeroClew = new String[]{
										"您已經擁有至少一隻扭蛋，是否仍然要購買全部？", "您已经拥有至少一只扭蛋，是否仍然要购买全部？", "You already own at least one of the Hero, do you still wish to purchase the whole pack?"
										};

	public static final String hp = "HP";
}
