/*
 * Rebuilds tables of game data that the framework Store keeps as flat string lists, and converts
 * them to ints. The "FileList" key lists file keys, each file key lists sheet keys, and each sheet
 * key holds a flat list: a row count, a column count, then cells with a "斷行" entry between rows.
 * getData(file_index, sheet_index) resolves both indices through those lists before parsing the
 * sheet. The int constants are positions for indexing the resulting rows and the file or sheet
 * lists. The toInt overloads nest, so converting a grid parses every cell with the same
 * single-string parse.
 */
package game.data;

import framework.co.Store;
import framework.ui.Progress;

import game.tool.Trace;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * 用來讀資料的類別
 */
public class ExcelReader {
	private static final String tag="ExcelReader";
//------------------ data excel ----------------------------------------------------------------------
	// hero data
	public final static int Shu_Chu_Bing_Data_cn=0;
	public final static int Wei_Chu_Bing_Data_cn=1;
	public final static int Wu_Chu_Bing_Data_cn=2;
	/**
	 * HERO_* values run 0 to 6 as consecutive positions; for example HERO_ATTACK=6 is the seventh
	 * slot.
	 */
	public final static int HERO_LEVEL=0;
	public final static int HERO_SPEED=1;
	public final static int HERO_ATTACK_CD=2;
	public final static int HERO_ATTACK_R=3;
	public final static int HERO_ALARM_R=4;
	public final static int HERO_LEVELUP_EXP=5;
	public final static int HERO_ATTACK=6;

	// Tower data
	public final static int TOWER_KIND=0;
	public final static int TOWER_LEVEL=1;
	public final static int TOWER_DAMAGE=2;
	public final static int TOWER_ATTACK_R=3;
	public final static int TOWER_SPLASH_R=4;
	public final static int TOWER_SPLASH_DAMAGE=5;
	public final static int TOWER_ATTACK_CD=6;
	public final static int TOWER_PRICE_BUY=7;
	public final static int TOWER_PRICE_SELL=8;
	public final static int TOWER_SlOWDOWN_TIME=9;
	public final static int TOWER_SLOWDOWN_EFFECT=10;
	
	// Equip DATA
	public final static int ATTACK=0;
	public final static int ATTACK_PERCENT=1;
	public final static int ATTACKSPEED_PERCENT=2;
	public final static int EXPERIENCE=3;
	public final static int SPEED_PERCENT=4;
	public final static int PRICE=5;
	
	// Enemy data
	public final static int ENEMY_W=0;
	public final static int ENEMY_H=1;
	public final static int ENEMY_BASE_SPEED=2;
	public final static int ENEMY_BASE_BLOOD=3;
	public final static int ENEMY_ATTACK=4;
	public final static int ENEMY_MONEY=5;
	public final static int ENEMY_MERIT=6;
	public final static int ENEMY_EXP=7;
	
	// game data
	public final static int LEVEL_1_TIMES=0;
	public final static int LEVEL_1_ENEMY_KIND=1;
	public final static int LEVEL_1_ENEMY_AMOUNT=2;
	public final static int LEVEL_1_ENEMY_SPACE=3;
	public final static int LEVEL_1_PREPARE=4;
	public final static int LEVEL_1_ENEMY_PROMOTE=5;
	public final static int LEVEL_1_MULTIENEMY=6;
	
	public final static int LEVEL_2_TIMES=0;
	public final static int LEVEL_2_ENEMY_KIND=1;
	public final static int LEVEL_2_ENEMY_AMOUNT=2;
	public final static int LEVEL_2_ENEMY_SPACE=3;
	public final static int LEVEL_2_PREPARE=4;
	public final static int LEVEL_2_ENEMY_PROMOTE=5;
	public final static int LEVEL_2_MULTIENEMY=6;
	
	public final static int LEVEL_3_TIMES=0;
	public final static int LEVEL_3_ENEMY_KIND=1;
	public final static int LEVEL_3_ENEMY_AMOUNT=2;
	public final static int LEVEL_3_ENEMY_SPACE=3;
	public final static int LEVEL_3_PREPARE=4;
	public final static int LEVEL_3_ENEMY_PROMOTE=5;
	public final static int LEVEL_3_MULTIENEMY=6;
	
	public final static int LEVEL_4_TIMES=0;
	public final static int LEVEL_4_ENEMY_KIND=1;
	public final static int LEVEL_4_ENEMY_AMOUNT=2;
	public final static int LEVEL_4_ENEMY_SPACE=3;
	public final static int LEVEL_4_PREPARE=4;
	public final static int LEVEL_4_ENEMY_PROMOTE=5;
	public final static int LEVEL_4_MULTIENEMY=6;
	
	public final static int LEVEL_5_TIMES=0;
	public final static int LEVEL_5_ENEMY_KIND=1;
	public final static int LEVEL_5_ENEMY_AMOUNT=2;
	public final static int LEVEL_5_ENEMY_SPACE=3;
	public final static int LEVEL_5_PREPARE=4;
	public final static int LEVEL_5_ENEMY_PROMOTE=5;
	public final static int LEVEL_5_MULTIENEMY=6;
	
	public final static int LEVEL_6_TIMES=0;
	public final static int LEVEL_6_ENEMY_KIND=1;
	public final static int LEVEL_6_ENEMY_AMOUNT=2;
	public final static int LEVEL_6_ENEMY_SPACE=3;
	public final static int LEVEL_6_PREPARE=4;
	public final static int LEVEL_6_ENEMY_PROMOTE=5;
	public final static int LEVEL_6_MULTIENEMY=6;
	
	public final static int LEVEL_7_TIMES=0;
	public final static int LEVEL_7_ENEMY_KIND=1;
	public final static int LEVEL_7_ENEMY_AMOUNT=2;
	public final static int LEVEL_7_ENEMY_SPACE=3;
	public final static int LEVEL_7_PREPARE=4;
	public final static int LEVEL_7_ENEMY_PROMOTE=5;
	public final static int LEVEL_7_MULTIENEMY=6;
	//將Excel依地圖分開
	public final static int shu_level_1_info=0;
	public final static int wei_level_1_info=0;
	public final static int wu_level_1_info=0;
	
	public final static int shu_level_2_info=1;
	public final static int wei_level_2_info=1;
	public final static int wu_level_2_info=1;
	
	public final static int shu_level_3_info=2;
	public final static int wei_level_3_info=2;
	public final static int wu_level_3_info=2;
	
	public final static int shu_level_4_info=3;
	public final static int wei_level_4_info=3;
	public final static int wu_level_4_info=3;
	
	public final static int shu_level_5_info=4;
	public final static int wei_level_5_info=4;
	public final static int wu_level_5_info=4;
	
	public final static int shu_level_6_info=5;
	public final static int wei_level_6_info=5;
	public final static int wu_level_6_info=5;
	
	public final static int shu_level_7_info=6;
	public final static int wei_level_7_info=6;
	public final static int wu_level_7_info=6;
	
	/**
	 * Values overlap across names, for example game_data and GuanYu_data are both 3, so each
	 * constant only has meaning against the list it is used with.
	 */
	public final static int Tower_data=1;
	public final static int Enemy_data=0;
	public final static int Equip_data=2;
	public final static int game_data=3;
	public final static int CaoCao_data=6;
	public final static int ZhangJiao_data=7;
	public final static int MengHuo_data=8;
	public final static int GuanYu_data=3;
	public final static int XiaHouDun_data=4;
	
	public final static int GanNing_data=5;
	
	/**
	 * The fixed key "FileList" names the top-level list; progress is passed straight to Store and
	 * any IOException propagates.
	 */
	public static String[] getFileList(Progress progress)throws IOException{
		return Store.getStringList("FileList", progress);
	}
	
	/**
	 * The file key is itself a Store key whose string list holds that file's sheet keys.
	 */
	public static String[] getSheetList(String file_key,Progress progress)throws IOException{
		return Store.getStringList(file_key, progress);
	}
	
	/**
	 * The FileList is reloaded on every call; an index outside that list throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] getSheetList(int file_index,Progress progress)throws IOException{
		String[] files=getFileList(progress);
		return getSheetList(files[file_index], progress);
	}
	
	public static String[][] getData(String sheet_key,Progress progress)throws IOException{
		Trace.println("ExcelReader.getData",".loadFrom file:"+sheet_key);
		//先兩筆資料："19","8",...
		int[] sizes=new int[2];
		// The first two entries are the row and column counts; a non-numeric count throws
		// NumberFormatException.
		String[] loadStr=Store.getStringList(sheet_key, progress);
		sizes[0]=Integer.parseInt(loadStr[0]);
		sizes[1]=Integer.parseInt(loadStr[1]);
		// Passing the two sizes as dimensions builds a rectangular String[rows][cols] with every
		// cell starting as null.
		String[][] str_list = (String[][]) Array.newInstance(String.class, sizes);
		int index_c=0,index_r=0;
		// Trace: "2","3","a","b","c","斷行","d","e" gives rows [a,b,c] and [d,e,null]; a row longer
		// than the column count, or more breaks than rows allow before a later cell, throws
		// ArrayIndexOutOfBoundsException.
		for(int i=2;i<loadStr.length;i++)//從第2筆開始做用
			if(loadStr[i].equals("斷行")){
				index_r++;
				index_c=0;
			}else{
				str_list[index_r][index_c]=loadStr[i];
				index_c++;
			}
		return str_list;
	}
	
	/**
	 * Two Store lookups happen first: the file key by file_index, then the sheet key by
	 * sheet_index within that file.
	 */
	public static String[][] getData(int file_index,int sheet_index,Progress progress)throws IOException{
		String[] sheets=getSheetList(file_index, progress);
		return getData(sheets[sheet_index], progress);
	}
	
	/**
	 * Output goes through Trace, so nothing is printed unless Console.debugTraceOn is true; each
	 * cell is followed by a tab.
	 */
	public static void printData(String[][] data){
		Trace.println("------------ 列印資料 -------------");
		for(int i=0;i<data.length;i++){
			for(int r=0;r<data[i].length;r++){
				Trace.print(data[i][r]+"\t");
			}
			Trace.println();
		}
		Trace.println();
	}
	/**
	 * Integer.parseInt throws NumberFormatException on null or non-numeric text, so a grid with
	 * unfilled null cells from getData cannot be converted.
	 */
	public static int toInt(String str){
		return Integer.parseInt(str);
	}
	public static int[] toInt(String[] strs){
		int[] temp=new int[strs.length];
		for(int i=0;i<strs.length;i++){
			temp[i]=toInt(strs[i]);
		}
		return temp;
	}
	/**
	 * Each row is converted separately and keeps its own length, so the int result may be jagged.
	 */
	public static int[][] toInt(String[][] strs){
		int[][] temp=new int[strs.length][];
		for(int i=0;i<strs.length;i++){
			temp[i]=toInt(strs[i]);
		}
		return temp;
	}
	/**
	 * Applies the grid conversion to each sheet, giving one int grid per outer entry.
	 */
	public static int[][][] toInt(String[][][] strs){
		int[][][] temp=new int[strs.length][][];
		for(int i=0;i<strs.length;i++){
			temp[i]=toInt(strs[i]);
		}
		return temp;
	}
}
