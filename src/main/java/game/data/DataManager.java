/*
 * Keeps the player's settings, progress, store, hero and achievement data together with a snapshot
 * of a running match, and stores it all as one binary record in slot 0 of Store.
 * saveGameConfigData writes the fields in a fixed order, and loadGameConfigData must read them
 * back in that same order. The reader also branches on the header string and a version code to
 * handle older layouts, and passes the legacy layout to restoreData, which converts it and saves
 * it again in the current form. The constructor publishes the object through the static instance,
 * and several methods read through that field. The code also reads and writes static state held by
 * SoundManager, LAchievement and LDifficultyChoose, so SoundManager.instance must exist before any
 * load, save or initData call.
 */
package game.data;

import android.util.Log;
import android.widget.Toast;

import com.quadalio.ThreeKTD.LData;
import com.quadalio.ThreeKTD.LGame;
import com.quadalio.ThreeKTD.LStore;
import com.quadalio.ThreeKTD.MyHero;
import com.quadalio.ThreeKTD.SoundManager;
import com.quadalio.ThreeKTD.Tower;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import framework.co.Store;
import framework.ui.Level;

import game.consts.ConstMap;
import game.tool.Trace;
import game.ui.LAchievement;
import game.ui.LDifficultyChoose;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Implements ConstMap only for its constants; restoreData's heroBornCoord table comes through it.
 */
public class DataManager implements ConstMap{
	/**
	 * Running tally of the bytes each save writes, reset to zero at the start of
	 * saveGameConfigData. It is only an estimate: UTF strings count as 4 and the single language
	 * byte counts as BOOLEAN.
	 */
	public static int SD_Card_value = 0;
	/**
	 * 
	 * store data in SD card.
	 * BOOLEAN -> encoded as a character, takes 1 bytes
	 * INT -> encoded as an integer, takes 4 bytes
	 * UTF	-> encoded as a UTF-8 string, counted as 4 bytes
	 *
	 */
	public static final int BOOLEAN = 1;
	/**
	 * Added to SD_Card_value for each writeInt, matching the four bytes DataOutputStream uses for
	 * an int.
	 */
	public static final int INT = 4;
	public static final int UTF = 4;
	
	public static final String tag = "DataMamager";
	
	/**
	 * Values stored in lanIdx and written as one byte in the record.
	 */
	public static final byte Lan_Traditional = 0;
	public static final byte Lan_Simplify = 1;
	public static final byte Lan_English = 2;
	public static final byte Lan_Count = 3;
	public static final byte default_lan = Lan_Traditional;
	public static final int default_honor_point = 0;
	
	/**
	 * Version codes gate the reader: code 5 adds levelFinish, 6 adds the wei data and the second
	 * hero's level, 7 adds the per-hero and store layout, and 8 adds the wu data and the remaining
	 * heroes.
	 */
	private static final int Version_code_1_0_6 = 5;
	private static final int Version_code_02110222 = 6;
	private static final int Version_code_02110225 = 7;
	private static final int Version_code_20110324 = 8;

	/**
	 * Written right after the header string; the local of the same name in loadGameConfigData
	 * hides this constant there.
	 */
	private static final int cur_version_code = Version_code_20110324;
	
	private static final String curVersion = "1.0.6";
	/**
	 * A header equal to this string sends loading to restoreData.
	 */
	private static final String Version_0_9_1 = "0.9.1";
	private static final String Version_1_0_5 = "1.0.5";
	private static final String Version_1_0_6_final = "1.0.6";
	
	/**
	 * Header string last read or written; saveGameConfigData resets it to curVersion before
	 * writing.
	 */
	private static String DataVersion = curVersion;
	public boolean firstInGame;
	public boolean isBuy;
	/**
	 * Slots 0 and 1 are stored next to each other in the record, while slot 2 sits later with the
	 * code-8 fields, so both save and load must keep that split.
	 */
	public boolean[] isBuyHero = new boolean[3];
	public boolean joincountry = false;
	
	/**
	 * Returned by getG_X_Level for country 2; initData sets it to 4.
	 */
	public int ganning_index;
	
	/**
	 * Inverted first-run flag: setFirstRun(true) stores false, and isFirstRun returns its
	 * negation.
	 */
	private boolean saved;
	private byte lanIdx;
	private int country_index = 0;
	
	/**
	 * Decides whether the map cache block appears in the record, so the writer and reader both
	 * test it before that block.
	 */
	public boolean gameSaved = false;
	public int cache_using_Hero = 1;
	public int cache_map_country = 0;
	public int cache_map_level = 0;
	public int cache_map_mode = 0;
	public int cache_map_gameCoin = 0;
	public int cache_map_wave = 0;
	public int cache_map_gameLife = 0;
	public int cache_map_gameScore = 0;
	
	
	/**
	 * One row per interactive tower, laid out as {type, level, x, y}; it stays null until
	 * cacheMap, loadMapCache or restoreData fills it.
	 */
	public int[][] cache_map_towers = null;
	/**
	 * Filled by cacheMap and zeroed by restoreData; saveMapCache does not write it, so it is held
	 * only in memory.
	 */
	public long[] cache_map_skill_cd = new long[4];
	
	public int[] cache_game_hero_pos = new int[2];
	
	public boolean hero_gofight = false;
	private int heroType = 1;

	//for level select with different difficulty
	public boolean[] shu_difficulty_changes = new boolean[7];
	/**
	 * Seven slots per country, written in full by the current format; restoreData fills only slots
	 * 0-3 and zeroes 4-6.
	 */
	public int[] shu_passed_difficulties = new int[7];
	public int[] shu_passed_difficulties_pre = new int[7];
	public boolean[] wei_difficulty_changes = new boolean[7];
	public int[] wei_passed_difficulties = new int[7];
	public int[] wei_passed_difficulties_pre = new int[7];
	public boolean[] wu_difficulty_changes = new boolean[7];
	public int[] wu_passed_difficulties = new int[7];
	public int[] wu_passed_difficulties_pre = new int[7];
	public int shu_newest_level = 0;
	public int wei_newest_level = 0;
	public int wu_newest_level = 0;
	/**
	 * Returned by getG_X_Level for countries 0 and 1; initData and restoreData set both to 4.
	 */
	public int guanyu_index, xiahoudun_index;
	
	/**
	 * Per-level values saved in the trailing progress block by saveGameData.
	 */
	public int[] shu_game_free_top_waves = new int[7];
	public int[] wei_game_free_top_waves = new int[7];
	public int[] wu_game_free_top_waves = new int[7];
	
	/**
	 * Highest honor value already submitted; checkHighestHonorPoint compares against it and raises
	 * it.
	 */
	public int highest_honor_points = 0;
	public int cur_achievement_page = 0;
	
	//for store
	public int GuanYu_CurEquipMount = -1;
	public int GuanYu_curEquipEquip = -1;
	
	public int XiaHouDun_CurEquipMount = -1;
	public int XiaHouDun_curEquipEquip = -1;
	
	public int GanNing_CurEquipMount = -1;
	public int GanNing_curEquipEquip = -1;
	
	public int CaoCao_CurEquipMount = -1;
	public int CaoCao_curEquipEquip = -1;
	
	public int SunQuan_CurEquipMount = -1;
	public int SunQuan_curEquipEquip = -1;
	
	public int LiuBei_CurEquipMount = -1;
	public int LiuBei_curEquipEquip = -1;
	
	public int MengHuo_CurEquipMount = -1;
	public int MengHuo_curEquipEquip = -1;
	
	public int ZhangJiao_CurEquipMount = -1;
	public int ZhangJiao_curEquipEquip = -1;
	
	/**
	 * Seventeen slots whose size is saved as a prefix; files older than code 7 hold only eleven,
	 * so slots 11-16 then keep their earlier values.
	 */
	public int[] bagItems = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
	public int[] bagItemCount = new int[17];
	public boolean[] itemBought = new boolean[17];
	public int[] hero_order = new int[]{-1, -1, -1, -1, -1};
	public int[] heroOrderIndex = new int[]{-1, -1, -1, -1, -1};
	public boolean[] curHeroIsbuy = new boolean[5];
	public int buyHeroNum = 0;
	public boolean levelFinish = false;
	
	/**
	 * Maps heroType 1-8 in this order: GuanYu, XiaHouDun, GanNing, CaoCao, SunQuan, LiuBei,
	 * MengHuo, ZhangJiao. Any other value is logged and nothing is stored.
	 */
	public void setHeroLevel(int heroType, int level)
	{
		switch(heroType)
		{
		case 1:
			game_GuanYu_level = level;
			break;
		case 2:
			game_XiaHouDun_level = level;
			break;
		case 3:
			game_GanNing_level = level;
			break;
		case 4:
			game_CaoCao_level = level;
			break;
		case 5:
			game_SunQuan_level = level;
			break;
		case 6:
			game_LiuBei_level = level;
			break;
		case 7:
			game_MengHuo_level = level;
			break;
		case 8:
			game_ZhangJiao_level = level;
			break;
		default:
			Trace.ePrintln("DataMamager.getHeroLevel", "HeroIndex.Error" + heroType);
			break;
		}
	}
	
	/**
	 * Uses the same 1-8 mapping as setHeroLevel; any other index is logged and falls back to
	 * GuanYu's level, so getHeroLevel(9) returns game_GuanYu_level.
	 */
	public int getHeroLevel(int heroType)
	{
		switch(heroType)
		{
		case 1:
			return game_GuanYu_level;
		case 2:
			return game_XiaHouDun_level;
		case 3:
			return game_GanNing_level;
		case 4:
			return game_CaoCao_level;
		case 5:
			return game_SunQuan_level;
		case 6:
			return game_LiuBei_level;
		case 7:
			return game_MengHuo_level;
		case 8:
			return game_ZhangJiao_level;
		default:
			Trace.ePrintln("DataMamager.getHeroLevel", "HeroIndex.Error" + heroType);
			return game_GuanYu_level;
		}
	}
	
	/**
	 * Same 1-8 mapping as setHeroLevel; unknown types are logged and ignored.
	 */
	public void setHeroExp(int heroType, int exp)
	{
		switch(heroType)
		{
		case 1:
			game_GuanYu_exp = exp;
			break;
		case 2:
			game_XiahouDun_exp = exp;
			break;
		case 3:
			game_GanNing_exp = exp;
			break;
		case 4:
			game_CaoCao_exp = exp;
			break;
		case 5:
			game_SunQuan_exp = exp;
			break;
		case 6:
			game_LiuBei_exp = exp;
			break;
		case 7:
			game_MengHuo_exp = exp;
			break;
		case 8:
			game_ZhangJiao_exp = exp;
			break;
		default:
			Trace.ePrintln("DataMamager.getHeroLevel", "HeroIndex.Error------" + heroType);
			break;
		}
	}
	
	/**
	 * An unknown type is logged and returns GuanYu's experience, just as getHeroLevel falls back.
	 */
	public int getHeroExp(int heroType)
	{
		switch(heroType)
		{
		case 1:
			return game_GuanYu_exp;
		case 2:
			return game_XiahouDun_exp;
		case 3:
			return game_GanNing_exp;
		case 4:
			return game_CaoCao_exp;
		case 5:
			return game_SunQuan_exp;
		case 6:
			return game_LiuBei_exp;
		case 7:
			return game_MengHuo_exp;
		case 8:
			return game_ZhangJiao_exp;
		default:
			Trace.ePrintln("DataMamager.getHeroLevel", "HeroIndex.Error");
			return game_GuanYu_exp;
		}
	}
	
	/**
	 * Copies the live match from LGame.instance into the cache fields and sets gameSaved, so that
	 * the next saveGameConfigData writes the map block. Nothing reaches storage until that save
	 * runs. When there is no game, it only logs.
	 */
	public void cacheMap()
	{
		if(LGame.instance != null)
		{
			gameSaved = true;
			levelFinish = false;
			cache_using_Hero = LGame.instance.map.hero.getType();
			cache_map_country = LGame.instance.country;
			cache_map_level = LGame.instance.level;
			cache_map_mode = LGame.instance.mode;
			cache_map_gameCoin = LGame.instance.getGameCoin();
			cache_map_wave = LGame.instance.creator.getCurWaveCount();
			cache_map_gameLife = LGame.instance.getGameLife();
			cache_map_gameScore = LGame.instance.getGameScore();
			// The first pass counts interactive towers so the array can be sized exactly; with
			// five towers of which three are interactive, the array becomes 3×4.
			int count = 0;
			for(int i = 0; i < LGame.instance.map.towers.size(); i++){
				Tower tower = LGame.instance.map.towers.get(i);
				if(tower.isInteractive()){
					count++;
				}
			}
			cache_map_towers = null;
			cache_map_towers = new int[count][4];
			count = 0;
			// The second pass fills the rows in list order using a fresh counter, and skips the
			// same non-interactive towers as the first pass.
			for(int i = 0; i < LGame.instance.map.towers.size(); i++){
				Tower tower = LGame.instance.map.towers.get(i);
				if(tower.isInteractive()){
					cache_map_towers[count][0] = tower.getType();
					cache_map_towers[count][1] = tower.getLevel();
					cache_map_towers[count][2] = tower.getPos()[0];
					cache_map_towers[count][3] = tower.getPos()[1];
					count++;
				}
			}
			// Copies four cooldowns, so map.skillCD must hold at least four entries.
			System.arraycopy(LGame.instance.map.skillCD, 0, cache_map_skill_cd, 0, cache_map_skill_cd.length);
			
			cache_game_hero_pos[0] = (LGame.instance.map.hero.getPos()[0]);
			cache_game_hero_pos[1] = (LGame.instance.map.hero.getPos()[1]);
		}
		else
		{
			Log.e("DataMamager.cache", "game is null");
		}
	}
	
	public boolean firstTimeShowSetting = true;
	
	/**
	 * Each construction replaces the static instance, so the newest DataManager is the one the
	 * static-reaching methods use.
	 */
	public DataManager()
	{
		Trace.println("DataMamager.con", "");
		if(instance != null)
		{
			instance = null;
		}
		instance = this;
	}
	
	public static DataManager instance;	
	
	/**
	 * Reads the progress block that saveGameData writes last, dropping the fields an older version
	 * code lacks. With code 6, for example, it reads one newest level, seven shu waves and seven
	 * wei waves, and leaves the wu values untouched.
	 */
	protected void loadGameData(DataInputStream in, int version_code) throws Exception
	{
		if(version_code >= Version_code_02110225)
		{
			shu_newest_level = in.readInt();
			wei_newest_level = in.readInt();
		}
		else
		{
			 shu_newest_level = in.readInt();
		}
		
		// Only code 8 or later files hold the wu newest level and wu waves.
		if(version_code >= Version_code_20110324)
		{
			Trace.println("save_wu_newset_level");
			wu_newest_level = in.readInt();
		}

		for(int i = 0; i < shu_game_free_top_waves.length; i++)
		{
			shu_game_free_top_waves[i] = in.readInt();
		}
		
		if(version_code >= Version_code_02110222)
		{
			for(int i = 0; i < wei_game_free_top_waves.length; i++)
			{
				wei_game_free_top_waves[i] = in.readInt();
			}
		}
		if(version_code >= Version_code_20110324)
		{
			for(int i = 0; i < wu_game_free_top_waves.length; i++)
			{
				wu_game_free_top_waves[i] = in.readInt();
			}
		}
	}
	
	/**
	 * Reads through the static instance rather than this; country 0, 1 and 2 select shu, wei and
	 * wu, and any other value falls back to shu.
	 */
	public int getNewestLevel(int country)
	{
		switch(country)
		{
		case 0:
			return instance.shu_newest_level;
		case 1:
			return instance.wei_newest_level;
		case 2:
			return instance.wu_newest_level;
		default:
			return instance.shu_newest_level;
		}
	}
	
	/**
	 * Country 0, 1 and 2 select the guanyu, xiahoudun and ganning index; any other value falls
	 * back to the guanyu index.
	 */
	public int getG_X_Level(int country){
		switch(country){
		case 0:
			return instance.guanyu_index;
		case 1:
			return instance.xiahoudun_index;
		case 2:
			return instance.ganning_index;
		default:
			return instance.guanyu_index;
		}
	}
	
	/**
	 * Writes 3 newest levels and 3×7 waves, 24 ints in all, adding 96 to SD_Card_value;
	 * loadGameData must read the same order.
	 */
	protected void saveGameData(DataOutputStream os) throws Exception
	{
		os.writeInt(shu_newest_level);
		os.writeInt(wei_newest_level);
		SD_Card_value += INT * 2;
		os.writeInt(wu_newest_level);
		SD_Card_value += INT;
		for(int i = 0; i < shu_game_free_top_waves.length; i++)
		{
			os.writeInt(shu_game_free_top_waves[i]);
			SD_Card_value += INT;
		}
		for(int i = 0; i < wei_game_free_top_waves.length; i++)
		{
			os.writeInt(wei_game_free_top_waves[i]);
			SD_Card_value += INT;
		}
		for(int i = 0; i < wu_game_free_top_waves.length; i++)
		{
			os.writeInt(wu_game_free_top_waves[i]);
			SD_Card_value += INT;
		}
	}
	
	/**
	 * Writes 9 header ints, four ints per tower row and the two hero coordinates; with 3 towers
	 * that is 23 ints, or 92 counted bytes. cache_map_towers must be non-null, which cacheMap and
	 * loadMapCache ensure.
	 */
	protected void saveMapCache(DataOutputStream os) throws Exception
	{
		os.writeInt(cache_using_Hero);
		os.writeInt(cache_map_country);
		os.writeInt(cache_map_level);
		os.writeInt(cache_map_mode);
		os.writeInt(cache_map_gameCoin);
		os.writeInt(cache_map_wave);
		os.writeInt(cache_map_gameLife);
		os.writeInt(cache_map_gameScore);
		os.writeInt(cache_map_towers.length);
		SD_Card_value += INT * 9;
		for(int i = 0; i < cache_map_towers.length; i++){
			for(int j = 0; j < cache_map_towers[0].length; j++){
				os.writeInt(cache_map_towers[i][j]);
				SD_Card_value += INT;
			}
		}
		
		os.writeInt(cache_game_hero_pos[0]);
		os.writeInt(cache_game_hero_pos[1]);
		SD_Card_value += INT * 2;
	}
	
	/**
	 * Files older than code 7 lack the hero and country ints, so those fields default to hero 1
	 * and country 0 and reading starts at the level.
	 */
	protected void loadMapCache(DataInputStream in, int version_code) throws Exception
	{
		if(version_code >= Version_code_02110225)
		{
			cache_using_Hero = in.readInt();
			cache_map_country = in.readInt();
		}
		else
		{
			cache_using_Hero = 1;
			cache_map_country = 0;
		}
		cache_map_level = in.readInt();
		cache_map_mode = in.readInt();
		cache_map_gameCoin = in.readInt();
		cache_map_wave = in.readInt();
		cache_map_gameLife = in.readInt();
		cache_map_gameScore = in.readInt();
		int towers = in.readInt();
		// The row width is fixed at four to match the writer; the stored count sets only the
		// number of rows.
		cache_map_towers = new int[towers][4];
		for(int i = 0; i < towers; i++){
			for(int j = 0; j < cache_map_towers[0].length; j++){
				cache_map_towers[i][j] = in.readInt();
			}
		}
		cache_game_hero_pos[0] = in.readInt();
		cache_game_hero_pos[1] = in.readInt();
	}
	
	public byte getLanIndex()
	{
		return lanIdx;
	}
	
	public void setLanIdx(byte lanIdx)
	{
		this.lanIdx = lanIdx;
	}
	
	public int getCountryIndex()
	{
		return country_index;
	}
	
	public void setCountryIndex(int country_index)
	{
		this.country_index = country_index;
	}
	
	public void setHeroType(int heroType)
	{
		this.heroType = heroType;
	}
	
	public int getHeroType()
	{
		return heroType;
	}
	
	public boolean isFirstRun()
	{
		return !saved;
	}
	
	/**
	 * Resets every setting, progress, achievement, store and hero field to its first-run value,
	 * and sets SoundManager's volumes and switches. It does not save; the caller must call
	 * saveGameConfigData to persist the reset.
	 */
	public void initData()
	{
		Trace.println("DataMamager.initData", "");
		setFirstRun(true);
		firstInGame = true;
		DataVersion = curVersion;
		isBuy = false;
		for(int i = 0; i < isBuyHero.length; i ++){
			isBuyHero[i] = false;
		}
		
		joincountry = false;
		setCountryIndex(0);
		cur_achievement_page = 0;
		guanyu_index =4;
		xiahoudun_index = 4;
		ganning_index =4;
		hero_gofight = false;
		setHeroType(1);
		lanIdx = default_lan;
		SoundManager.instance.setMusicVolumn(3);
		SoundManager.instance.setSfxVolumn(1);
		SoundManager.bgmOpen = true;
		SoundManager.sfxOpen = true;
		firstTimeShowSetting = true;
		
		LDifficultyChoose.game_difficulty = 1;
		for(int i = 0; i < LAchievement.shu_achievements.length; i++){
			LAchievement.shu_achievements[i] = false;
		}
		for(int i = 0; i < LAchievement.shu_archivement_steps.length; i++){
			for(int j = 0; j < LAchievement.shu_archivement_steps[i].length; j++){
				LAchievement.shu_archivement_steps[i][j] = false;
			}
		}
		for(int i = 0; i < LAchievement.wei_archivements.length; i++){
			LAchievement.wei_archivements[i] = false;
		}
		for(int i = 0; i < LAchievement.wu_archivements.length; i++){
			LAchievement.wu_archivements[i] = false;
		}
		for(int i = 0; i < hero_order.length; i++){
			hero_order[i] = -1;
		}
		for(int i = 0; i < heroOrderIndex.length; i++){
			heroOrderIndex[i] = -1;
		}
		
		for(int i = 0; i < shu_passed_difficulties.length; i ++){
			shu_passed_difficulties[i] = 0;
		}
		
		for(int i = 0; i < shu_passed_difficulties_pre.length; i ++){
			shu_passed_difficulties_pre[i] = 0;
		}
		for(int i = 0; i < shu_difficulty_changes.length; i ++){
			shu_difficulty_changes[i] = false;
		}
		for(int i = 0; i < wei_passed_difficulties.length; i ++){
			wei_passed_difficulties[i] = 0;
		}
		
		for(int i = 0; i < wei_passed_difficulties_pre.length; i ++){
			wei_passed_difficulties_pre[i] = 0;
		}
		for(int i = 0; i < wei_difficulty_changes.length; i ++){
			wei_difficulty_changes[i] = false;
		}
		
		for(int i = 0; i < wu_passed_difficulties.length; i ++){
			wu_passed_difficulties[i] = 0;
		}
		
		for(int i = 0; i < wu_passed_difficulties_pre.length; i ++){
			wu_passed_difficulties_pre[i] = 0;
		}
		for(int i = 0; i < wu_difficulty_changes.length; i ++){
			wu_difficulty_changes[i] = false;
		}
		
		for(int i = 0; i < itemBought.length; i++){
			itemBought[i] = false;
		}
		
		GuanYu_CurEquipMount = -1;
		GuanYu_curEquipEquip = -1;
		for(int i = 0; i < bagItems.length; i++){
			bagItems[i] = -1;
		}
		
		for(int i = 0; i < bagItemCount.length; i++){
			bagItemCount[i] = 0;
		}
		
		game_honor_point = 0;
		game_GuanYu_level = 1;
		game_GuanYu_exp = 0;
		
		game_XiaHouDun_level = 1;
		game_XiahouDun_exp = 0;
		
		game_GanNing_level = 1;
		game_GanNing_exp = 0;
		
		game_CaoCao_level = 1;
		game_CaoCao_exp = 0;
		
		game_SunQuan_level = 1;
		game_SunQuan_exp = 0;
		
		game_LiuBei_level = 1;
		game_LiuBei_exp = 0;
		
		game_MengHuo_level = 1;
		game_MengHuo_exp = 0;
		
		game_ZhangJiao_level = 1;
		game_ZhangJiao_exp = 0;
		
		game_honor_point = 0;
		gameSaved = false;
	}
	
	/**
	 * Clears only the static reference, so methods that read through instance, such as
	 * getNewestLevel, need a new DataManager afterward.
	 */
	public void dispose()
	{
		instance = null;
	}
	
	/**
	 * Stored inverted: saved is the opposite of firstime.
	 */
	public void setFirstRun(boolean firstime)
	{
		saved = firstime ? false : true;
	}
	
	/**
	 * Acts only when honor beats the recorded best. It submits the score to the leaderboard,
	 * raises highest_honor_points right away whatever the submission outcome, and saves through
	 * the static instance.
	 */
	public void checkHighestHonorPoint()
	{
		if(game_honor_point > highest_honor_points)
		{
			// Create a score with the type for the leaderboard as parameter
			long scoreValue = game_honor_point;
			Score s = new Score(scoreValue, null);
	
			// Create a leaderboard to submit the score to
			Leaderboard l = new Leaderboard("668626"/*LEADERBOARDID*/);
			
			// Submit the score to the leaderboard
			com.openfeint.api.resource.Score.SubmitToCB cbSubmitScore = new Score.SubmitToCB() {
			     public void onSuccess(boolean newHighScore) {
			     }
				
			     
			     // Reports a failed submission with a short Toast on the application context;
			     // duration 0 is Toast.LENGTH_SHORT.
			     public void onFailure(String exceptionMessage) {
					 Toast.makeText(Level.application, "Error (" + exceptionMessage + ") posting score.", 0).show();
			     }
			    };
			s.submitTo(l, cbSubmitScore);
			highest_honor_points = game_honor_point;
			instance.saveGameConfigData();
		}
	}
	
	/**
	 * Writes the whole record in a fixed sequence: header string, version code, flags and
	 * settings, achievements, per-country difficulty data, store and hero fields, the gameSaved
	 * flag with the optional map block, and finally progress. loadGameConfigData reads in that
	 * same order, so any new field must be added at the same spot in both.
	 */
	public void saveGameConfigData()
	{
		SD_Card_value = 0;
		DataOutputStream os = null;
		try
		{
			
			os = Store.openDataOutputStream(0);
			// A save marks the game as no longer first-run, so isFirstRun returns false afterward.
			setFirstRun(false);
			DataVersion = curVersion;
			os.writeUTF(DataVersion);
			SD_Card_value += UTF;
			
			// Holds because DataVersion was just set to curVersion, so the version code is written
			// every time.
			if(DataVersion.equals(curVersion))
			{
				os.writeInt(cur_version_code);
				SD_Card_value += INT;
			}
			os.writeBoolean(levelFinish);
			SD_Card_value += BOOLEAN;
			
			os.writeBoolean(isBuy);
			SD_Card_value += BOOLEAN;
			
			os.writeInt(guanyu_index);
			SD_Card_value += INT;
			
			os.writeBoolean(saved);
			os.writeBoolean(firstInGame);
			SD_Card_value += BOOLEAN * 2;
			
			os.writeByte(lanIdx);
			SD_Card_value += BOOLEAN;
			
			os.writeInt(SoundManager.instance.getMusicVolumn());
			os.writeInt(SoundManager.instance.getSfxVolumn());
			SD_Card_value += INT * 2;
			
			os.writeBoolean(SoundManager.bgmOpen);
			os.writeBoolean(SoundManager.sfxOpen);
			os.writeBoolean(firstTimeShowSetting);
			SD_Card_value += BOOLEAN * 3;
			
			os.writeInt(LDifficultyChoose.game_difficulty);
			SD_Card_value += INT;
			
			//收集成就
			
			for(int i = 0; i < LAchievement.shu_achievements.length; i++){
				os.writeBoolean(LAchievement.shu_achievements[i]);
				SD_Card_value += BOOLEAN;
			}
			for(int i = 0; i < LAchievement.shu_archivement_steps.length; i++){
				for(int j = 0; j < LAchievement.shu_archivement_steps[i].length; j++){
					os.writeBoolean(LAchievement.shu_archivement_steps[i][j]);
					SD_Card_value += BOOLEAN;
				}
			}
			for(int i = 0; i < LAchievement.wei_archivements.length; i++){
				os.writeBoolean(LAchievement.wei_archivements[i]);
				SD_Card_value += BOOLEAN;
			}
			for(int i = 0; i < LAchievement.wu_archivements.length; i++){
				os.writeBoolean(LAchievement.wu_archivements[i]);
				SD_Card_value += BOOLEAN;
			}
			LAchievement.updateAchievement();
			os.writeInt(highest_honor_points);
			SD_Card_value += INT;
			
			for(int i = 0; i < 2; i++){
				os.writeBoolean(isBuyHero[i]);
				SD_Card_value += BOOLEAN;
			}
			
			os.writeBoolean(joincountry);
			SD_Card_value += BOOLEAN;
			os.writeInt(country_index);
			os.writeInt(cur_achievement_page);
			os.writeInt(xiahoudun_index);
			SD_Card_value += INT * 3;
			
			os.writeBoolean(hero_gofight);
			SD_Card_value += BOOLEAN;
			os.writeInt(heroType);
			SD_Card_value += INT;
			
			for(int i = 0; i < shu_passed_difficulties.length; i++){
				os.writeInt(shu_passed_difficulties[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < shu_passed_difficulties_pre.length; i++){
				os.writeInt(shu_passed_difficulties_pre[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < shu_difficulty_changes.length; i++){
				os.writeBoolean(shu_difficulty_changes[i]);
				SD_Card_value += BOOLEAN;
			}
			
			for(int i = 0; i < wei_passed_difficulties.length; i++){
				os.writeInt(wei_passed_difficulties[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < wei_passed_difficulties_pre.length; i++){
				os.writeInt(wei_passed_difficulties_pre[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < wei_difficulty_changes.length; i++){
				os.writeBoolean(wei_difficulty_changes[i]);
				SD_Card_value += BOOLEAN;
			}
			
			os.writeBoolean(isBuyHero[2]);
			SD_Card_value += BOOLEAN;
			os.writeInt(ganning_index);
			SD_Card_value += INT;
			
			for(int i = 0; i < wu_passed_difficulties.length; i++){
				os.writeInt(wu_passed_difficulties[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < wu_passed_difficulties_pre.length; i++){
				os.writeInt(wu_passed_difficulties_pre[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < wu_difficulty_changes.length; i++){
				os.writeBoolean(wu_difficulty_changes[i]);
				SD_Card_value += BOOLEAN;
			}
			
			os.writeInt(GanNing_CurEquipMount);
			os.writeInt(GanNing_curEquipEquip);
			os.writeInt(CaoCao_CurEquipMount);
			os.writeInt(CaoCao_curEquipEquip);
			os.writeInt(SunQuan_CurEquipMount);
			os.writeInt(SunQuan_curEquipEquip);
			os.writeInt(LiuBei_CurEquipMount);
			os.writeInt(LiuBei_curEquipEquip);
			os.writeInt(MengHuo_CurEquipMount);
			os.writeInt(MengHuo_curEquipEquip);
			os.writeInt(ZhangJiao_CurEquipMount);
			os.writeInt(ZhangJiao_curEquipEquip);
			
			SD_Card_value += INT * 12;
			
			for(int i = 0; i < hero_order.length; i++){
				os.writeInt(hero_order[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < heroOrderIndex.length; i++){
				os.writeInt(heroOrderIndex[i]);
				SD_Card_value += INT;
			}
			
			for(int i = 0; i < curHeroIsbuy.length; i++){
				os.writeBoolean(curHeroIsbuy[i]);
				SD_Card_value += BOOLEAN;
			}
			
			os.writeInt(buyHeroNum);
			SD_Card_value += INT;
			
			os.writeInt(game_GanNing_level);
			os.writeInt(game_GanNing_exp);
			
			os.writeInt(game_CaoCao_level);
			os.writeInt(game_CaoCao_exp);
			
			os.writeInt(game_SunQuan_level);
			os.writeInt(game_SunQuan_exp);
			
			os.writeInt(game_LiuBei_level);
			os.writeInt(game_LiuBei_exp);
			
			os.writeInt(game_MengHuo_level);
			os.writeInt(game_MengHuo_exp);
			
			os.writeInt(game_ZhangJiao_level);
			os.writeInt(game_ZhangJiao_exp);
			
			SD_Card_value += INT * 12;
			
			// The array length goes before the flags so the reader can size its loop from the
			// stream.
			os.writeInt(itemBought.length);
			for(int i = 0; i < itemBought.length; i ++){
				os.writeBoolean(itemBought[i]);
				SD_Card_value += BOOLEAN;
			}
			
			os.writeInt(GuanYu_CurEquipMount);
			os.writeInt(GuanYu_curEquipEquip);
			os.writeInt(XiaHouDun_CurEquipMount);
			os.writeInt(XiaHouDun_curEquipEquip);
			SD_Card_value += INT * 4;
			
			// Each bag array is prefixed with its length; the reader skips that int and loops over
			// its own array size.
			os.writeInt(bagItems.length);
			SD_Card_value += INT;
			for(int i = 0; i < bagItems.length; i++){
				os.writeInt(bagItems[i]);
				SD_Card_value += INT;
			}
			os.writeInt(bagItemCount.length);
			SD_Card_value += INT;
			for(int i = 0; i < bagItemCount.length; i++){
				os.writeInt(bagItemCount[i]);
				SD_Card_value += INT;
			}
			os.writeInt(game_GuanYu_level);
			os.writeInt(game_GuanYu_exp);
			
			os.writeInt(game_honor_point);
			
			SD_Card_value += INT * 3;
			// cur_version_code is 8, so this branch always writes the second hero's level and
			// experience.
			if (cur_version_code >= Version_code_02110222) {
				os.writeInt(game_XiaHouDun_level);
				os.writeInt(game_XiahouDun_exp);
				
				SD_Card_value += INT * 2;
			}
			os.writeBoolean(gameSaved);
			SD_Card_value += BOOLEAN;
			// The map cache is written only for a saved game, so this flag must precede it; the
			// progress follows in every case.
			if(gameSaved == true)
			{
				saveMapCache(os);
			}
			saveGameData(os);
		}
		catch (Exception ex)
	    {
	      // Any write failure is logged and whatever was written stays as it is; no error reaches
	      // the caller.
	      Trace.println("save Record Exception->" + ex.toString());
	    }
	    finally
	    {
	      try
	      {
	        // If the stream never opened, os is null and the resulting exception is caught and
	        // logged here.
	        os.close();
	      }
	      catch (Exception e)
	      {
	        Trace.ePrintln("DataMamager", "os.close()" + e.toString());
	      }
	    }
	}
		
	
	/**
	 * Converts a record in the legacy layout, which is positioned after the header string. It
	 * merges hero data from MyHero and a stored match from LStore, then rewrites everything in the
	 * current format through saveGameConfigData. That save runs even if a read fails.
	 */
	public void restoreData(final DataInputStream in)
	{
		Trace.println("DataMamager.restoreData", "");	
		Trace.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
		try
		{
			saved = in.readBoolean();
			Trace.println("saved=" + saved );
			lanIdx = in.readByte();
			SoundManager.instance.setMusicVolumn(in.readInt());
			SoundManager.instance.setSfxVolumn(in.readInt());
			SoundManager.bgmOpen = in.readBoolean();
			SoundManager.sfxOpen = in.readBoolean();
			firstTimeShowSetting = in.readBoolean();
			// These reads only move past the stored values; MyHero.restoreHeroData then supplies
			// the level and experience actually kept.
			this.game_GuanYu_level = in.readInt();
			this.game_GuanYu_exp = in.readInt();
			int[] originData = MyHero.restoreHeroData();
			Log.e("DataMamager", "after restore originData:" + originData[0] +","+originData[1]);
			this.game_GuanYu_level = originData[0];
			this.game_GuanYu_exp = originData[1];
			LDifficultyChoose.game_difficulty = in.readInt();
			
			for(int i = 0; i < LAchievement.shu_achievements.length; i++){
				LAchievement.shu_achievements[i] = in.readBoolean();
			}
			
			// The legacy layout lacks the last two rows of step flags, so those rows keep their
			// current values.
			for(int i = 0; i < LAchievement.shu_archivement_steps.length - 2; i++){
				for(int j = 0; j < LAchievement.shu_archivement_steps[i].length; j++){
					LAchievement.shu_archivement_steps[i][j] = in.readBoolean();
				}
			}
			LAchievement.updateAchievement();
			
			// Legacy files hold four difficulty slots. For i = 1, 2 and 3 the loop zeroes slots 4,
			// 5 and 6, so slots 4-6 all end at zero.
			for(int i = 0; i < 4; i++){
				shu_passed_difficulties[i] = in.readInt();
				if(i > 0){
					shu_passed_difficulties[i + 3] = 0;
				}
			}
			for(int i = 0; i < 4; i++){
				shu_passed_difficulties_pre[i] = in.readInt();
				if(i > 0){
					shu_passed_difficulties_pre[i + 3] = 0;
				}
			}
			for(int i = 0; i < 4; i++){
				shu_difficulty_changes[i] = in.readBoolean();
				if(i > 0){
					shu_difficulty_changes[i + 3] = false;
				}
			}
			this.game_honor_point = in.readInt();
			// The legacy layout holds eleven item flags, eleven bag items and eleven counts; slots
			// 11-16 keep their values.
			for(int i = 0; i < 11; i++){
				itemBought[i] = in.readBoolean();
			}
			
			GuanYu_CurEquipMount = in.readInt();
			GuanYu_curEquipEquip = in.readInt();
			for(int i = 0; i < 11; i++){
				bagItems[i] = in.readInt();
			}
			
			for(int i = 0; i < 11; i++){
				bagItemCount[i] = in.readInt();
			}
			
			
			// Read and discarded only to keep the stream aligned with the legacy layout.
			in.readBoolean();
			int compaign_index = in.readInt();
			this.shu_newest_level = compaign_index;
			int level1_free_top = in.readInt();
			int level2_free_top = in.readInt();
			int level3_free_top = in.readInt();
			int level4_free_top = in.readInt();
			shu_game_free_top_waves[0] = level1_free_top;
			shu_game_free_top_waves[1] = level2_free_top;
			shu_game_free_top_waves[2] = level3_free_top;
			shu_game_free_top_waves[3] = level4_free_top;
			shu_game_free_top_waves[4] = 0;
			shu_game_free_top_waves[5] = 0;
			shu_game_free_top_waves[6] = 0;
			in.readBoolean();
			// Defaults applied after the legacy read, since that layout has no such fields.
			levelFinish = true;
			DataVersion = curVersion;
			isBuy = false;
			guanyu_index = 4;
			// When LStore has a stored match, it is converted into the map cache so the next save
			// writes it as a saved game.
			LData newData = LStore.getInstance().getGameData();
			if(newData != null)
			{
				gameSaved = true;
				// The stored level number starts at 1, so level 3 becomes index 2; the hero
				// position comes from row 0 of heroBornCoord at that index.
				cache_map_level = newData.cur_level_num - 1;
				cache_game_hero_pos[0] = heroBornCoord[0][cache_map_level][0];
				cache_game_hero_pos[1] = heroBornCoord[0][cache_map_level][1];
				cache_map_mode = newData.game_style;
				cache_map_gameCoin = newData.cur_money;
				// Mode 0 takes the normal wave count and any other mode takes the free-mode count.
				if(cache_map_mode == 0){
					cache_map_wave = newData.cur_level_times;
				}else{
					cache_map_wave = newData.cur_free_level_times;
				}
				
			
				cache_map_gameLife = newData.cur_base_blood;
				cache_map_gameScore = newData.cur_score;
				Trace.println( "cache_map_gameScore============" + cache_map_gameScore);
				for(int i = 0; i < cache_map_skill_cd.length; i++){
					cache_map_skill_cd[i] = 0L;
				}
				cache_map_towers = new int[newData.towerCount][4];
				for(int i = 0; i < newData.towerCount; i++){
					cache_map_towers[i][0] = newData.tower_type[i];
					cache_map_towers[i][1] = newData.tower_lv[i];
					// The legacy grid indices are shifted by one: cur_i 0 becomes 1.
					cache_map_towers[i][2] = newData.cur_i[i] + 1;
					cache_map_towers[i][3] = newData.cur_j[i] + 1;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (Exception e)
			{
				Trace.println("in.close()" + e.toString());
			}
		}
		// Runs after the stream closes and saves the converted data in the current layout, so the
		// next load takes the normal path.
		saveGameConfigData();
	}
	
	/**
	 * Per-hero level and experience, reached through the heroType switches; defaults are level 1
	 * and experience 0.
	 */
	public int game_honor_point = 0;
	
	private int game_GuanYu_level = 1;
	private int game_GuanYu_exp = 0;
	
	private int game_XiaHouDun_level = 1;
	private int game_XiahouDun_exp = 0;
	
	private int game_GanNing_level = 1;
	private int game_GanNing_exp = 0;
	
	private int game_CaoCao_level = 1;
	private int game_CaoCao_exp = 0;
	
	private int game_SunQuan_level = 1;
	private int game_SunQuan_exp = 0;
	
	private int game_LiuBei_level = 1;
	private int game_LiuBei_exp = 0;
	
	private int game_MengHuo_level = 1;
	private int game_MengHuo_exp = 0;
	
	private int game_ZhangJiao_level = 1;
	private int game_ZhangJiao_exp = 0;
	
	
	/**
	 * Reads the record saveGameConfigData writes, using the header string and version code to skip
	 * fields an older file lacks. Fields that are skipped keep their in-memory values, except a
	 * few that are set to explicit defaults. A failure partway through leaves earlier fields
	 * updated, logs the error and returns normally.
	 */
	public void loadGameConfigData()
	{
		Trace.println("DataMamager.loadGameConfigData", "");
		DataInputStream in = null;
		try
		{
			in = Store.openDataInputStream(0);
			DataVersion = in.readUTF();
			Trace.println("DataMamagerloadGameCOnfigData", "DataVersion:"+DataVersion);
			// This local hides the static constant. It stays 0 unless the header equals
			// curVersion, so files with any other header skip every version-gated block. A "1.0.5"
			// file, for example, reads the shu-only difficulties, eleven items and two equip ints.
			int cur_version_code = 0;
			if(DataVersion.equals(curVersion))
			{
				cur_version_code = in.readInt();
			}
			// Files from code 5 on carry levelFinish right after the version code.
			if(cur_version_code >= Version_code_1_0_6)
			{
				levelFinish = in.readBoolean();
			}
			// Legacy files go entirely to restoreData, which consumes and closes the stream and
			// saves again.
			if(DataVersion.equals(Version_0_9_1))
			{
				restoreData(in);
				return;
			}
			
			isBuy = in.readBoolean();
			guanyu_index = in.readInt();
			saved = in.readBoolean();
			firstInGame = in.readBoolean();
			lanIdx = in.readByte();
			SoundManager.instance.setMusicVolumn(in.readInt());
			SoundManager.instance.setSfxVolumn(in.readInt());
			SoundManager.bgmOpen = in.readBoolean();
			SoundManager.sfxOpen = in.readBoolean();
			firstTimeShowSetting = in.readBoolean();
			
			LDifficultyChoose.game_difficulty = in.readInt();
			
			for(int i = 0; i < LAchievement.shu_achievements.length; i++){
				LAchievement.shu_achievements[i] = in.readBoolean();
			}
			for(int i = 0; i < LAchievement.shu_archivement_steps.length; i++){
				for(int j = 0; j < LAchievement.shu_archivement_steps[i].length; j++){
					LAchievement.shu_archivement_steps[i][j] = in.readBoolean();
				}
			}
			
			// wei achievement flags exist only from code 6; older files leave them as they were.
			if(cur_version_code >= Version_code_02110222){
				for(int i = 0; i < LAchievement.wei_archivements.length; i++){
					LAchievement.wei_archivements[i] = in.readBoolean();
				}
			}
			LAchievement.updateAchievement();
			
			if(cur_version_code >= Version_code_20110324){
				for(int i = 0; i < LAchievement.wu_archivements.length; i++){
					LAchievement.wu_archivements[i] = in.readBoolean();
				}
			}
			
			// Code 7 and later store both heroes and the wei difficulty arrays; older files hold
			// only the shu arrays, and isBuy stands in for the first hero.
			if(cur_version_code >= Version_code_02110225){
				highest_honor_points = in.readInt();
				for(int i = 0; i < 2; i++){
					isBuyHero[i] = in.readBoolean();
				}
				
				joincountry = in.readBoolean();
				country_index = in.readInt();
				cur_achievement_page = in.readInt();
				xiahoudun_index = in.readInt();
				
				hero_gofight = in.readBoolean();
				heroType = in.readInt();
				
				for(int i = 0; i < shu_passed_difficulties.length; i++){
					shu_passed_difficulties[i] = in.readInt();
				}
				
				for(int i = 0; i < shu_passed_difficulties_pre.length; i++){
					shu_passed_difficulties_pre[i] = in.readInt();
				}
				
				for(int i = 0; i < shu_difficulty_changes.length; i++){
					shu_difficulty_changes[i] = in.readBoolean();
				}
				
				for(int i = 0; i < wei_passed_difficulties.length; i++){
					wei_passed_difficulties[i] = in.readInt();
				}
				
				for(int i = 0; i < wei_passed_difficulties_pre.length; i++){
					wei_passed_difficulties_pre[i] = in.readInt();
				}
				
				for(int i = 0; i < wei_difficulty_changes.length; i++){
					wei_difficulty_changes[i] = in.readBoolean();
				}
			}else{
				isBuyHero[0] = isBuy;
				for(int i = 0; i < shu_passed_difficulties.length; i++){
					shu_passed_difficulties[i] = in.readInt();
				}
				
				for(int i = 0; i < shu_passed_difficulties_pre.length; i++){
					shu_passed_difficulties_pre[i] = in.readInt();
				}
				
				for(int i = 0; i < shu_difficulty_changes.length; i++){
					shu_difficulty_changes[i] = in.readBoolean();
				}
			}
			
			// This block mirrors the writer from isBuyHero[2] through the last hero's experience,
			// so its read order must match.
			if(cur_version_code >= Version_code_20110324){
				isBuyHero[2] = in.readBoolean();
				ganning_index = in.readInt();
				
				for(int i = 0; i < wu_passed_difficulties.length; i++){
					wu_passed_difficulties[i] = in.readInt();
				}
				
				for(int i = 0; i < wu_passed_difficulties_pre.length; i++){
					wu_passed_difficulties_pre[i] = in.readInt();
				}
				
				for(int i = 0; i < wu_difficulty_changes.length; i++){
					wu_difficulty_changes[i] = in.readBoolean();
				}
				
				GanNing_CurEquipMount = in.readInt();
				GanNing_curEquipEquip = in.readInt();
				CaoCao_CurEquipMount = in.readInt();
				CaoCao_curEquipEquip = in.readInt();
				SunQuan_CurEquipMount = in.readInt();
				SunQuan_curEquipEquip = in.readInt();
				LiuBei_CurEquipMount = in.readInt();
				LiuBei_curEquipEquip = in.readInt();
				MengHuo_CurEquipMount = in.readInt();
				MengHuo_curEquipEquip = in.readInt();
				ZhangJiao_CurEquipMount = in.readInt();
				ZhangJiao_curEquipEquip = in.readInt();
			
				for(int i = 0; i < hero_order.length; i++){
					hero_order[i] = in.readInt();
				}
				
				for(int i = 0; i < heroOrderIndex.length; i++){
					heroOrderIndex[i] = in.readInt();
				}
				
				for(int i = 0; i < curHeroIsbuy.length; i++){
					curHeroIsbuy[i] = in.readBoolean();
				}
				
				buyHeroNum = in.readInt();
				
				game_GanNing_level = in.readInt();
				game_GanNing_exp = in.readInt();
				game_CaoCao_level = in.readInt();
				game_CaoCao_exp = in.readInt();
				game_SunQuan_level = in.readInt();
				game_SunQuan_exp = in.readInt();
				game_LiuBei_level = in.readInt();
				game_LiuBei_exp = in.readInt();
				game_MengHuo_level = in.readInt();
				game_MengHuo_exp = in.readInt();
				game_ZhangJiao_level = in.readInt();
				game_ZhangJiao_exp = in.readInt();
			}
			
			if(cur_version_code >= Version_code_02110225){
				// The stored count drives the loop, so it must not exceed itemBought's 17 slots;
				// the writer stores the array length, which keeps the two equal.
				int itemBoughtLength = in.readInt();
				for(int i = 0; i < itemBoughtLength; i ++){
					itemBought[i] = in.readBoolean();
				}
			}else{
				for(int i = 0; i < 11; i++){
					itemBought[i] = in.readBoolean();
				}
			}
			
			if(cur_version_code >= Version_code_02110225){
				GuanYu_CurEquipMount = in.readInt();
				GuanYu_curEquipEquip = in.readInt();
				XiaHouDun_CurEquipMount = in.readInt();
				XiaHouDun_curEquipEquip = in.readInt();
			}else{
				GuanYu_CurEquipMount = in.readInt();
				GuanYu_curEquipEquip = in.readInt();
			}
			
			if(cur_version_code >= Version_code_02110225){
				// stored length is skipped, the array size is used
				in.readInt();
				for(int i = 0; i < bagItems.length; i++){
					bagItems[i] = in.readInt();
				}
				
				in.readInt();
				for(int i = 0; i < bagItemCount.length; i++){
					bagItemCount[i] = in.readInt();
				}
			}else{
				for(int i = 0; i < 11; i++){
					bagItems[i] = in.readInt();
				}
				
				for(int i = 0; i < 11; i++){
					bagItemCount[i] = in.readInt();
				}
			}
			
			
			this.game_GuanYu_level = in.readInt();
			this.game_GuanYu_exp = in.readInt();
			this.game_honor_point = in.readInt();
			
			// Files before code 6 have no second-hero data, so its level and experience are reset
			// to 1 and 0.
			if(cur_version_code < Version_code_02110222){
				this.game_XiaHouDun_level = 1;
				this.game_XiahouDun_exp = 0;
			}else{
				game_XiaHouDun_level = in.readInt();
				game_XiahouDun_exp = in.readInt();
			}
			
			
			// The map cache follows this flag in the stream only for a saved game.
			gameSaved = in.readBoolean();
			if(gameSaved)
				loadMapCache(in, cur_version_code);
			// Progress is read after the optional map cache, matching the writer's final step.
			loadGameData(in, cur_version_code);
		}
		catch (Exception e)
		{
			Trace.println("Load Record Exception->" + e.toString());
		}
		finally
		{
			try
			{
				// A failed open leaves in null; the resulting exception is caught and logged here.
				in.close();
			}
			catch (Exception e)
			{
				Trace.println("in.close()" + e.toString());
			}
		}	
	}
}
