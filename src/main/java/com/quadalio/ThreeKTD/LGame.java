/*
 * Runs one tower-defense stage as a level screen: it builds the map, wave creator and overlay
 * widgets, drives a fixed-rate update loop, draws the HUD, and settles the outcome when the stage
 * ends. The constructor publishes itself in the static instance field, and most methods reach
 * state through that field, so only one stage can be live at a time. Calls run in the order
 * LoadData, initData, then perform. The setters keep the HUD's coin, wave, life and score strings
 * in step with the numbers. On exit, perform settles the result, persists progress through
 * DataManager, disposes resources and returns the next level to run.
 */
package com.quadalio.ThreeKTD;

import android.widget.Toast;

import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import engine.components.Animatable;
import engine.components.KMask;
import engine.components.KPointEventListener;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.components.LabelGT;
import game.components.MenuGT;
import game.components.SkillGT;
import game.components.TowerGT;
import game.components.TowerOperationGT;
import game.consts.ConstAnimation;
import game.consts.ConstGame;
import game.consts.ConstMap;
import game.consts.ConstSkill;
import game.consts.ConstTower;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;
import game.ui.LAccount;
import game.ui.LAchievement;
import game.ui.LBossAnim;
import game.ui.LCampaign;
import game.ui.LDifficultyChoose;
import game.ui.LGameResult;
import game.ui.LLesson;
import game.ui.LLoadingGame;
import game.ui.LLoadingMenu;
import game.ui.LMenuLoading;

//游戏主场景类
public class LGame extends Level implements Animatable,ConstGame
{
	//当前关卡的ID和模式（campaign还是free）
	public int level, mode;
	
	
	/**
	 * Prefix for every Trace log line written here.
	 */
	private static String tag = "LGame";
	
	//绘制状态：渐显
	private static final int game_state_fadeIn = 0;
	
	/**
	 * Created in LoadData and read for wave counts by the HUD, the result screens and the honor
	 * formula; dispose releases it and sets it to null.
	 */
	public WaveCreator creator;
	
	/**
	 * Created in LoadData, then added as a component in initData so it is updated and drawn with
	 * the other widgets.
	 */
	public Map map;
	
	public long logoFadeIn = 350;
	public int logoFadeInMin = 0;
	public int logoFadeInMax = 150;
	
	
	/**
	 * victory() requires this to be exactly 7 on level 3 of country 0 before it unlocks that
	 * achievement.
	 */
	public int	 boss_meng_killed = 0;
	
	/**
	 * victory() reads these counters: at least one kill of the named boss on the matching level
	 * and country is one of its achievement conditions.
	 */
	public int boss_SunQuan_killed = 0;
	public int boss_GuanYu_killed = 0;
	public int boss_CaoCao_killed = 0;
	public int boss_LiuBei_killed = 0;
	
	
	/**
	 * victory and fail are the two outcome flags; perform checks them after the loop to choose
	 * victory(), fail() and the next level.
	 */
	private boolean victory = false;

	//判断游戏是否失败
	private boolean fail = false;
	
	/**
	 * Setting levelExit ends the inner loop in perform; returnToMenu then selects the menu loader
	 * as the next level when the stage was neither won nor lost.
	 */
	public boolean levelExit = false;
	public boolean returnToMenu = false;
	
	/**
	 * dialogFocus and mouseFocus use -1 to mean no focused element; focusReset puts mouseFocus
	 * back to -1.
	 */
	private static int dialogFocus = -1;
	private int mouseFocus = -1;
	
	/** 关卡状态 */
	private byte level_state = 1;
	/** 是否有输入 */
	private boolean hasInput = false;
	/** 游戏绘制状态 */
	private int game_state = game_state_fadeIn;
	
	/**
	 * Fade flags for the stage as a whole, separate from the widget fades.
	 */
	private boolean fadingIn = false;
	private boolean fadingOut = false;
	
	/**
	 * Set by the constructor and cleared by dispose; after dispose, any code that reaches through
	 * it gets null.
	 */
	public static LGame instance;
	
	// game ui widget id define
    public static final int id = 0x10000;
    
    //tower operation
    public static final int id_tower_upgrade = id+1;
    /**
     * Each widget group has its own block of 100 above the 0x10000 base, so ids stay unique within
     * getComponent: tower operations +1 to +3, tower icons +101 to +105, skills +201 to +216,
     * labels +301 to +302, menus +401 to +403.
     */
    public static final int id_tower_sell = id+2;
    public static final int id_tower_mask = id+3;
    
    /**
     * Creation order in LoadData pairs these ids with icon indices: index 0 is arrow, 1 venom, 2
     * demolisher, 3 crossbow, 4 drummer, so the id order does not match the icon order.
     */
    public static final int id_tower_arrow = id+101;
    public static final int id_tower_crossbow = id+102;
    public static final int id_tower_venom = id+103;
    public static final int id_tower_demolisher = id+104;
    public static final int id_tower_drummer = id+105;
    
    /**
     * One id per skill; only the three or four chosen for the hero type are added, and those ids
     * go into skillIDs.
     */
    public static final int id_skill_eight_trigrams = id+201;
    public static final int id_skill_steal = id+202;
    public static final int id_skill_lightning = id+203;
    public static final int id_skill_wrath = id+204;
    public static final int id_skill_sky_eye = id+205;
    public static final int id_skill_magneto = id+206;
    public static final int id_skill_fire_blade = id+207;
    public static final int id_skill_feather = id+208;
    public static final int id_skill_wild = id+209;
    public static final int id_skill_smoke = id+210;
    public static final int id_skill_jump = id+211;
    public static final int id_skill_call_for_help = id+212;
    public static final int id_skill_earth_quake = id+213;
    public static final int id_skill_call_for_elephant = id+214;
    public static final int id_skill_slide = id+215;
    public static final int id_skill_paper_bomb = id+216;
    
    /**
     * Gold and life panels created in LoadData; their numbers are drawn by renderTitleLabel.
     */
    public static final int id_label_0 = id+301;
    public static final int id_label_1 = id+302;
    
    /**
     * Menu, pause and accelerate buttons; the fade and slide methods move these three together.
     */
    public static final int id_menu_menu = id+401;
    public static final int id_menu_pause = id+402;
    public static final int id_menu_accelerate = id+403;
    
    //goldAdd
    public int gameCoin = 0;
	/**
	 * These strings are cached by the setters so renderTitleLabel can draw them on every frame
	 * without converting numbers again.
	 */
	public String gameCoinString = "0";
	public String gameWaveCount = "0/0";
	/**
	 * Every new game starts at 10 lives; the campaign honor formulas switch to the higher-weighted
	 * branch when life is still 10 or more.
	 */
	public int gameLife = 10;
	public String gameLifeString = "10";
	public int gameScore = 0;
	public String gameScoreString = "0";
	
	//设置游戏是否暂停
    protected boolean pause =  false;
    //游戏是否加速
    protected boolean accelerate = false;
    
    //是否是新游戏
    protected boolean newGame = false;
    
    /**
     * win is set by victory() and fail() and read by saveAccountedData to decide whether to unlock
     * the next level; restart makes perform reload the same stage after an exit with no result.
     */
    public boolean win = false;
    public boolean restart = false;
    
    /**
     * Never read by the code shown.
     */
    private int debugWaveCreatorUpdator = 10000;
	
	/**
	 * Returns the raw coin count; the HUD uses gameCoinString instead.
	 */
	public int getGameCoin()
	{
		return gameCoin;
	}
	
	/**
	 * Stores the coin count and rebuilds its display string, so coins should always be changed
	 * through this setter and not by writing gameCoin directly.
	 */
	public void setGameCoin( int val)
	{
		
		
		gameCoin = val;
		gameCoinString = Integer.toString(gameCoin);
	}
	
	/**
	 * Ignores val and reads the current wave from the creator, so creator must already be
	 * restarted. Campaign shows current over total, for example wave 3 of 20 as "3/20"; free mode
	 * shows only "3".
	 */
	public void setGameWave( int val)
	{
		// Uses the static instance instead of this; these are the same object while only one stage
		// is live.
		if(!instance.isCampaignMode())
		{
			//if the mode is randomTower,the wave should be giong rolling,therefore,the total count may should not to show
			 gameWaveCount = Integer.toString(creator.getCurWaveCount());
		}
		else
		{
			 // The campaign form includes the total, because finishAllWave ends a campaign stage
			 // once every wave is done.
			 gameWaveCount = Integer.toString(creator.getCurWaveCount())+"/"+Integer.toString(creator.getTotalWaves());
		}
	}
	
	/**
	 * Returns the lives left, which are never below zero because setGameLife clamps them.
	 */
	public int getGameLife()
	{
		return gameLife;
	}
	
	/**
	 * Clamps negative values to 0, so -3 is stored as 0. Reaching 0 sets levelExit and fail, and
	 * perform's loop then ends and runs fail().
	 */
	public void setGameLife(int val)
	{
		if(val<0)
		{
			val = 0;
		}
		gameLife = val;
		gameLifeString = Integer.toString(gameLife);
		
		if(gameLife<=0)
		{
			levelExit = true;
			fail = true;
		}
	}
	
	/**
	 * Returns the score, which is one term of both honor formulas.
	 */
	public int getGameScore()
	{
		return gameScore;
	}
	
	/**
	 * Stores the score and rebuilds the string that renderTitleLabel draws.
	 */
	public void setGameScore(int val)
	{
		gameScore = val;
		gameScoreString = Integer.toString(gameScore);
	}
	
	/**
	 * Releases the parent level, the wave creator, the global resources kept through LMain and UT,
	 * and clears the static instance. perform calls this only after victory() or fail(), because
	 * both still read instance and creator.
	 */
	public void dispose()
	{
		super.dispose();
		creator.dispose();
		creator = null;
		
		
		LMain.disposeAll();
		
		instance = null;
		UT.releaseResources();
	}
	
	//检测游戏是否结束
	public boolean isGameFinish()
	{
		// The stage counts as finished once either outcome flag is set, whether by setGameLife or
		// by finishAllWave.
		return (victory || fail);
	}
	
	/**
	 * Only stores the parameters; loading happens in LoadData and initData. needLoad becomes
	 * newGame: true starts fresh and false restores the state cached in DataManager.
	 */
	public LGame(boolean needLoad,int level, int mode,int heroType,int country) {
		Trace.println(tag+"."+tag,"newGame, level, mode, heroType, country:"+needLoad+","+level+","+mode+","+heroType+","+country);
		Trace.println(tag,"heroType============"+heroType);
		
		Trace.println(tag,"con");
		//是否新开游戏
		this.newGame = needLoad;
		this.country = country;
		// Published here because the rest of the game and the static helpers reach the current
		// stage through LGame.instance.
		LGame.instance = this;
		this.level = level;
		this.mode = mode;
		this.heroType = heroType;
		Trace.println("this.mode="+this.mode);
		
	}
	
	/**
	 * Runs the lesson level on top of the given level as its background, blocking until it
	 * returns, and then resumes the stage updater. Errors are printed and do not stop the resume.
	 */
	public static void Lesson(final Level lastLevel)
	{
		final LLesson r = new LLesson();
		try
		{
			r.setBackground(lastLevel);
			perform( r);
			// The background link is cleared once the lesson returns.
			r.setBackground(null);
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Resumes through the static instance, so a stage must already have been constructed.
		instance.resume();
	}
	
	/**
	 * Mode 0 is campaign and mode 1 is free; other values match neither check.
	 */
	public boolean isCampaignMode()
	{
		return mode == 0;
	}
	
	public boolean isFreeMode()
	{
		return mode == 1;
	}
	
	/**
	 * True only for level 3 of country 0; for a loaded game in this case, initData rebuilds the
	 * enemy route from the exit.
	 */
	public boolean isOpenStyle()
	{
		return level == 3 && country == 0;
	}
	
	/**
	 * 显示boss出场动画
	 * @param enemyType boss的敌人类型
	 */
	public void showBossAnim(final Level lastLevel, int enemyType)
	{
		final LBossAnim r = new LBossAnim(enemyType);
		try
		{
			r.setBackground(lastLevel);
			perform( r);
			r.setBackground(null);
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
		}
		instance.resume();
	}
	
	//游戏失败
	public void fail()
	{
		
		
		Trace.println(tag+".fail","");
	
		win = false;
	
		// bgm
		LMain.sound.disposeBGM();
		LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("06 Failure.ogg");
		LMain.sound.playBGM(1);
		
		// Snapshot of the values is taken before the free-mode record is updated below.
		final LGameResult r = new LGameResult(LGame.instance.mode, LGame.instance.getGameCoin(),LGame.instance.getGameScore(),creator.getCurWaveCount(), LGame.instance.getGameLife());
		try
		{
			r.setBackground(this);
			// Only free mode tracks a best wave per country and level. A run that beats the stored
			// best updates the record and picks the board for that country and level.
			if(isFreeMode())
			{
				//遍历排行榜
				boolean submit_feint = false;
				// Stays false when the run did not beat the record, or when no board is listed for
				// the level, so nothing is submitted in those cases.
				Score submit_feint_score = null;
				Leaderboard submit_feint_lb = null;
				
				long v;
				switch (country)
				{
				case 0:
					// Strict greater-than, so matching the stored best neither overwrites it nor
					// submits a score.
					if(creator.getCurWaveCount()>DataManager.instance.shu_game_free_top_waves[level])
					{	
						DataManager.instance.shu_game_free_top_waves[level] = creator.getCurWaveCount();
						v = creator.getCurWaveCount();
				        submit_feint_score = new Score(v, null);
				        submit_feint_lb = null;
				        //提交feint排行榜
				        switch (level) {
						case 0:
							submit_feint_lb = new Leaderboard("577874");
							submit_feint = true;
							break;
						case 1:
							submit_feint_lb = new Leaderboard("577884");
							submit_feint = true;
							break;
						case 2:
							submit_feint_lb = new Leaderboard("577894");
							submit_feint = true;
							break;
						case 3:
							submit_feint_lb = new Leaderboard("577904");
							submit_feint = true;
							break;
						case 4:
							submit_feint_lb = new Leaderboard("622964");
							submit_feint = true;
							break;
						case 5:
							submit_feint_lb = new Leaderboard("622974");
							submit_feint = true;
							break;
						case 6:
							submit_feint_lb = new Leaderboard("622984");
							submit_feint = true;
							break;

						default:
							break;
						}
					}
					break;
				case 1:
					if(creator.getCurWaveCount()>DataManager.instance.wei_game_free_top_waves[level])
					{	
						DataManager.instance.wei_game_free_top_waves[level] = creator.getCurWaveCount();
						v = creator.getCurWaveCount();
				        submit_feint_score = new Score(v, null);
				        submit_feint_lb = null;
				        //提交feint排行榜
				        switch (level) {
						case 0:
							submit_feint_lb = new Leaderboard("653234");
							submit_feint = true;
							break;
						case 1:
							submit_feint_lb = new Leaderboard("653244");
							submit_feint = true;
							break;
						case 2:
							submit_feint_lb = new Leaderboard("653254");
							submit_feint = true;
							break;
						case 3:
							submit_feint_lb = new Leaderboard("653264");
							submit_feint = true;
							break;
						case 4:
							submit_feint_lb = new Leaderboard("653274");
							submit_feint = true;
							break;
						case 5:
							submit_feint_lb = new Leaderboard("653284");
							submit_feint = true;
							break;
						case 6:
							submit_feint_lb = new Leaderboard("653294");
							submit_feint = true;
							break;
						default:
							break;
						}
					}
					break;
				case 2:
					// For country 2, boards exist only for levels 1, 3, 4, 5 and 6; a new best on
					// level 0 or 2 is still stored but not submitted.
					if(creator.getCurWaveCount()>DataManager.instance.wu_game_free_top_waves[level])
					{	
						DataManager.instance.wu_game_free_top_waves[level] = creator.getCurWaveCount();
						v = creator.getCurWaveCount();
				        submit_feint_score = new Score(v, null);
				        submit_feint_lb = null;
				        //提交feint排行榜
				        switch (level) {
				        case 1:
							submit_feint_lb = new Leaderboard("701556");
							submit_feint = true;
							break;
				        case 3:
							submit_feint_lb = new Leaderboard("701566");
							submit_feint = true;
							break;
						case 4:
							submit_feint_lb = new Leaderboard("701576");
							submit_feint = true;
							break;
						case 5:
							submit_feint_lb = new Leaderboard("701586");
							submit_feint = true;
							break;
						case 6:
							submit_feint_lb = new Leaderboard("701606");
							submit_feint = true;
							break;
						      
						default:
							break;
						}
					}
					break;

				default:
					break;
				}
				
				//提交feint排行
				if(submit_feint)
				{
					// The submission is asynchronous. A failure shows a short toast with the
					// message and success does nothing, so the result screen below is not held up
					// by it.
					submit_feint_score.submitTo(submit_feint_lb, new Score.SubmitToCB(){
						@Override
						public void onFailure(String exceptionMessage) {
							Toast.makeText(application, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(boolean newHighScore) {
							
						}
					});
				}
			}
			
			// Blocks until the result screen returns.
			perform(r);
			r.setBackground(null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		//持久化属性：已通关关卡、荣誉值等
		saveAccountedData();
	}
	//游戏胜利
	public void victory()
	{

		
		Trace.println(tag+".victory","");
		
		win = true;
		
		// bgm
		LMain.sound.disposeBGM();
		LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("05 Victory.ogg");
		LMain.sound.playBGM(1);
		
		int honorPoint = 0;
		
		//处理计算荣誉值
		switch (LGame.instance.mode)
		{
		case 0:
			
			
			
			//成就相关
			//魏国第4关，最高难度，击败孙权
			if(LGame.instance.level == 3 && LGame.instance.country == 1)
			{
				// Difficulty 3 is the highest value checked anywhere here.
				if(LDifficultyChoose.game_difficulty == 3&& LGame.instance.boss_SunQuan_killed>=1)
				{
					if(!LAchievement.wei_archivements[2])
					{
						new Achievement("839872").unlock(new Achievement.UnlockCB() {
					        @Override
					        public void onSuccess(boolean newUnlock) { }
					        @Override
					        public void onFailure(String exceptionMessage) {
					            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					LAchievement.wei_archivements[2] = true;
				}
				
			}
			//吴国第4关，难度不限，击败曹操
			if(LGame.instance.level == 3 && LGame.instance.country == 2)
			{
				if(LGame.instance.boss_CaoCao_killed>=1)
				{
					if(!LAchievement.wu_archivements[0])
					{
						new Achievement("883642").unlock(new Achievement.UnlockCB() {
					        @Override
					        public void onSuccess(boolean newUnlock) { }
					        @Override
					        public void onFailure(String exceptionMessage) {
					            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					LAchievement.wu_archivements[0] = true;
				}
				
			}
			
			//吴国第7关，击败刘备
			if(LGame.instance.level == 6 && LGame.instance.country == 2)
			{
				if(LGame.instance.boss_LiuBei_killed>=1)
				{
					if(!LAchievement.wu_archivements[2])
					{
						new Achievement("883662").unlock(new Achievement.UnlockCB() {
					        @Override
					        public void onSuccess(boolean newUnlock) { }
					        @Override
					        public void onFailure(String exceptionMessage) {
					            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					LAchievement.wu_archivements[2] = true;
				}
				
			}
			//吴国第5关，难度最高
			if(LGame.instance.level == 4 && LGame.instance.country == 2)
			{
				if(LDifficultyChoose.game_difficulty == 3)
				{
					if(!LAchievement.wu_archivements[1])
					{
						new Achievement("883652").unlock(new Achievement.UnlockCB() {
					        @Override
					        public void onSuccess(boolean newUnlock) { }
					        @Override
					        public void onFailure(String exceptionMessage) {
					            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					LAchievement.wu_archivements[1] = true;
				}
				
			}
			//魏国第6关，难度为最高，击败关羽
			if(LGame.instance.level == 5 && LGame.instance.country == 1)
			{
				if(LDifficultyChoose.game_difficulty == 3&& LGame.instance.boss_GuanYu_killed>=1)
				{
					if(!LAchievement.wei_archivements[4])
					{
						new Achievement("839882").unlock(new Achievement.UnlockCB() {
					        @Override
					        public void onSuccess(boolean newUnlock) { }
					        @Override
					        public void onFailure(String exceptionMessage) {
					            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					LAchievement.wei_archivements[4] = true;
				}
				
			}
			
			//西蜀第4关，七擒孟获
			if(LGame.instance.level == 3 && LGame.instance.country == 0)
			{
				// Requires exactly 7 kills; any other count, higher or lower, does not qualify.
				if(LGame.instance.boss_meng_killed == 7)
				{
					if(!LAchievement.shu_achievements[2])
					{
						new Achievement("729262").unlock(new Achievement.UnlockCB() {
					        @Override
					        public void onSuccess(boolean newUnlock) { }
					        @Override
					        public void onFailure(String exceptionMessage) {
					            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					LAchievement.shu_achievements[2] = true;
				}
				
			}
			
			//西蜀的四个章节成就;
			if(LGame.instance.getGameLife()>=10&&level<=3)
			{
				honorPoint = getGameCoin()*1
						   + getGameLife()*50
						   + getGameScore();
				
				Trace.println(tag+".rigid achivement"+LAchievement.shu_archivement_steps,"cur_level_num:"+level);
				
				String api = null;
				switch (LGame.instance.country)
				{
				case 0:
						switch (level)
						{
						case 0:
							api = "729182";
							break;
						case 1:
							api = "729192";
							break;
						case 2:
							api = "729202";
							break;
						case 3:
							api = "729212";
							break;
						default:
							break;
						}
					
					// api stays null for levels above 3, but this branch is already limited to
					// level<=3, so each index here has an id.
					if(!LAchievement.shu_archivement_steps[0][level])
					{
						new Achievement(api).unlock(new Achievement.UnlockCB() {
					        @Override
					        public void onSuccess(boolean newUnlock) { }
					        @Override
					        public void onFailure(String exceptionMessage) {
					            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					LAchievement.shu_archivement_steps[0][level] = true;
					break;
				case 1:
					if(level == 2)
					{
						api = "839772";
						if(!LAchievement.wei_archivements[1])
						{
							new Achievement(api).unlock(new Achievement.UnlockCB() {
						        @Override
						        public void onSuccess(boolean newUnlock) { }
						        @Override
						        public void onFailure(String exceptionMessage) {
						            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
						        }
						    });
								}
						LAchievement.wei_archivements[1] = true;
						}
					
					break;
				default:
					break;
				}
			}
			else
			{
			honorPoint = getGameLife()*10
					   + getGameCoin()
					   + getGameScore();
			}
			
			// Country 0 progress rows: row 3 marks a level 0 to 3 clear with no unlock request,
			// row 5 a level 4 clear, and on difficulty 3 row 1 marks a hard clear of levels 0 to 3
			// and row 6 a hard clear of level 6.
			if(LGame.instance.country == 0)
			{
				
				
				if(LGame.instance.level<=3)
				{//设置第一个章节的成就
					LAchievement.shu_archivement_steps[3][level] = true;
				}
				else if(LGame.instance.level==4)
				{
					if(!LAchievement.shu_archivement_steps[5][0])
					{
						new Achievement("787152").unlock(new Achievement.UnlockCB() {
			       	        @Override
			       	        public void onSuccess(boolean newUnlock) { }
			       	        @Override
			       	        public void onFailure(String exceptionMessage) {
			       	            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
			       	        }
			       	    });
					}
					LAchievement.shu_archivement_steps[5][0] = true;
				}
				
				if(LDifficultyChoose.game_difficulty == 3)
				{
					if(LGame.instance.level<=3)
					{//困难难度下前4关
						
						String api = "";
						switch (level)
						{
						case 0:
							api = "729222";
							break;
						case 1:
							api = "729232";
							break;
						case 2:
							api = "729242";
							break;
						case 3:
							api = "729252";
							break;
						default:
							break;
						}
						
						if(!LAchievement.shu_archivement_steps[1][level])
						{
							new Achievement(api).unlock(new Achievement.UnlockCB() {
						        @Override
						        public void onSuccess(boolean newUnlock) { }
						        @Override
						        public void onFailure(String exceptionMessage) {
						            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
						        }
						    });
						}
						LAchievement.shu_archivement_steps[1][level] = true;
					}
					else if(LGame.instance.level==6)
					{
						if(!LAchievement.shu_archivement_steps[6][0])
						{
							new Achievement("787182").unlock(new Achievement.UnlockCB() {
				       	        @Override
				       	        public void onSuccess(boolean newUnlock) { }
				       	        @Override
				       	        public void onFailure(String exceptionMessage) {
				       	            Toast.makeText( application, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
				       	        }
				       	    });
						}
						LAchievement.shu_archivement_steps[6][0] = true;
					}
				}
			}
				
			// Runs once every campaign check above has set its flags, so the update sees this
			// stage's results.
			LAchievement.updateAchievementAndRegister(LGame.instance.country,LGame.instance.heroType);
			break;
		// In the code shown, victory is set only by finishAllWave in mode 0, so a free-mode run
		// ends here only if victory is set elsewhere.
		case 1:
			honorPoint = creator.getCurWaveCount()*10
					   + getGameCoin()
					   + getGameCoin();
			break;
		default:
			break;
		}
		
		//结算获得的荣誉值...进入结算界面
		showAccountAnim(this, LGame.instance.mode, getGameCoin(), LGame.instance.mode == 0 ? getGameLife():creator.getCurWaveCount(), getGameScore(), DataManager.instance.game_honor_point);
		
		//持久化属性：已通关关卡、荣誉值等
		saveAccountedData();
	}
	
	/**
	 * Blocking helper that shows the honor settlement screen over lastLevel, in the same way as
	 * Lesson, but it does not resume the updater afterwards.
	 */
	public void showAccountAnim(final Level lastLevel, int mode, int money, int level_times, int cur_score,  int currentHonorPoint)
	{
		final LAccount r = new LAccount(mode, money, level_times, cur_score, currentHonorPoint);
		try
		{
			r.setBackground(lastLevel);
			perform( r);
			r.setBackground(null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes straight to the map, which owns the enemies.
	 */
	public void generateEnemy(int value, boolean val)
	{
			map.generateEnemy(value, val);
	}
	
	/**
	 * Called when the creator runs out of waves. Only campaign mode ends the stage as a win; free
	 * mode keeps going until lives reach zero or the player leaves.
	 */
	public void finishAllWave()
	{
		Trace.println("--------------LGame_finishAllWave-------------");
		//在campaign模式下是通关了
		if(mode == 0)
		{
			levelExit = true;
			victory = true;
		}
	}
	
	/**
	 * Only logs; the real assets are loaded by the Map and Hero calls in LoadData.
	 */
	public void loadRes()
	{
		Trace.println(tag,"loadRes");
	}
	
	
	/**
	 * Ids of the skill buttons added, in order. Four slots hold the most any hero type adds, and
	 * activeSkillNum counts the filled slots for the fade and slide loops.
	 */
	private int[] skillIDs = new int[4];
	private int  activeSkillNum = 0;
	
	/**
	 * heroType selects the skill set in LoadData, and country with level selects map, music,
	 * starting coins and progress slots.
	 */
	public int heroType = 1;
	
	public int country = 0;
	
	/**
	 * Records the id, then creates the skill button at slot pos with the size of animation 293's
	 * first frame. Every hero case in LoadData uses pos 0, 1, 2, … in call order, so slot i in
	 * skillIDs matches skillIconPos[i], which TranslateGT relies on.
	 */
	private void addSkill(int index, int pos,int id)
	{
		// A fifth call would overflow the four-slot array.
		skillIDs[activeSkillNum++] = id;
		SkillGT skillGT = new SkillGT(
				index, 
				ConstSkill.skillIconPos[pos][0], 
				ConstSkill.skillIconPos[pos][1], 
				ConstAnimation.matrix_list[293][0][0][0], 
				ConstAnimation.matrix_list[293][0][0][1]);
		// Skills 8 and 14 fire on press; every other skill must be dragged onto the map.
		if(!isPressedTrigger(index))
		{
			skillGT.registerDragOperationListener();
		}
		else
		{
			skillGT.registerPressOperationListener();
		}
		skillGT.setTips("trigram");
		skillGT.setId(id);
		
		addComponent(skillGT);
	}
	
	//按下即触发的技能，其余技能需要拖拽释放
	public boolean isPressedTrigger(int index)
	{
		return index == 8 || index == 14;
	}
	
	/**
	 * First loading step. It builds the shared enemy and tower tables, the map and its resources,
	 * hero assets and the wave creator, then adds every HUD widget. The map must exist before its
	 * params are set, and the creator before initData restarts it.
	 */
	public void LoadData(ProgressEx percent)
	{
		Trace.println(tag,".loadData");
		
		// level_state goes 2 here, 3 in initData and 4 in perform; paint draws only at 4.
		level_state = 2;
		
		//用static静态变量来加载敌人数据，不然每次在LGame里面New 的时候更耗时
		Enemy.loadTable();
		
		Tower.loadTable();
		
		map = new Map(country,level,heroType);
		//加载地图资源
		map.loadRes(level);
		
		Hero.loadRes();
		
		map.initParams(level);
		creator = new WaveCreator(level,mode);

		//加载游戏资源
		loadRes();
		
		Trace.println(tag+".loadData","5");
		// Upgrade and sell buttons start fully transparent and are shown over a selected tower by
		// FadeTowerOperationGT.
		TowerOperationGT towerOperationGT_up = new TowerOperationGT(0);
		towerOperationGT_up.setTips("upgrade");
		towerOperationGT_up.setId(id_tower_upgrade);
		towerOperationGT_up.setAlpha(0);
		addComponent(towerOperationGT_up);
		
		TowerOperationGT towerOperationGT_sell = new TowerOperationGT(1);
		towerOperationGT_sell.setTips("sell");
		towerOperationGT_sell.setId(id_tower_sell);
		towerOperationGT_sell.setAlpha(0);
		addComponent(towerOperationGT_sell);
		
		// Full 480x320 mask behind the tower buttons. It is interactive only while they are shown,
		// so a tap anywhere else fades them out and clears every tower selection.
		KMask km = new KMask(0,0,480,320);
		km.setId(id_tower_mask);
		km.setInteractive(false);
		km.addReleasedListener(new KPointEventListener(1)
		{
			
			@Override
			public void ActionEvent(int x,int y)
			{
				TowerOperationGT towerOperationGT_up = (TowerOperationGT)LGame.instance.getComponent(id_tower_upgrade);
				// Fading from 255 to 0 also makes FadeTowerOperationGT switch the mask off again.
				LGame.instance.FadeTowerOperationGT(towerOperationGT_up.tower,255,0, 0, 150);
				//清除所有tower的选择状态
				LGame.this.map.clearTowerSelected();
			}
		});
		addComponent(km);
		
		TowerGT towerGT = null;
		towerGT = new TowerGT(0,ConstTower.towerIconPos[0][0],ConstTower.towerIconPos[0][1],ConstTower.towerIconSize[0],ConstTower.towerIconSize[1]);
		towerGT.setId(id_tower_arrow);
		addComponent(towerGT);
		
		towerGT = new TowerGT(1,ConstTower.towerIconPos[1][0],ConstTower.towerIconPos[1][1],ConstTower.towerIconSize[0],ConstTower.towerIconSize[1]);
		towerGT.setId(id_tower_venom);
		addComponent(towerGT);
		
		towerGT = new TowerGT(2,ConstTower.towerIconPos[2][0],ConstTower.towerIconPos[2][1],ConstTower.towerIconSize[0],ConstTower.towerIconSize[1]);
		towerGT.setId(id_tower_demolisher);
		addComponent(towerGT);
		
		towerGT = new TowerGT(3,ConstTower.towerIconPos[3][0],ConstTower.towerIconPos[3][1],ConstTower.towerIconSize[0],ConstTower.towerIconSize[1]);
		towerGT.setId(id_tower_crossbow);
		addComponent(towerGT);
		
		towerGT = new TowerGT(4,ConstTower.towerIconPos[4][0],ConstTower.towerIconPos[4][1],ConstTower.towerIconSize[0],ConstTower.towerIconSize[1]);
		towerGT.setId(id_tower_drummer);
		addComponent(towerGT);
		
		// Hero types 1 to 8 each get two to four skills; any other value adds none, and FadeGT and
		// TranslateGT then touch no skill buttons.
		switch (heroType)
		{
		case 1:
			addSkill(0, 0, id_skill_eight_trigrams);
			addSkill(2, 1, id_skill_steal);
			addSkill(1, 2, id_skill_lightning);
			addSkill(3, 3, id_skill_wrath);
			break;
		case 2:
			addSkill(4, 0, id_skill_magneto);
			addSkill(2, 1, id_skill_steal);
			addSkill(5, 2, id_skill_sky_eye);
			break;
		case 3:
			addSkill(2, 0, id_skill_steal);
			addSkill(6, 1, id_skill_fire_blade);
			addSkill(7, 2, id_skill_feather);
			break;
		case 4:
			addSkill(0, 0, id_skill_eight_trigrams);
			addSkill(2, 1, id_skill_steal);
			addSkill(3, 2, id_skill_wrath);
			addSkill(8, 3, id_skill_wild);
			break;
		case 5:
			addSkill(2, 0, id_skill_steal);
			addSkill(9, 1, id_skill_smoke);
			addSkill(1, 2, id_skill_lightning);
			break;
		case 6:
			addSkill(10, 0, id_skill_jump);
			addSkill(11, 1, id_skill_call_for_help);
			addSkill(8, 2, id_skill_wild);
			break;
		case 7:
			addSkill(13, 0, id_skill_earth_quake);
			addSkill(12, 1, id_skill_call_for_elephant);
			break;
		case 8:
			addSkill(2, 0, id_skill_steal);
			addSkill(14, 1, id_skill_slide);
			addSkill(15, 2, id_skill_paper_bomb);
			addSkill(8, 3, id_skill_wild);
			break;
		default:
			break;
		}
		
		//gold
		LabelGT labelGT = new LabelGT(333,ConstGame.labelPos[0][0],ConstGame.labelPos[0][1],0,0);
		labelGT.setId(id_label_0);
		addComponent(labelGT);
		
		//heart
		labelGT = new LabelGT(
						instance.isFreeMode()?
								334:
								335,
						ConstGame.labelPos[1][0],ConstGame.labelPos[1][1],0,0);
		labelGT.setId(id_label_1);
		addComponent(labelGT);
		
		MenuGT menuGT;
		menuGT = new MenuGT(0,ConstGame.menuPos[0][0],ConstGame.menuPos[0][1],0,0);
		menuGT.setId(id_menu_menu);
		addComponent(menuGT);
		
		menuGT = new MenuGT(1,ConstGame.menuPos[1][0],ConstGame.menuPos[1][1],0,0);
		menuGT.setId(id_menu_pause );
		addComponent(menuGT);
		
		menuGT = new MenuGT(2,ConstGame.menuPos[2][0],ConstGame.menuPos[2][1],0,0);
		menuGT.setId(id_menu_accelerate);
		addComponent(menuGT);
	}

	/**
	 * Binds the upgrade and sell buttons to the tower, fades both with the same timing, and makes
	 * the mask interactive only when fading fully in (to 255), so it blocks input only while the
	 * buttons are visible.
	 */
	public void FadeTowerOperationGT(Tower tower,int from,int to,int delay,int duration)
	{
		int c = 0;
		TowerOperationGT towerOperationGT;
		towerOperationGT = (TowerOperationGT)getComponent(id_tower_upgrade);
		towerOperationGT.bind(tower);
		// c*0 leaves the delay unchanged, so both buttons start together.
		towerOperationGT.Fade(from,to,c*0+delay,duration);
		c++;
		
		towerOperationGT = (TowerOperationGT)getComponent(id_tower_sell);
		towerOperationGT.bind(tower);
		towerOperationGT.Fade(from,to,c*0+delay,duration);
		c++;
		
		KMask km = (KMask)getComponent(id_tower_mask);
		if(to == 255)
		{
			km.setInteractive(true);
		}
		else
		{
			km.setInteractive(false);
		}
	}
	/**
	 * Persists the stage outcome: it adds honor points, sets the campaign page, unlocks the next
	 * level and raises the difficulty record on a win, stores any free-mode best wave, and saves.
	 * fail() and victory() each call it once, after their own screens.
	 */
	public void saveAccountedData() {
		DataManager.instance.levelFinish = true;
		int honorPoint = 0;
	    // 修改honorPoint
	    switch (LGame.instance.mode) {
	    // Campaign honor weights life at 50 when 10 or more lives remain, else at 10. Example: 200
	    // coins, 10 lives and score 1500 give 200+500+1500=2200; with 6 lives it is
	    // 60+200+1500=1760.
	    case 0:
                if(getGameLife()>=10)
                {
                    honorPoint = getGameCoin()*1
                               + getGameLife()*50
                               + getGameScore();
                }
                else
                {
                    honorPoint = getGameLife()*10
                               + getGameCoin()
                               + getGameScore();
                }
            
            break;
        // Free mode weights waves reached at 10. Example: 25 waves, 300 coins and score 900 give
        // 250+300+900=1450.
        case 1:
            honorPoint = creator.getCurWaveCount()*10
                       + getGameCoin()
                       + getGameScore();
            break;

	    default:
	        break;
	    }
	    
	    DataManager.instance.game_honor_point += honorPoint;
	    // Runs after the add so the check sees the new total.
	    DataManager.instance.checkHighestHonorPoint();
	    
	   //根据关卡所在的章节设置战役界面的页码

	    if (level <= 3) {
	        LCampaign.cur_page = 0;
	        LCampaign.move_y = 0;
	    } else {
	        LCampaign.cur_page = 1;
	        LCampaign.move_y = -200;
	    }
	    
	    //过关后更新已通关的关卡和难度
	    if(win)
	    {
	    		// 通关新的关卡
		    	if(LGame.instance.level<=3)
		    	{//修改对应国家的campaign已通关的关卡索引
		    		
			    	switch (LGame.instance.country) {
					case 0:
						if(LGame.instance.level == DataManager.instance.shu_newest_level )
				    	{
				    		DataManager.instance.shu_newest_level = LGame.instance.level+1;
				    	}
						break;
					case 1:
						if(LGame.instance.level == DataManager.instance.wei_newest_level )
				    	{
				    		DataManager.instance.wei_newest_level = LGame.instance.level+1;
				    	}
						break;
					case 2:
						if(LGame.instance.level == DataManager.instance.wu_newest_level )
				    	{
				    		DataManager.instance.wu_newest_level = LGame.instance.level+1;
				    	}
						break;
					default:
						break;
					}
		    	}
		    	else
		    	{
		    		switch (LGame.instance.country) {
					case 0:
						if(LGame.instance.level == DataManager.instance.guanyu_index)
				    	{
				    		DataManager.instance.guanyu_index = LGame.instance.level+1;
				    	}
						break;
					case 1:
						if(LGame.instance.level == DataManager.instance.xiahoudun_index )
				    	{
				    		DataManager.instance.xiahoudun_index = LGame.instance.level+1;
				    	}
						break;
					case 2:
						if(LGame.instance.level == DataManager.instance.ganning_index )
				    	{
				    		DataManager.instance.ganning_index = LGame.instance.level+1;
				    	}
						break;
					default:
						break;
					}
		    	}
		    	
		    	
		    	// Raised only when the difficulty just beaten is higher than the stored one. The
		    	// old value is copied to _pre and the change flag set first, so the campaign
		    	// screen can show the step up.
		    	switch (LGame.instance.country) {
												case 0:
													if(LDifficultyChoose.game_difficulty>DataManager.instance.shu_passed_difficulties[LGame.instance.level])
										     		 {
										     			 DataManager.instance.shu_passed_difficulties_pre[LGame.instance.level] = DataManager.instance.shu_passed_difficulties[LGame.instance.level];
										     			 DataManager.instance.shu_difficulty_changes[LGame.instance.level] = true;
										     			 DataManager.instance.shu_passed_difficulties[LGame.instance.level] = LDifficultyChoose.game_difficulty;
										    	 	 }
													break;
												case 1:
													if(LDifficultyChoose.game_difficulty>DataManager.instance.wei_passed_difficulties[LGame.instance.level])
										     		 {
										     			 DataManager.instance.wei_passed_difficulties_pre[LGame.instance.level] = DataManager.instance.wei_passed_difficulties[LGame.instance.level];
										     			 DataManager.instance.wei_difficulty_changes[LGame.instance.level] = true;
										     			 DataManager.instance.wei_passed_difficulties[LGame.instance.level] = LDifficultyChoose.game_difficulty;
										    	 	 }
													break;
												case 2:
													if(LDifficultyChoose.game_difficulty>DataManager.instance.wu_passed_difficulties[LGame.instance.level])
										     		 {
										     			 DataManager.instance.wu_passed_difficulties_pre[LGame.instance.level] = DataManager.instance.wu_passed_difficulties[LGame.instance.level];
										     			 DataManager.instance.wu_difficulty_changes[LGame.instance.level] = true;
										     			 DataManager.instance.wu_passed_difficulties[LGame.instance.level] = LDifficultyChoose.game_difficulty;
										    	 	 }
													break;
												default:
													break;
												}
	    }

	    
	    if(isFreeMode()==true)
	    {
	    	switch (country) {
			case 0:
				if(creator.getCurWaveCount()>DataManager.instance.shu_game_free_top_waves[level])
				{
					DataManager.instance.shu_game_free_top_waves[level] = creator.getCurWaveCount();
				}
				break;
			case 1:
				if(creator.getCurWaveCount()>DataManager.instance.wei_game_free_top_waves[level])
				{
					DataManager.instance.wei_game_free_top_waves[level] = creator.getCurWaveCount();
				}
				break;
			case 2:
				if(creator.getCurWaveCount()>DataManager.instance.wu_game_free_top_waves[level])
				{
					DataManager.instance.wu_game_free_top_waves[level] = creator.getCurWaveCount();
				}
				break;

			default:
				break;
			}
	    }
	    
	    //已经出击使用过出击令
	    DataManager.instance.hero_gofight = false;
	    
		DataManager.instance.saveGameConfigData();
		
		Trace.println(tag,"saveAccountedData.hero_gofight="+DataManager.instance.hero_gofight);
	}
	
	
	/**
	 * Fades every tower icon, the active skill buttons and the three menu buttons between the same
	 * alpha values with the same delay and duration.
	 */
	public void FadeGT(int from,int to,int delay,int duration)
	{
		int c = 0;
		TowerGT towerGT;
		
		//tower
		towerGT = (TowerGT)getComponent(id_tower_arrow);
		towerGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_venom);
		towerGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_demolisher);
		towerGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_crossbow);
		towerGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_drummer);
		towerGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
		
		SkillGT skillGT;
		for (int i = 0; i < activeSkillNum; i ++) {
			skillGT = (SkillGT)getComponent(skillIDs[i]);
			skillGT.Fade(from,to,0*i+delay,0*i+duration);
		}
		c = 0;
		
		MenuGT menuGT;
		menuGT = (MenuGT)getComponent(id_menu_menu);
		menuGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
		
		menuGT = (MenuGT)getComponent(id_menu_pause);
		menuGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
		
		menuGT = (MenuGT)getComponent(id_menu_accelerate);
		menuGT.Fade(from,to,c*0+delay,c*0+duration);
		c++;
	}
	
	public boolean isPause()
	{
		return pause;
	}
	
	/**
	 * pause() and accelerate() each toggle their flag, so each call flips the state. perform
	 * advances the updater by 3 per frame while accelerating and by 1 otherwise.
	 */
	public void accelerate()
	{
		accelerate = !accelerate;
	}
	
	public boolean isAccelerate()
	{
		return accelerate;
	}
	
	public void pause()
	{
		pause = !pause;
	}

	//平移关闭
	public void TranslateGT(boolean isHiden,int delay,int duration)
	{
		int c = 0;
		TowerGT towerGT;
		
		// Towers drop by mapCellSize[0] and menus by mapCellSize[1].
		int y_hidden = 320 + ConstMap.mapCellSize[0];
		towerGT = (TowerGT)getComponent(id_tower_arrow);
		if(isHiden)
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1] , towerGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1], ConstTower.towerIconPos[0][0],ConstTower.towerIconPos[0][1] , c*0+delay, c*0+duration);
		}
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_venom);
		if(isHiden)
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1] , towerGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1], ConstTower.towerIconPos[1][0],ConstTower.towerIconPos[1][1] , c*0+delay, c*0+duration);
		}
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_demolisher);
		if(isHiden)
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1] , towerGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1], ConstTower.towerIconPos[2][0],ConstTower.towerIconPos[2][1] , c*0+delay, c*0+duration);
		}
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_crossbow);
		if(isHiden)
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1] , towerGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1], ConstTower.towerIconPos[3][0],ConstTower.towerIconPos[3][1] , c*0+delay, c*0+duration);
		}
		c++;
		
		towerGT = (TowerGT)getComponent(id_tower_drummer);
		if(isHiden)
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1] , towerGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			towerGT.Translate(towerGT.getPos()[0], towerGT.getPos()[1], ConstTower.towerIconPos[4][0],ConstTower.towerIconPos[4][1] , c*0+delay, c*0+duration);
		}
		c++;
		
		int x_hidden;
		SkillGT skillGT;
		for (int i = 0; i < activeSkillNum; i ++) {
			x_hidden = 480 + ConstMap.mapCellSize[0];
			skillGT = (SkillGT)getComponent(skillIDs[i]);
			if(isHiden)
			{
				skillGT.Translate(skillGT.getPos()[0], skillGT.getPos()[1] , x_hidden, skillGT.getPos()[1], 0*i+delay, 0*i+duration);
			}
			else
			{
				// Uses loop index i as the slot, which is correct because addSkill is always
				// called with pos in call order.
				skillGT.Translate(skillGT.getPos()[0], skillGT.getPos()[1], ConstSkill.skillIconPos[i][0], ConstSkill.skillIconPos[i][1], 0*i+delay, 0*i+duration);
			}
		}
		c = 0;
		
		y_hidden = 320 + ConstMap.mapCellSize[1];
		MenuGT menuGT;
		menuGT = (MenuGT)getComponent(id_menu_menu);
		if(isHiden)
		{
			menuGT.Translate(menuGT.getPos()[0], menuGT.getPos()[1] , menuGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			menuGT.Translate(menuGT.getPos()[0], menuGT.getPos()[1], ConstGame.menuPos[0][0], ConstGame.menuPos[0][1] , c*0+delay, c*0+duration);
		}
		c++;
		
		menuGT = (MenuGT)getComponent(id_menu_pause);
		if(isHiden)
		{
			menuGT.Translate(menuGT.getPos()[0], menuGT.getPos()[1] , menuGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			menuGT.Translate(menuGT.getPos()[0], menuGT.getPos()[1], ConstGame.menuPos[1][0], ConstGame.menuPos[1][1] , c*0+delay, c*0+duration);
		}
		c++;
		
		menuGT = (MenuGT)getComponent(id_menu_accelerate);
		if(isHiden)
		{
			menuGT.Translate(menuGT.getPos()[0], menuGT.getPos()[1] , menuGT.getPos()[0], y_hidden, c*0+delay, c*0+duration);
		}
		else
		{
			menuGT.Translate(menuGT.getPos()[0], menuGT.getPos()[1], ConstGame.menuPos[2][0], ConstGame.menuPos[2][1] , c*0+delay, c*0+duration);
		}
		c++;
	}
	
	/**
	 * Second loading step: it adds the map, restarts the creator, places the hero, and sets HUD
	 * values either from DataManager's cache (resume) or from fresh defaults (new game), then
	 * starts the hero AI.
	 */
	public void initData(ProgressEx per)
	{
		Trace.println(tag,".initData");
		
		level_state = 3;
		// Reset so the first frame after loading draws through the fade-in case of onDraw.
		game_state = game_state_fadeIn;	//读取完成后进入渐显
		
		addComponent(map);
		
		if(!newGame)
		{
			Trace.println(tag+".initData","load game");
			// The creator restarts before setGameWave, because that setter reads the wave count
			// back from the creator.
			creator.restart(DataManager.instance.cache_map_wave);
			Trace.println(tag+".initData","load game:1");
			map.startNewWave();
			Trace.println(tag+".initData","load game:2");
			int[] pos = Map.mapCoordToMapRender(DataManager.instance.cache_game_hero_pos[0], DataManager.instance.cache_game_hero_pos[1]);
			map.hero.setPosition(pos[0], pos[1]);
			Trace.println(tag+".initData","load game:3");
			setGameCoin(DataManager.instance.cache_map_gameCoin);
			setGameWave(DataManager.instance.cache_map_wave);
			setGameLife(DataManager.instance.cache_map_gameLife);
			setGameScore(DataManager.instance.cache_map_gameScore);
			Trace.println(tag+".initData","load game:4");
			map.hero.setLevel(DataManager.instance.getHeroLevel(map.hero.getType()));
			map.hero.setExp(DataManager.instance.getHeroExp(map.hero.getType()));
			Trace.println(tag+".initData","load game:5");
			for (int i = 0; i < DataManager.instance.cache_map_towers.length; i++) {
				Trace.println(tag+".initData","load game:6:"+i);
				// Restores each cached tower in turn, then updateDrummer runs once every tower
				// exists.
				map.loadTower(DataManager.instance.cache_map_towers[i]);
				Trace.println(tag+".initData","load game:6:"+i+" finish");
			}
			Trace.println(tag+".initData","load game:7:");
			map.updateDrummer();
			Trace.println(tag+".initData","load game:8:");
			// Only the open-style level rebuilds routes: mark from the exit, traverse, then
			// update, in that order.
			if(instance.isOpenStyle())
			{
				//路径
				{
					Trace.println(tag+".update.mapRoute","");
					Trace.println(tag+".initData","load game:9:");
					//标记路径
					map.markRoute(map.mapRoute, map.exitCoord[0], map.exitCoord[1]);
					Trace.println(tag+".initData","load game:10:");
					map.traverseRoute(map.mapRoute, map.exitCoord[0], map.exitCoord[1]);
					Trace.println(tag+".initData","load game 11:");
					map.updateRoutes();
					Trace.println(tag+".initData","load game:12:");
				}
			}
			
			Trace.println(tag+".initData","load game:13:");
		}
		else
		{
			Trace.println(tag+".initData","new game");
			
			creator.restart(1);
			map.startNewWave();
			int[] pos = Map.mapCoordToMapRender(ConstMap.heroBornCoord[country][level][0],ConstMap.heroBornCoord[country][level][1]);
			map.hero.setPosition(pos[0], pos[1]);
			// Starting coins come from the campaign parameter table for this country and level;
			// lives start at 10 and score at 0.
			setGameCoin(campaign_init_param[country][level][0]);
			setGameWave(1);
			setGameLife(10);
			setGameScore(0);
			
			// Caches the fresh state right away so a later resume has something to load.
			DataManager.instance.cacheMap();
		}
		
		//开启AI
		map.hero.startAI();
	}
	/**
	 * Action 4 is the back key; it leaves without a result, so perform returns to the menu loader.
	 */
	private void doNormalKey() {
		
		//返回键：退出到菜单
		if (action == 4) {
			Trace.println(tag,"action b return");
			
			levelExit = true;
			returnToMenu= true;
		}
	}
	
	
	private void levelFadeOut() {
		
	}
	
	private void levelFadeIn() {
		Trace.println(tag,"levelFadeIn");
	}
	
	//恢复更新
	public void resume(){
		updator.resume();
	}
		@Override
	protected Level perform() throws Exception {
		Trace.println(tag,"perform");
		playBgm(level);

		animController.start();
		updator.start();
		
		// From here paint draws the scene.
		level_state = 4;
		
		levelFadeIn();
		
		if(DataManager.instance.firstInGame)
		{
			// The flag is cleared and saved before the lesson opens, so the lesson shows only
			// once.
			DataManager.instance.firstInGame = false;
			
			DataManager.instance.saveGameConfigData();
			
			Lesson(this);
			onResume();
		}

		Level result = null;
		while (true) {
			hasInput = false;
	
			// hasInput is only cleared in the code shown, so this loop runs until levelExit is set
			// by lives running out, all campaign waves finishing, or the back key.
			while ((!hasInput)&&(!levelExit)) {
				sync(40);	
				update(updator.update(accelerate?3:1));
				doNormalKey();
			}
			if (levelExit) {
				DataManager.instance.saveGameConfigData();
				// 结算游戏
				if(victory)
				{
					// Both settle methods run before dispose, because they read instance, creator
					// and the map.
					victory();
				}
				if(fail)
				{
					fail();
				}
				
				levelFadeOut();
				
				
				dispose();
				Trace.println(tag+".finish","----------dispose success-------------");
				// With no result, returnToMenu loads the menu and restart reloads this stage as a
				// new game; if neither flag is set, result stays null.
				if(!victory && !fail)
				{
					if(returnToMenu)
					{
						LMain.sound.disposeBGM();
						result = new LLoadingMenu(false);
					}
					else if(restart)
					{
						Trace.println(tag,"LGame---------------------="+heroType);
						result = new LLoadingGame(true, level, mode==0?0:1,heroType,country);
					}
				}else{
					// Any win or loss returns to the menu loader for this level.
					result = new LMenuLoading(false,level);
				}
				
				return result;
			}
			focusReset();
				
		}
	}
	
	/**
	 * Picks the track for the country and level, then plays it. Country 0 shares one track between
	 * levels 0 and 4, 1 and 5, and 2 and 6; countries 1 and 2 use the same list of seven tracks.
	 */
	private void playBgm(int level) {
		LMain.sound.disposeBGM();
		switch (LGame.instance.country) {
		case 0:
			switch (level) {
			case 0:
			case 4:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("BGM 01 NEW.ogg");
				break;
			case 1:
			case 5:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("BGM 02 NEW.ogg");
				break;
			case 2:
			case 6:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("BGM 03 NEW.ogg");
				break;
			case 3:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("BGM 04 NEW.ogg");
				break;
			default:
				break;
			}
			break;
		case 1:
		case 2:
			switch (level) {
			case 0:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("wei_BGM_01.ogg");
				break;
			case 1:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("wei_BGM_02.ogg");
				break;
			case 2:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("wei_BGM_03.ogg");
				break;
			case 3:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("wei_BGM_04.ogg");
				break;
			case 4:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("wei_BGM_05.ogg");
				break;
			case 5:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("wei_BGM_06.ogg");
				break;
			case 6:
				LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("wei_BGM_07.ogg");
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}
		
		
		LMain.sound.playBGM(0);
	}
	
	/**
	 * Exceptions from a frame update are printed and swallowed, so one failing frame does not end
	 * the game loop.
	 */
	public void update(long timePassed)
	{
		try
		{
			super.update(timePassed);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void paint(Graphics g) {
		// Draws nothing until perform sets level_state to 4.
		if(level_state == 4)
		{
			//绘制游戏场景
			try
			{
				onDraw(g);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		
		}
	}

	private void onDraw(Graphics g) {// Render All LInterface Element
		switch(game_state)
		{
		case game_state_fadeIn:	//绘制渐显
			render(g);
			break;
		}
	}
	
	public void render(Graphics g)
	{
		super.render(g);
		
		renderTitleLabel(g);
		
	}

	/**
	 * Draws coins, wave text, lives and score at their label offsets, then the next-wave
	 * countdown.
	 */
	protected void renderTitleLabel(Graphics g)
	{
		g.setAlpha(255);
		instance.map.dictNumWhiteLarge.drawString(g, null, instance.gameCoinString, ConstGame.labelPos[0][0]+ConstGame.labelDigitalOffset[0][0],ConstGame.labelPos[0][1]+ConstGame.labelDigitalOffset[0][1] , 2, 2, 20);
		instance.map.dictNumWhiteLarge.drawString(g, null, instance.gameWaveCount, ConstGame.labelPos[0][0]+ConstGame.labelDigitalOffset[1][0],ConstGame.labelPos[0][1]+ConstGame.labelDigitalOffset[1][1] , 2, 2, 20);
		
		instance.map.dictNumWhiteLarge.drawString(g, null, instance.gameLifeString, ConstGame.labelPos[0][0]+ConstGame.labelDigitalOffset[2][0],ConstGame.labelPos[0][1]+ConstGame.labelDigitalOffset[2][1] , 1, 1, 20); 
		instance.map.dictNumWhiteLarge.drawString(g, null, instance.gameScoreString, ConstGame.labelPos[1][0]+ConstGame.labelDigitalOffset[3][0],ConstGame.labelPos[1][1]+ConstGame.labelDigitalOffset[3][1] , 2, 2, 20);    

		//下一波倒计时提示，最后一秒内渐隐
		int waveTime = creator.nextWaveTime();
		// waveTime counts down in thousandths, and waveTime/1000 is the digit shown. alpha is the
		// fraction of the current thousand: 2500 gives 127 and shows "2". Below 1000 the icon
		// fades too: 600 gives alpha 153 and shows "0".
		if(waveTime>0)
		{
			int alpha = (waveTime%1000)*255/1000;
			if(waveTime<1000)
			{
				g.setAlpha(alpha);
			}

			LMain.animations[348].paint(g, 0, ConstGame.waveTipsPos[0], ConstGame.waveTipsPos[1]);
			g.setAlpha(alpha);
			instance.map.dictNumWaveIndicator.drawString(g, null, ""+(waveTime/1000), ConstGame.waveTipsPos[0]+ConstAnimation.matrix_list[348][0][0][0]+waveTipsNumOffset[0],
					ConstGame.waveTipsPos[1]+waveTipsNumOffset[1] , 0, 0, 20);
			// Alpha is reset so later drawing is not faded.
			g.setAlpha(255);
		}
	}
	
	/**
	 * Clears pointer focus and key state between passes of perform's outer loop.
	 */
	private void focusReset() {
		mouseFocus  = -1;
		keyReset();
	}
	
	/**
	 * Reports every press as handled, whether or not a child widget took it.
	 */
	protected boolean pointerPressed(int x, int y) {
		if (super.pointerPressed(x, y))	
			return true;
			return true;
	}
	
	/**
	 * A drag no child handled waits 40 ms before returning, which throttles drag events; every
	 * drag is reported as handled.
	 */
	protected boolean pointerDragged(int x, int y) {
		if (super.pointerDragged(x, y)) 
			return true;
			
				try
				{
					Thread.sleep(40);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			
			
			return true;
	}
	
	/**
	 * Like pointerPressed, every release is reported as handled.
	 */
	protected boolean pointerReleased(int x, int y) {
		if (super.pointerReleased(x, y)) 
			return true;
			return true;
	}
}
