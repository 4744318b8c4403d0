/*
 * Drives the player's hero on the map. Its stats come from per-type level tables that loadTable
 * fills, and its experience and level live in DataManager. Its move, idle and attack animations
 * come from AnimationExPlayer sources 19, 18 and 20/26, and loadRes swaps their artwork for the
 * equipped horse and weapon. Movement follows the map's hero route: MoveTo marks the route, and
 * updateDirection and updateDestination turn it into a facing and a render-space destination.
 * attack starts a hit with its effects and execAttack applies damage, with wrath, earthquake and
 * fire-blade charges changing both. loadTable must run before any Hero is built, because the
 * constructor indexes the static tables.
 */
package com.quadalio.ThreeKTD;

import android.util.Log;
import android.widget.Toast;

import com.openfeint.api.resource.Achievement;

import engine.ai.AIListener;
import engine.ai.action.AIAction;
import engine.components.modifiers.BaseModifier;
import engine.components.modifiers.BlankModifier;
import engine.components.modifiers.SequenceArrayModifier;
import engine.decoder.AnimationEx;
import engine.decoder.AnimationExActionAccomplishListener;
import engine.decoder.AnimationExPlayer;
import engine.game.Actor;

import framework.ui.Graphics;
import framework.ui.Level;

import game.consts.ConstAnimation;
import game.consts.ConstMap;
import game.consts.ConstSkill;
import game.data.DataManager;
import game.data.ExcelReader;
import game.tool.Trace;
import game.tool.UT;
import game.ui.LAchievement;
import game.ui.LStore;

import java.io.IOException;

public class Hero extends Actor implements AnimationExActionAccomplishListener, AIListener {
	private static final String tag = "Hero";

	/**
	 * Paired index by index with the target array built in loadRes, where each name may be
	 * replaced. The index ranges used there fix which entries are horse, weapon, shade and hero
	 * body images.
	 */
	public static final String source[] = { "horse01_master_1",
											"horse01_master_3",
											"horse01_master_2",
											"weapon01_master",
											"weapon01_master-3",
											"weapon01_master-4",
											"weapon01_master-6",
											"weapon01_master-1",
											"weapon01_master-2",
											"weapon01_master-5",
											"kanheying",
											"kanheying3-4",
											"kanheying3-4",
											"kanheying6",
											"kanheying1",
											"kanheying2",
											"kanheying5",
											"guan_master",
											"xiahoudun_master",
											"dao2-1-10",
											"dao2-1-07",
											"dao2-1-08",
											"dao2-1-09",
											"dao2-1-11",
											"kanheying8",
											"kanheying9",
											"kanheying11",
											"kanheying7",
											"horse01_master-4",
											"horse01_master-5",
											"ganning_hero",
											"caocao_hero",
											"sunquan_hero",
											"liubei_hero",
											"menghuo_hero",
											"zhangjiao_hero",
											"weapon_gannin",
											"weapon_caocao",
											"weapon_sunquan",
											"weapon_liubei",
											"weapon_menghuo",
											"weapon_zhangjiao",
											};

	/**
	 * Stat tables with one row per level, read as row level - 1. The columns read here are 1
	 * speed, 2 cooldown, 3 attack range, 4 guard range, 5 experience to the next level and 6 basic
	 * attack. Each stays null until loadTable fills it.
	 */
	private static int GuanYu_Table [][] = null;
	private static int XiaHouDun_Table [][] = null;
	private static int GanNingZhangJiao_Table [][] = null;
	private static int CaoCao_Table [][] = null;
	private static int MengHuo_Table [][] = null;

	public GuardAI guard = new GuardAI(this, this);
	public RunAI run = new RunAI(this, this);
	public ConcentrateAI concentrate = new ConcentrateAI(this, this);

	private Enemy target;
	/**
	 * Last moving direction, 0 to 3. Only setDirection updates it, so idle and attack animations
	 * and skill orientation keep facing the way the hero last walked.
	 */
	private int preDirection = 0;
	/**
	 * Remaining skill charges, counted in execAttack calls: wrath sets 10, earth_quake 7 and
	 * fire_blade 5. execAttack spends at most one charge per call.
	 */
	private int wrathTime = 0;
	private int fireBladeTime = 0;
	private int earthQuakeTime = 0;
	/**
	 * Facing captured when an earthquake starts, so its delayed steps keep that direction even if
	 * the hero turns meanwhile.
	 */
	private int earthQuakeDirection = 0;
	public void wrath() {wrathTime = 10;}
	public void earth_quake() {earthQuakeTime = 7;}
	public void fire_blade() {fireBladeTime = 5;}
	/**
	 * Frame of aura animation 345, advanced each update and wrapped to that animation's frame
	 * count.
	 */
	private int heroAuraIndex = 0;
	
	/**
	 * Last map cell known to be road, seeded from the cached hero position; errorLog pulls the
	 * hero back to it.
	 */
	private int errorLogPos[] = new int[] {DataManager.instance.cache_game_hero_pos[0], DataManager.instance.cache_game_hero_pos[1]};

	/**
	 * Level is read from DataManager by type, so setType must come before any table lookup. Speed
	 * is first set from the table, then refresh recomputes it with any mount bonus. The player
	 * starts on idle source 18 with action 3.
	 */
	public Hero(int heroType){
		super(20);
		setType(heroType);
		Trace.println("Hero --- Con.heroType:" + heroType);
		
		this.setVisibility(true);
		Trace.println("Hero hero.level:" + this.getLevel());
		
		this.setSpeed(Actor.heroSpeedUnit * getHeroTable()[getLevel() - 1][1]);
		
		this.player = new AnimationExPlayer();
		this.player.setOnActionAccomplishListener(this);
		this.player.setAnimSource(18, 3, true);
		
		target = null;
		
		refresh();
	}
	
	/**
	 * Level is stored in DataManager per hero type, not in this object, so every Hero of the same
	 * type shares it.
	 */
	public void setLevel(int level) {
		DataManager.instance.setHeroLevel(getType(), level);
	}
	
	public int getLevel() {
		return DataManager.instance.getHeroLevel(getType());
	}
	
	/**
	 * Cooldown is the table value minus the store bonus, floored at 0, halved during a slide, then
	 * scaled by 1000/15. Example: table 30 and bonus 6 give 24, or 12 while sliding; 24 * 1000 /
	 * 15 = 1600, and 12 gives 800. Multiplying before dividing keeps the integer result from
	 * losing precision early.
	 */
	public int getCD() {
		int cd = getHeroTable()[getLevel() - 1][2] - LStore.getCDPlus(getType());
		if(cd < 0){
			cd = 0;
		}
		if(effectSlide.isActive()) {
			cd = (int)(cd / 2f);
		}
		return cd * 1000/15;
	}
	
	/**
	 * Looks up the weapon item equipped for this hero type; a negative value means nothing is
	 * equipped and gives 0. Types outside 1 to 8 keep the first hero's item. Example: an item row
	 * {0, 15} adds 15 to the basic attack.
	 */
	public int getDamagePlus() {
		int storeEquipEquip = DataManager.instance.GuanYu_curEquipEquip;
		switch(getType()){
		case 1:
			storeEquipEquip = DataManager.instance.GuanYu_curEquipEquip;
			break;
		case 2:
			storeEquipEquip = DataManager.instance.XiaHouDun_curEquipEquip;
			break;
		case 3:
			storeEquipEquip = DataManager.instance.GanNing_curEquipEquip;
			break;
		case 4:
			storeEquipEquip = DataManager.instance.CaoCao_curEquipEquip;
			break;
		case 5:
			storeEquipEquip = DataManager.instance.SunQuan_curEquipEquip;
			break;
		case 6:
			storeEquipEquip = DataManager.instance.LiuBei_curEquipEquip;
			break;
		case 7:
			storeEquipEquip = DataManager.instance.MengHuo_curEquipEquip;
			break;
		case 8:
			storeEquipEquip = DataManager.instance.ZhangJiao_curEquipEquip;
			break;
		}
		// effect type 0 is an attack bonus
		if (storeEquipEquip >= 0 && LStore.itemEffect[storeEquipEquip][0] == 0) {
			return LStore.itemEffect[storeEquipEquip][1];
		}
		return 0;
	}

	/**
	 * Speed is the level's table speed, plus 2 units while sliding, plus 2 units per point of a
	 * speed-type mount bonus. Example: table speed 3, sliding, with mount bonus 1 gives 5 + 2 = 7
	 * units. A mount whose effect is not type 2 leads to no setSpeed call, so the speed stays as
	 * it was.
	 */
	public void refresh() {
		int storeEquipMount = DataManager.instance.GuanYu_CurEquipMount;
		switch(getType()){
		case 1:
			storeEquipMount = DataManager.instance.GuanYu_CurEquipMount;
			break;
		case 2:
			storeEquipMount = DataManager.instance.XiaHouDun_CurEquipMount;
			break;
		case 3:
			storeEquipMount = DataManager.instance.GanNing_CurEquipMount;
			break;
		case 4:
			storeEquipMount = DataManager.instance.CaoCao_CurEquipMount;
			break;
		case 5:
			storeEquipMount = DataManager.instance.SunQuan_CurEquipMount;
			break;
		case 6:
			storeEquipMount = DataManager.instance.LiuBei_CurEquipMount;
			break;
		case 7:
			storeEquipMount = DataManager.instance.MengHuo_CurEquipMount;
			break;
		case 8:
			storeEquipMount = DataManager.instance.ZhangJiao_CurEquipMount;
			break;
		}
		if(storeEquipMount >= 0) {
			// effect type 2 is a speed bonus
			if(LStore.itemEffect[storeEquipMount][0] == 2) {
				this.setSpeed((int)(Actor.heroSpeedUnit * (getHeroTable()[getLevel() - 1][1] + (effectSlide.isActive() ? 2L : 0L)) + Actor.heroSpeedUnit * 2f * LStore.itemEffect[storeEquipMount][1]));
			}
		}else {
			this.setSpeed((int)(Actor.heroSpeedUnit * (getHeroTable()[getLevel() - 1][1] + (effectSlide.isActive() ? 2L : 0L))));
		}
	}
	
	/**
	 * Empty here. renderAnimation calls it each frame a slide is active, after the slide light is
	 * drawn.
	 */
	public void renderSlideAnimation(Graphics g) {}

	/**
	 * refresh runs at once so the slide's extra speed applies immediately; getCD reads the slide
	 * state itself.
	 */
	public void slideEffect(long slideDuration, float decelerationRate) {
		effectSlide.setActive(true);
		effectSlide.setDuration(slideDuration);
		effectSlide.setEffect(decelerationRate);
		refresh();
	}
	
	/**
	 * Half the table speed with integer division, so 5 gives 2.
	 */
	public static int getSpeed(int heroType, int heroLevel){
		return getHeroTable(heroType)[heroLevel - 1][1]/2;
	}

	@Override
	public void dispose() {
		super.dispose();
		target = null;
	}
	
	public static boolean isMaxLevel(int heroType) {
		// Compared against getMaxLevel, which counts rows of the type-1 table whatever heroType
		// is.
		return DataManager.instance.getHeroLevel(heroType) == getMaxLevel();
	}
	
	/**
	 * Static form of obtainExp for any hero type. It adds exp, then levels up while the stored exp
	 * covers the current level's requirement and the level is below the maximum, carrying the
	 * remainder. Example: level 1 needs 100 and level 2 needs 150, so adding 300 gives 200 at
	 * level 2, then 50 at level 3. Returns whether any level was gained.
	 */
	public static boolean BagObtainExp(int heroType, int exp) {
		boolean result = false;
		DataManager.instance.setHeroExp(heroType, DataManager.instance.getHeroExp(heroType) + exp);
		while(DataManager.instance.getHeroExp(heroType) >= getLevelUpExpNeeded(heroType, DataManager.instance.getHeroLevel(heroType)) && !isMaxLevel(heroType)) {
			DataManager.instance.setHeroExp(heroType, DataManager.instance.getHeroExp(heroType) - getLevelUpExpNeeded(heroType, DataManager.instance.getHeroLevel(heroType)));
			DataManager.instance.setHeroLevel(heroType, DataManager.instance.getHeroLevel(heroType) + 1);
			result = true;
			// Called once per level gained, so each achievement threshold is checked on the call
			// that reaches it, even during a multi-level jump.
			checkLevelAchievement(heroType, DataManager.instance.getHeroLevel(heroType));
			Trace.println(tag + ".level up", "new level:" + DataManager.instance.getHeroLevel(heroType));
		}
		// At maximum level any leftover exp is dropped, so no experience builds up past the cap.
		if(DataManager.instance.getHeroLevel(heroType) == getMaxLevel()) {
			DataManager.instance.setHeroExp(heroType, 0);
		}
		return result;
	}

	/**
	 * Only hero types 1, 2 and 3 have level achievements, and the else-if chain tests the highest
	 * threshold first, so one call unlocks at most one. A flag already set in LAchievement means
	 * no unlock. Otherwise the flag is set and the config saved before the unlock request is sent,
	 * and a failure only shows a toast.
	 */
	public static void checkLevelAchievement(int heroType, int hero_lv) {
		String achievementId = "";
		boolean haveFeint = false;
		switch(heroType) {
		case 1:
			if(hero_lv >= 99){
				if(!LAchievement.shu_achievements[8]){
					achievementId = "729352";
					haveFeint = true;
					LAchievement.shu_achievements[8] = true;
					DataManager.instance.saveGameConfigData();
				}
			}else if(hero_lv >= 50) {
				if(!LAchievement.shu_achievements[7]){
					achievementId = "729342";
					haveFeint = true;
					LAchievement.shu_achievements[7] = true;
					DataManager.instance.saveGameConfigData();
				}
			}else if(hero_lv >= 10) {
				if(!LAchievement.shu_achievements[6]){
					achievementId = "729332";
					haveFeint = true;
					LAchievement.shu_achievements[6] = true;
					DataManager.instance.saveGameConfigData();
				}
			}
			break;
		case 2:
			if(hero_lv >= 50) {
				if(!LAchievement.wei_archivements[6]){
					achievementId = "839862";
					haveFeint = true;
					LAchievement.wei_archivements[6] = true;
					DataManager.instance.saveGameConfigData();
				}
			}else if(hero_lv >= 10) {
				if(!LAchievement.wei_archivements[5]){
					achievementId = "839852";
					haveFeint = true;
					LAchievement.wei_archivements[5] = true;
					DataManager.instance.saveGameConfigData();
				}
			}
			break;
		case 3:
			if(hero_lv >= 50) {
				if(!LAchievement.wu_archivements[5]){
					achievementId = "883702";
					haveFeint = true;
					LAchievement.wu_archivements[5] = true;
					DataManager.instance.saveGameConfigData();
				}
			}else if(hero_lv >= 10) {
				if(!LAchievement.wu_archivements[4]){
					achievementId = "883682";
					haveFeint = true;
					LAchievement.wu_archivements[4] = true;
					DataManager.instance.saveGameConfigData();
				}
			}
			break;
		}
		if(haveFeint) {
			// The flag is already saved, so this method does not retry a failed unlock.
			Achievement a = new Achievement(achievementId);
			a.unlock(new Achievement.UnlockCB() {

				@Override
				public void onFailure(String exceptionMessage) {
					Toast.makeText(Level.application,
							"Error (" + exceptionMessage
									+ ") unlocking achievement.",
							Toast.LENGTH_SHORT).show();
					
				}

				@Override
				public void onSuccess(boolean newUnlock) {
				}});
		}
		
	}
	
	/**
	 * Same levelling loop as BagObtainExp but for this hero's type. When at least one level is
	 * gained, it also plays map effect 37 at the hero's render position.
	 */
	public boolean obtainExp(int exp){
		DataManager.instance.setHeroExp(getType(), DataManager.instance.getHeroExp(getType()) + exp);
		boolean result = false;
		while(DataManager.instance.getHeroExp(getType()) >= getLevelUpExpNeeded() && getLevel() != getMaxLevel()) {
			DataManager.instance.setHeroExp(getType(), DataManager.instance.getHeroExp(getType()) - getLevelUpExpNeeded());
			setLevel(getLevel() + 1);
			result = true;
			checkLevelAchievement(getType(), getLevel());
			Trace.println(tag + ".level up", "new level:" + getLevel());
		}
		if(getLevel() == getMaxLevel()) {
			DataManager.instance.setHeroExp(getType(), 0);
		}
		if(result) {
			// A player taken from the map is positioned and handed to attachEffect on the hero.
			AnimationExPlayer p = LGame.instance.map.getPlayer();
			p.setStorePos((int)this.getPosition().getCoord()[0], 
						  (int)this.getPosition().getCoord()[1]);
			p.setAnimSource(37, 0);
			attachEffect(p);
		}
		return result;
	}
	
	public void setExp(int exp){
		DataManager.instance.setHeroExp(getType(), exp);
		Trace.println(tag + ".setExp", "exp:" + exp);
	}
	
	public int getExp(){
		return DataManager.instance.getHeroExp(getType());
	}
	
	/**
	 * Builds target so each source image name maps to its replacement for the current hero and
	 * equipment. It then loads animation sets 18, 19 and 20 with that mapping and set 26
	 * unchanged. It reads LGame.instance.heroType, so the game instance must exist first. Type 1,
	 * and any value outside 2 to 8, keeps the first hero's body and default weapon.
	 */
	public static void loadRes() {
		Trace.println(tag, "loadRes");
		LMain.loadAnimation(295);
		String target[] = new String[source.length];
		String des_horse = source[0];
		String des_weapon = source[3];
		String des_shade = source[10];
		String des_hero = source[17];

		int horse_type = DataManager.instance.GuanYu_CurEquipMount;
		int weapon_type = DataManager.instance.GuanYu_curEquipEquip;
		
		if(LGame.instance.heroType == 8) {
			des_hero = source[35];
			des_weapon = source[41];
			des_shade = source[10];
			des_horse = source[0];
			horse_type = DataManager.instance.ZhangJiao_CurEquipMount;
			weapon_type = DataManager.instance.ZhangJiao_curEquipEquip;
		}else
		if(LGame.instance.heroType == 7) {
			des_hero = source[34];
			des_weapon = source[40];
			des_shade = source[10];
			des_horse = source[0];
			horse_type = DataManager.instance.MengHuo_CurEquipMount;
			weapon_type = DataManager.instance.MengHuo_curEquipEquip;
		}else
		if(LGame.instance.heroType == 6) {
			des_hero = source[33];
			des_weapon = source[39];
			des_shade = source[10];
			des_horse = source[0];
			horse_type = DataManager.instance.LiuBei_CurEquipMount;
			weapon_type = DataManager.instance.LiuBei_curEquipEquip;
		}else
		if(LGame.instance.heroType == 5) {
			des_hero = source[32];
			des_weapon = source[38];
			des_shade = source[10];
			des_horse = source[0];
			horse_type = DataManager.instance.SunQuan_CurEquipMount;
			weapon_type = DataManager.instance.SunQuan_curEquipEquip;
		}else
		if(LGame.instance.heroType == 4) {
			des_hero = source[31];
			des_weapon = source[37];
			des_shade = source[10];
			des_horse = source[0];
			horse_type = DataManager.instance.CaoCao_CurEquipMount;
			weapon_type = DataManager.instance.CaoCao_curEquipEquip;
		}else
		if(LGame.instance.heroType == 3) {
			des_hero = source[30];
			des_weapon = source[36];
			des_shade = source[10];
			des_horse = source[0];
			horse_type = DataManager.instance.GanNing_CurEquipMount;
			weapon_type = DataManager.instance.GanNing_curEquipEquip;
		}else
		if(LGame.instance.heroType == 2) {
			des_hero = source[18];
			des_weapon = source[19];
			des_shade = source[10];
			des_horse = source[0];
			horse_type = DataManager.instance.XiaHouDun_CurEquipMount;
			weapon_type = DataManager.instance.XiaHouDun_curEquipEquip;
		}
		
		// The fill ranges below cover every index from 0 to 41 exactly once across the hero,
		// horse, weapon and shade groups, so no target entry is left null.
		for(int i = 17; i <= 18; i++){
			target[i] = des_hero;
		}
		
		for(int i = 30; i <= 35; i++){
			target[i] = des_hero;
		}
		
		// Mount ids 0, 1, 11 and 12 choose a horse image; any other id, including none, keeps
		// source[0].
		switch(horse_type){
		case 0:
			des_horse = source[1];
			break;
		case 1:
			des_horse = source[2];
			break;
		case 11:
			des_horse = source[28];
			break;
		case 12:
			des_horse = source[29];
			break;
		}
		
		for(int i = 0; i <= 2; i++){
			target[i] = des_horse;
		}
		
		for (int i = 28; i <= 29; i++) {
			target[i] = des_horse;
		}
		
		// Weapon ids 2 to 7 and 13 to 16 change the weapon and its shade image together. Other ids
		// keep the hero type's default weapon and the source[10] shade. Example: id 14 uses
		// source[20] and source[27].
		switch(weapon_type){
		case 2:
			des_weapon = source[4];
			des_shade = source[11];
			break;
		case 3:
			des_weapon = source[5];
			des_shade = source[12];
			break;
		case 4:
			des_weapon = source[6];
			des_shade = source[13];
			break;
		case 5:
			des_weapon = source[7];
			des_shade = source[14];
			break;
		case 6:
			des_weapon = source[8];
			des_shade = source[15];
			break;
		case 7:
			des_weapon = source[9];
			des_shade = source[16];
			break;
			
		case 13:
			des_weapon = source[23];
			des_shade = source[26];
			break;
		case 14:
			des_weapon = source[20];
			des_shade = source[27];
			break;
		case 15:
			des_weapon = source[22];
			des_shade = source[25];
			break;
		case 16:
			des_weapon = source[21];
			des_shade = source[24];
			break;
		}
		
		for(int i = 3; i <= 9; i++){
			target[i] = des_weapon;
		}
		
		for(int i = 19; i <= 23; i++){
			target[i] = des_weapon;
		}
		
		for(int i = 36; i <= 41; i++){
			target[i] = des_weapon;
		}
		
		for(int i = 10; i <= 16; i++){
			target[i] = des_shade;
		}
		
		for(int i = 24; i <= 27; i++){
			target[i] = des_shade;
		}
		
		LMain.loadAnimationEx(18, source, target);
		LMain.loadAnimationEx(19, source, target);
		LMain.loadAnimationEx(20, source, target);
		LMain.loadAnimationEx(26);
		
		// drop shared images that were replaced by the equipped variants
		for (int i = 0; i < source.length; i++) {
			if(!source[i].equals(target[i])){
				AnimationEx.removeSharedImage(source[i]);
			}
		}
	}
	
	/**
	 * Releases the same four animation sets that loadRes loads.
	 */
	public static void disposeRes() {
		Trace.println(tag, "loadRes");
		LMain.disposeAnimation(295);
		LMain.dispoeAnimationEx(18);
		LMain.dispoeAnimationEx(19);
		LMain.dispoeAnimationEx(20);
		LMain.dispoeAnimationEx(26);
	}
	
	/**
	 * Types share tables in pairs: 1 with 5, 2 with 6, 3 with 8, while 4 and 7 have their own. Any
	 * other type logs an error and falls back to the type-1 table. Returns null if loadTable has
	 * not run or that sheet failed to load.
	 */
	public static int [][] getHeroTable(int type){
		int [][] result = GuanYu_Table;
		switch(type) {
		case 1:
		case 5:
			result = GuanYu_Table;
			break;
		case 2:
		case 6:
			result = XiaHouDun_Table;
			break;
		case 3:
		case 8:
			result = GanNingZhangJiao_Table;
			break;
		case 4:
			result = CaoCao_Table;
			break;
		case 7:
			result = MengHuo_Table;
			break;
		default:
			result = GuanYu_Table;
			Trace.ePrintln(tag + ".getHeroTable", "error--------" + type);
			break;
		}
		return result;
	}
	
	public int[][] getHeroTable(){
		return getHeroTable(getType());
	}
	
	/**
	 * Raw cooldown column for a level, before the store bonus, slide halving and scaling that
	 * getCD applies.
	 */
	public static int getBasicCD(int type, int level){
		return getHeroTable(type)[level - 1][2];
	}
	
	public int getDamage(){
		return getBasicAttack() + getDamagePlus();
	}
	
	public int getBasicAttack() {
		return getHeroTable()[getLevel() - 1][6];
	}
	
	public static int getBasicAttack(int type, int level){
		return getHeroTable(type)[level - 1][6];
	}
	
	public int getAttackRange(){
		return getHeroTable()[getLevel() - 1][3];
	}
	
	public int getGuardRange(){
		return getHeroTable()[getLevel() - 1][4];
	}
	
	public int getLevelUpExpNeeded(){
		return getHeroTable()[getLevel() - 1][5];
	}
	
	public static int getLevelUpExpNeeded(int type, int level){
		return getHeroTable(type)[level - 1][5];
	}
	
	/**
	 * Every type uses the row count of the type-1 table as its cap. Other types' tables therefore
	 * need at least that many rows for level lookups to stay in bounds.
	 */
	public static int getMaxLevel() {
		return getHeroTable(1).length;
	}
	
	/**
	 * Each sheet is read in its own try block. An IOException leaves only that table unchanged,
	 * null on first load, and the rest still load.
	 */
	public static void loadTable(){
		Trace.println(tag, "loadTable");
		try {
			GuanYu_Table = UT.toInt(ExcelReader.getData(3, 3, null));
			for (int i = 0; i < GuanYu_Table.length; i++) {
				GuanYu_Table[i][2] = GuanYu_Table[i][2];
			}
		} catch (IOException e) {
			e.printStackTrace();
			Trace.ePrintln(tag, "loadData GuanYu error");
		}
		try {
			GanNingZhangJiao_Table = UT.toInt(ExcelReader.getData(3, 7, null));
			for (int i = 0; i < GanNingZhangJiao_Table.length; i++) {
				GanNingZhangJiao_Table[i][2] = GanNingZhangJiao_Table[i][2];
			}
		} catch (IOException e) {
			e.printStackTrace();
			Trace.ePrintln(tag, "loadData ZhangJiao error");
		}
		try {
			CaoCao_Table = UT.toInt(ExcelReader.getData(3, 6, null));
			for (int i = 0; i < CaoCao_Table.length; i++) {
				CaoCao_Table[i][2] = CaoCao_Table[i][2];
			}
		} catch (IOException e) {
			e.printStackTrace();
			Trace.ePrintln(tag, "loadData CaoCao error");
		}
		try {
			MengHuo_Table = UT.toInt(ExcelReader.getData(3, 8, null));
			for (int i = 0; i < MengHuo_Table.length; i++) {
				MengHuo_Table[i][2] = MengHuo_Table[i][2];
			}
		} catch (IOException e) {
			e.printStackTrace();
			Trace.ePrintln(tag, "loadData MengHuo error");
		}
		try {
			XiaHouDun_Table = UT.toInt(ExcelReader.getData(3, 4, null));
			for (int i = 0; i < XiaHouDun_Table.length; i++) {
				XiaHouDun_Table[i][2] = XiaHouDun_Table[i][2];
			}
		} catch (IOException e) {
			e.printStackTrace();
			Trace.ePrintln(tag, "loadData XiaHou error");
		}
	}
	
	/**
	 * Scratch coordinates shared by every Hero instance; updateDestination reuses them instead of
	 * making a new array on each call.
	 */
	private static int [] iIntA2 = new int[2];

	@Override
	public void MoveTo(int x, int y){
		LGame.instance.map.markRoute(LGame.instance.map.heroRoute, x, y);
		LGame.instance.map.traverseRoute(LGame.instance.map.heroRoute, x, y);
		
		updateCoord();
		updateDirection();
	}
	
	public void arriveDestination(){
		super.arriveDestination();
		// The AI is optional here; without one, only the base behaviour runs.
		if(ai != null){
			ai.arriveDestination();
		}
	}
	
	@Override
	public void updateCoord() {
		super.updateCoord();
	}

	@Override
	public void updateDirection() {
		// isInSameLine may report that the hero's render position lies off the route direction's
		// line through its cell centre. In that case the hero first faces back toward the centre
		// and heads there. Only once aligned does it take the route direction and extend its
		// destination, so turns happen from the cell centre.
		super.updateDirection();
		
		int dir = LGame.instance.map.getRouteDirection(LGame.instance.map.heroRoute, pos[0], pos[1]);
		
		int temp [] = Map.mapCoordToMapRender(pos[0], pos[1]);
		int curPosFromCenter = getRelativeDirection(temp[0], temp[1], getPosition().getCoord()[0], getPosition().getCoord()[1]);
		if(!isInSameLine(curPosFromCenter, dir)){
			setDirection(getDirectionReverse(curPosFromCenter));
			temp = Map.mapCoordToMapRender(pos[0], pos[1]);
			setDestination(temp[0], temp[1]);
		}else{
			setDirection(dir);
			
			updateDestination();
		}
	}

	@Override
	public void stop() {
		// Returns to idle source 18 facing preDirection, skipping the call when that animation and
		// action are already set.
		if(player.getAnimSource() != 18 || player.getActionIndex() != this.preDirection){
			player.setAnimSource(18, preDirection);
			player.setRepeat(true);
		}
		super.stop();
	}
	
	/**
	 * Walks from the current cell in the facing direction until it reaches a cell whose route
	 * direction differs, then aims at that cell's render position. Example: if the next two cells
	 * share the direction and the third does not, the destination is the third cell. For direction
	 * 4 the loop stops after one step.
	 */
	protected void updateDestination(){
		super.updateDestination();
		
		int dir = getDirection();
		int temp [] = null;

		// follow the route while it keeps the same direction
		iIntA2[0] = pos[0];
		iIntA2[1] = pos[1];
		do{
			temp = LGame.instance.map.getNeighbourCoord(iIntA2[0], iIntA2[1], dir);
			iIntA2[0] = temp[0];
			iIntA2[1] = temp[1];
		}while(LGame.instance.map.getRouteDirection(LGame.instance.map.heroRoute, iIntA2[0], iIntA2[1]) == dir && dir != 4);
		
		temp = Map.mapCoordToMapRender(iIntA2[0], iIntA2[1]);
		setDestination(temp[0], temp[1]);
	}

	/**
	 * Draws the base render, then the looping aura frame under the actor's alpha, but only when
	 * the hero is inside the displayed area.
	 */
	public void renderAura(Graphics g){
		super.render(g);
		if(LGame.instance.map.isInDisplayer(position.getCoord()[0], position.getCoord()[1])){
			g.setAlpha(getAlpha());
			LMain.animations[345].paint(g, heroAuraIndex, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0, 3);
			g.setAlpha(0xFF);
		}
	}
	
	/**
	 * Alpha is reset to 255 after drawing, so later drawing on the same Graphics is opaque.
	 */
	public void render(Graphics g) {
		super.render(g);

		if(LGame.instance.map.isInDisplayer(position.getCoord()[0], position.getCoord()[1])){
			g.setAlpha(getAlpha());
			renderAnimation(g);
			g.setAlpha(255);
		}
	}
	
	/**
	 * Draws a translucent dark square a quarter of a cell wide, centred on the hero's display
	 * position.
	 */
	private void renderSkeleton(Graphics g){
		g.setColor(0x88000000);
		g.fillRect((int)(displayerPosition.getCoord()[0] - ConstMap.mapCellSize[0]/8), (int)(displayerPosition.getCoord()[1] - ConstMap.mapCellSize[1]/8), ConstMap.mapCellSize[0]/4, ConstMap.mapCellSize[1]/4);
	}

	/**
	 * While sliding, draws the slide aura, then rotates the canvas around the hero by preDirection
	 * (0 none, 1 180, 2 90, 3 270 degrees) to draw the slide light. save and restore keep that
	 * rotation off the hero drawn afterwards. The wrath icon appears only for type 1.
	 */
	protected void renderAnimation(Graphics g) {
		if (player != null) {
			if(effectSlide.isActive()) {
				LMain.animations[381].paint(g, effectSlideAuraIndex, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0, 3);
				g.save();
				switch(preDirection) {
				case 1:
					g.rotate(180.0f, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);	
					break;
				case 2:
					g.rotate(90.0f, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);
					break;
				case 3:
					g.rotate(270.0f, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);
					break;
				}
				LMain.animations[380].paint(g, effectSlideLightIndex, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1], 0, 6);
				g.restore();
				renderSlideAnimation(g);
			}
			player.play(g, (int)displayerPosition.getCoord()[0], (int)displayerPosition.getCoord()[1]);
			if(wrathTime > 0 && getType() == 1) {
				LMain.animations[295].paint(g, 0, (int)displayerPosition.getCoord()[0] + wrathIconOffset[0], (int)displayerPosition.getCoord()[1] + wrathIconOffset[1], 0, 36);
			}
		}
	}

	/**
	 * Directions 0 to 3 play moving source 19 and record preDirection, and 4 plays idle source 18
	 * in the last direction. Any other value is logged but still passed to Actor.
	 */
	public void setDirection(int direction) {
		switch (direction){
		case 0:
		case 1:
		case 2:
		case 3:
			if(player.getAnimSource() != 19 || player.getActionIndex() != direction){
				player.setAnimSource(19, direction);
				player.setRepeat(true);
				
				preDirection = direction;
			}
			break;
		case 4:
			if(player.getAnimSource() != 18 || player.getActionIndex() != preDirection){
				player.setAnimSource(18, preDirection);
				player.setRepeat(true);
			}
			break;
		default:
			Trace.ePrintln(tag, "error direction:" + direction);
			break;
		}
		
		super.setDirection(direction);
	}
	
	public boolean isAttacking(){
		// Sources 20 and 26 are the two attack animations that attack chooses between.
		return player.getAnimSource() == 20 || player.getAnimSource() == 26;
	}
	
	/**
	 * Forwards animation completion to the current AI; unlike arriveDestination, it does not check
	 * ai for null.
	 */
	public void OnActionAccomplish(AnimationExPlayer source, int actionIndex) {
		ai.OnActionAccomplish(source, actionIndex);
	}

	public void AIAccomplish(AIAction action, Object msg) {
		
	}
	
	/**
	 * Raises the level by one, capped at the row count of this type's table, then asks the map to
	 * update the drummer.
	 */
	public void upgrade() {
		Trace.println(tag + ".upgrade", " ");
		setLevel(getLevel() + 1);
		if(getLevel() >= getHeroTable().length){
			setLevel(getHeroTable().length);
		}
		LGame.instance.map.updateDrummer();
	}

	/**
	 * While paused, only the position is updated; cooldown, effects and the road check are frozen.
	 */
	public void update(long elapsedTime) {
		if(LGame.instance.isPause()){
			updatePosition();
			return;
		}
		super.update(elapsedTime);

		if(prepareTime > 0){
			prepareTime -= elapsedTime;
		}
		heroAuraIndex ++;
		heroAuraIndex %= ConstAnimation.matrix_list[345][0].length;
		if(effectSlide.isActive()) {
			effectSlideLightIndex = (effectSlideLightIndex + 1) % 4;
			effectSlideAuraIndex = (effectSlideAuraIndex + 1) % 3;
			boolean result = effectSlide.isActive();
			// Reading the active state before the update lets the slide's end be caught on the
			// frame it expires.
			effectSlide.update(elapsedTime);
			if(result && !effectSlide.isActive()) {
				refresh();
			}
		}
		// Also called every frame, so speed follows level and equipment changes made elsewhere.
		refresh();
		// While the map's wild effect is on, each visible tower within wild_Range of the hero has
		// wildAuraEffect called on it every frame.
		if(LGame.instance.map.effectWild) {
			for(int i=0; i<LGame.instance.map.towers.size(); i++) {
				Tower tower = LGame.instance.map.towers.get(i);
				if(tower.isVisible()) {
					float distance = (float)UT.getDistance(getPosition().getCoord()[0], 
							getPosition().getCoord()[1], 
							tower.getPosition().getCoord()[0], 
							tower.getPosition().getCoord()[1]);
					if(distance < ConstSkill.wild_Range) {
						tower.wildAuraEffect(500L);
					}
				}
			}
		}
		errorLog();
	}
	
	// if the hero left the road, put it back on the last known road cell
	private void errorLog() {
		boolean isRoad = LGame.instance.map.isRoad(getPos()[0], getPos()[1]);
		if(!isRoad){
			// Logs the bad cell and dumps the terrain, then moves the hero to the stored road cell
			// and restarts the guard AI there.
			Log.e("Hero.errorLog", "pos:" + getPos()[0] + "," + getPos()[1]);
			LGame.instance.map.printTerrian();
			int tmp [] = Map.mapCoordToMapRender(errorLogPos[0], errorLogPos[1]);
			setPosition(tmp[0], tmp[1]);
			startAI();
		}else{
			errorLogPos[0] = getPos()[0];
			errorLogPos[1] = getPos()[1];
		}
	}

	/**
	 * The guard position is the current render position, so the hero guards wherever it stands
	 * now.
	 */
	public void startAI() {
		guard.clear();
		guard.setGuardPosition((int)getPosition().getCoord()[0], (int)getPosition().getCoord()[1]);
		changeAI(guard);
	}
	
	/**
	 * Charges are spent in priority order fire blade, earthquake, wrath, one per call. While fire
	 * blade or earthquake has charges, this hit does no direct damage; their damage comes from the
	 * area helpers that attack starts. Wrath multiplies damage by 7 for type 4 and by 3 otherwise,
	 * so 40 becomes 280 or 120.
	 */
	public void execAttack(Actor actor) {
		if(fireBladeTime > 0) {
			fireBladeTime --;
		}else
		if(earthQuakeTime > 0) {
			earthQuakeTime --;
		}else
		if(wrathTime > 0) {
			wrathTime --;
			
			LGame.instance.map.shake();
			LGame.instance.map.playPhoenix(getPosition().getCoord()[0] + ConstSkill.wrath_phoenix_offset[preDirection][0], 
										   getPosition().getCoord()[1] + ConstSkill.wrath_phoenix_offset[preDirection][1]);
			if(getType() == 4){
				actor.underAttack(0 + (int)(getDamage() * 7f));
			}else{
				actor.underAttack(0 + (int)(getDamage() * 3f));
			}
		}else{
			actor.underAttack(0 + getDamage());
		}
	}
	
	/**
	 * Adds the cooldown and the attack animation's duration to prepareTime. A target under
	 * magnetoEffect skips effects and sounds and gets the completion callback at once. Otherwise
	 * both area skills fire in the same attack when both have charges, though execAttack then
	 * spends only the fire-blade charge.
	 */
	public void attack(Actor actor) {
		prepareTime += getCD();
		if(wrathTime > 0){
			player.setAnimSource(26, preDirection);
		}else{
			player.setAnimSource(20, preDirection);
		}
		prepareTime += player.getAnimationDuration();
		if(actor.magnetoEffect) {
			ai.OnActionAccomplish(player, preDirection);
		}else {
			if(earthQuakeTime > 0) {
				LMain.sound.playSound(SoundManager.instance.sfx_boom_shake, 1);
				attackEarthQuake();
			}
			if(fireBladeTime > 0) {
				LMain.sound.playSound(SoundManager.instance.sfx_half_moon_slice, 1);
				attackFireBlade();
			}
			
			AnimationExPlayer p = LGame.instance.map.getPlayer();
			p.setStorePos((int)actor.getPosition().getCoord()[0], (int)actor.getPosition().getCoord()[1]);
			p.setAnimSource(38, 0);
			actor.attachEffect(p);
			if(wrathTime <= 0) {
				LMain.sound.playSound(SoundManager.instance.sfx_attack, 1);
			}
		}
	}
	
	/**
	 * Hits one cell, then the next, then the third in the facing direction, after delays of 100,
	 * 50 and 50. Each step is measured from the hero's position when it fires.
	 */
	private void attackEarthQuake() {
		LGame.instance.map.shake();
		this.earthQuakeDirection = preDirection;
		BlankModifier step1 = new BlankModifier(Hero.this, 100L, new BaseModifier.ModifierFinishListener() {
			public void onModifierFinish(BaseModifier modifier) {
				execEarthQuake(earthQuakeDirection, 1, (int)getPosition().getCoord()[0], (int)getPosition().getCoord()[1]);
			}
		});
		BlankModifier step2 = new BlankModifier(Hero.this, 50L, new BaseModifier.ModifierFinishListener() {
			public void onModifierFinish(BaseModifier modifier) {
				execEarthQuake(earthQuakeDirection, 2, (int)getPosition().getCoord()[0], (int)getPosition().getCoord()[1]);
			}
		});
		BlankModifier step3 = new BlankModifier(Hero.this, 50L, new BaseModifier.ModifierFinishListener() {
			public void onModifierFinish(BaseModifier modifier) {
				execEarthQuake(earthQuakeDirection, 3, (int)getPosition().getCoord()[0], (int)getPosition().getCoord()[1]);
			}
		});
		SequenceArrayModifier m = new SequenceArrayModifier(this, step1, step2, step3);
		Hero.this.addModifier(m);
	}
	
	/**
	 * Direction 0 decreases x, 1 increases x, 2 decreases y and 3 increases y, by step cells.
	 * Plays effects 51 and 52 on that spot, then hits each interactive enemy on that map cell for
	 * 7 times damage. Example: damage 40 at step 2 facing 1 targets x plus two cells and deals
	 * 280.
	 */
	private void execEarthQuake(int direction, int step, int x, int y) {
		int x_offset = 0;
		int y_offset = 0;
		switch(direction) {
		case 3:
			y_offset += step;
			break;
		case 0:
			x_offset -= step;
			break;
		case 1:
			x_offset += step;
			break;
		case 2:
			y_offset -= step;
			break;
		}
		int targetX = x + ConstMap.mapCellSize[0] * x_offset;
		int targetY = y + ConstMap.mapCellSize[0] * y_offset;
		AnimationExPlayer p = LGame.instance.map.getPlayer();
		p.setAnimSource(51, 0);
		p.setStorePos(targetX, targetY);
		p.setZ(10);
		p = LGame.instance.map.getPlayer();
		p.setAnimSource(52, 0);
		p.setStorePos(targetX, targetY);
		p.setZ(-1);
		int tmp [] = Map.mapRenderToMapCoord(targetX, targetY);
		targetX = tmp[0];
		targetY = tmp[1];
		int count = 0;
		for(int i=0; i<LGame.instance.map.enemys.size(); i++) {
			Enemy enemy = LGame.instance.map.enemys.get(i);
			if(enemy.isInteractive() && enemy.getPos()[0] == targetX && enemy.getPos()[1] == targetY) {
				count ++;
				p = LGame.instance.map.getPlayer();
				p.setStorePos(x, y);
				p.setAnimSource(38, 0);
				enemy.attachEffect(p);
				enemy.underAttack(0 + (int)(getDamage() * 7f));
			}
		}
	}
	
	/**
	 * The hit box runs fire_blade_length cells from the hero in the facing direction and is one
	 * cell wide, half a cell each side of the hero's line. Example facing 1: x to x plus length
	 * cells, and y minus half a cell to y plus half. Each interactive enemy inside takes 3 times
	 * damage.
	 */
	private void attackFireBlade() {
		LGame.instance.map.shake();
		AnimationExPlayer p = LGame.instance.map.getPlayer();
		p.setAnimSource(47, preDirection);
		p.setStorePos((int)getPosition().getCoord()[0], (int)getPosition().getCoord()[1]);
		float left = 0, top = 0, right = 0, bottom = 0;
		switch(preDirection) {
		case 0:
			left = getPosition().getCoord()[0] - ConstMap.mapCellSize[0] * ConstSkill.fire_blade_length;
			top = getPosition().getCoord()[1] - ConstMap.mapCellSizeHalf[0];
			right = getPosition().getCoord()[0];
			bottom = getPosition().getCoord()[1] + ConstMap.mapCellSizeHalf[0];
			break;
		case 1:
			left = getPosition().getCoord()[0];
			top = getPosition().getCoord()[1] - ConstMap.mapCellSizeHalf[0];
			right = getPosition().getCoord()[0] + ConstMap.mapCellSize[0] * ConstSkill.fire_blade_length;
			bottom = getPosition().getCoord()[1] + ConstMap.mapCellSizeHalf[0];
			break;
		case 2:
			left = getPosition().getCoord()[0] - ConstMap.mapCellSizeHalf[0];
			top = getPosition().getCoord()[1] - ConstMap.mapCellSize[0] * ConstSkill.fire_blade_length;
			right = getPosition().getCoord()[0] + ConstMap.mapCellSizeHalf[0];
			bottom = getPosition().getCoord()[1];
			break;
		case 3:
			left = getPosition().getCoord()[0] - ConstMap.mapCellSizeHalf[0];
			top = getPosition().getCoord()[1];
			right = getPosition().getCoord()[0] + ConstMap.mapCellSizeHalf[0];
			bottom = getPosition().getCoord()[1] + ConstMap.mapCellSize[0] * ConstSkill.fire_blade_length;
			break;
		}
		int count = 0;
		for(int i=0; i<LGame.instance.map.enemys.size(); i++) {
			Enemy enemy = LGame.instance.map.enemys.get(i);
			if(enemy.isInteractive()) {
				if(UT.isIn(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1], left, top, right - left, bottom - top)) {
					count ++;
					p = LGame.instance.map.getPlayer();
					p.setStorePos((int)enemy.getPosition().getCoord()[0], (int)enemy.getPosition().getCoord()[1]);
					p.setAnimSource(38, 0);
					enemy.attachEffect(p);
					enemy.underAttack(0 + (int)(getDamage() * 3f));
				}
			}
		}
	}
	
	/**
	 * Requires target to be non-null. In range means within attackRange distance and on the same
	 * map row or column, so a diagonal enemy never counts, however close.
	 */
	protected boolean inAttackRange() {
		float distance = UT.getDistance(target.getPosition().getCoord()[0], target.getPosition().getCoord()[1], getPosition().getCoord()[0], getPosition().getCoord()[1]);
		if(distance > attackRange) {
			return false;
		}
		return (target.getPos()[0] == getPos()[0] || 
				target.getPos()[1] == getPos()[1]);
	}
}
