/*
 * Debug switches that extend the Console flags, plus a small static routine that prints how array
 * references behave when shared. Debug() wraps debugFunction between start and end trace lines,
 * and all of its output goes through Trace, so it appears only when Console.debugTraceOn is true.
 * The flags and debug_WaveCount are compile-time constants.
 */
package game.tool;

public class Debug implements Console{
	private static final String tag="Debug";
	public static final boolean debugDetailAchievement=false,
								debug_open_all_heros=false,//從存檔中載入狀態後打開所有人物。
								debug_gashapon=false,//從存檔中載入狀態後所有人物都收集了。
								debug_never_die=false,
								debug_massive_attack=false,
								debug_Gashapon=true,
								debug_paypal=false,
								debug_all_campain_open=false,
								debug_ContainerConponents=false,
								debug_ExcelData=false,
								debug_noEnemy=false;
								
	//-------------------------- for hero -------------------------------------------------
	public final static boolean debug_call_of_elephant=false,			//象兵
								debug_fire_blade=false,					//火刃 
								debug_sprite_sword=false,				//飛葉
								debug_paper_bomb=false, 				//怒雷珠
								debug_smoke=false,						//迷煙
								debug_wild_skill=false,					//神獸技
								debug_call_for_help_bomb=false,			//援軍炸彈
								
								//三魔王
								debug_hero_MengHuo=false, 
								debug_hero_ZhangJiao=false, 
								debug_hero_CaoCao=false, 
	//三將軍
							    debug_hero_LiuBei=false, 
								debug_hero_SunQuan=false, 
								debug_hero_GanNing=false,
	//demo地圖
								debug_earth_quake=false,
								debug_slide=false,
								debug_jump=false,
								debug_feather=false,
	
								debug_trace_path_test_info=false,
								debug_trace_ai_info=false,
								debug_map_entrance_info=false;
	
	public final static boolean	debug_map_wu=false,
								debug_MapTerrian=false,
								debug_Map_Route_traverse=false,
								debug_Wave=false,
	//動畫的數字物件
								debug_anim_num=false;
	
	public static final int debug_WaveCount=1;
	
	public final static boolean
	//用來列出敵兵列表
	debug_generate_info=false,
	//for test animation coordinate
	debug_enemyAnimation=false,
	debug_single_enemy=false;
	
	//for test arrylist list number info
	public final static boolean debug_arrylist_info=false;
	 
	public final static boolean massiveHonorPoint=false,
								massiveGameCoin=false;
	
	/**
	 * A static void method that shares the class name, so it is not a constructor and must be
	 * called as Debug.Debug().
	 */
	public static void Debug(){
		Trace.println(tag,"Debug start");
		debugFunction();
		Trace.println(tag,"Debug end");
	}
	private static void debugFunction(){
		int[] arrayA=new int[]{1,2};
		// arrayB aliases arrayA, so the write to arrayB[0] also changes arrayA; the first arrayA
		// line prints "1002" because 100 and 2 are concatenated as strings.
		int[] arrayB=arrayA;
		int[] arrayC=new int[]{-1,-2};
		
		arrayB[0]=100;
		// Concatenating an array prints its default Object text rather than its contents, which
		// shows whether two names refer to one array.
		Trace.println(tag+"debugFunction.arrayA:"+arrayA,"arrayA.value:"+arrayA[0]+arrayA[1]);
		Trace.println(tag+"debugFunction.arrayB:"+arrayB,"arrayB.value:"+arrayB[0]+arrayB[1]);
		Trace.println(tag+"debugFunction.arrayC:"+arrayC,"arrayC.value:"+arrayC[0]+arrayC[1]);
		// This only rebinds the local arrayB; arrayA keeps {100,2}, while arrayB and arrayC now
		// both print "-1-2".
		arrayB=arrayC;
		Trace.println(tag+"debugFunction.arrayA:"+arrayA,"arrayA.value:"+arrayA[0]+arrayA[1]);
		Trace.println(tag+"debugFunction.arrayB:"+arrayB,"arrayB.value:"+arrayB[0]+arrayB[1]);
		Trace.println(tag+"debugFunction.arrayC:"+arrayC,"arrayC.value:"+arrayC[0]+arrayC[1]);
	}
}
