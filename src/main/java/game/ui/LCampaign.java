/*
 * Runs the campaign selection screen as a Level. perform loads resources, builds the honor
 * display, fades in, plays a one-off rabbit mutation animation if DataManager flags a difficulty
 * change, then loops frames until input or exit. The pointer callbacks turn touch points into
 * focus codes through getFocus. A release on a hit sets hasInput, which ends the frame loop so
 * doKeyEvent can act on mouseFocus. A vertical drag sets a cross-page flag, and move_Page then
 * scrolls move_Y step by step between the page with campaigns 0–3 and the page with 4–6. The
 * static fields currentCampaign, goGame, cur_page and move_y keep the selection for other screens
 * to read.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationOnDrawListener;
import engine.components.AnimationTranslate;
import engine.components.NumberDictionary;

import framework.ui.Animation;
import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.consts.ConstGame;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

/**
 * Implements Animatable so that AnimationAlpha can fade the whole screen through its alpha. Every
 * paint call receives LCampaign.self.
 */
public class LCampaign extends Level implements Const, Animatable,ConstAnimation
{
	private static final String tag = "KLCampaign";

	/**
	 * Page shown: 0 holds campaigns 0–3 and 1 holds 4–6. movePage sets it; getFocus and the
	 * renderers read it to decide which controls respond and which overlays appear.
	 */
	static public int cur_page = 0;
	/**
	 * When false, LoadData disposes the campaign animations before loading them again.
	 */
	static public boolean isResSame = true;
	static public final int LEVEL_GAME = 2;
	static public final int LEVEL_MENU = 1;
	/**
	 * Selected campaign, 0..6. It indexes the unlock arrays and campaign_init_param, and
	 * currentCampaign+3 picks the background slot in campaign_animations.
	 */
	static public int currentCampaign = 0;
	static private final boolean[]		campaign_open = {true, true, true, true};
	
	static public final int mode_campaign = 0;
	static public final int mode_free = 1;
	static private final boolean[][]	campaign_mode_open = {						// 每一关都有两个mode，其中：0 = 普通模式，1 = 自由模式
																{true, true},		// 0
																{true, false},		// 1
																{false, true},		// 2
																{false, true},		// 3
	};	
	/**
	 * The constructor resets it to mode_campaign, so each new screen starts in campaign mode.
	 */
	private static int			currentCampaignMode = mode_campaign;
	
	/**
	 * Set in initData. The draw listener and every paint call reach the screen through it, so it
	 * must be set before any frame is drawn.
	 */
	public static LCampaign self;
	
	/**
	 * Set true only after a difficulty is chosen in campaign mode, and cleared again in initData.
	 */
	public static boolean goGame = false;
	
	/**
	 * Campaign tiles map to campaign indices by subtracting focus_campaign_0 (2), so
	 * focus_campaign_5 = 7 gives campaign 5. The two mode buttons map to modes by subtracting 9,
	 * so focus_free_mode = 10 gives mode_free = 1.
	 */
	private static final int	focus_back = 0,
								focus_start_game = 1,
								focus_campaign_0 = 2,
								focus_campaign_1 = 3,
								focus_campaign_2 = 4,
								focus_campaign_3 = 5,
								focus_campaign_4 = 6,
								focus_campaign_5 = 7,
								focus_campaign_6 = 8,
								focus_campaign_mode = 9,
								focus_free_mode = 10,
								foucs_buy_guanyuzhuan = 11;
	
	/**
	 * During a mutation its x holds the scale in percent, which rises from 100 to 150 and falls
	 * back.
	 */
	private AnimatableObject animScale;
	/**
	 * During a mutation its x holds the rabbit's rotation angle in degrees.
	 */
	private AnimatableObject animRotate;
	/**
	 * Position of the single firework launched when the rotation ends; fireworkIndex's x holds its
	 * frame number.
	 */
	private AnimatableObject fireworks;
	private AnimatableObject fireworkIndex;
	private boolean	isCrossPage;
	private byte lan;
	protected boolean	levelExit = false;
	/**
	 * Focus code taken at press and again at release, or -1 for none. doKeyEvent acts on it, and
	 * the renderers use it to highlight whatever is pressed.
	 */
	private int mouseFocus = -1;
	/**
	 * Load progress: 1 at construction, 2 in LoadData, 3 at the start of initData, 4 once ready.
	 * paint draws nothing until it reaches 4.
	 */
	private byte level_state = 1;
	/**
	 * Set by pointerReleased on a hit. It ends the inner frame loop in perform.
	 */
	private boolean hasInput = false;
	/**
	 * One of the game_state_* values. Only game_state_desc_select accepts taps, so input is
	 * ignored during the fade-in and the mutation.
	 */
	private int game_state = 0;
	private long frames = 0;
	/**
	 * Focus under the pointer at the last getFocus call. It gives the pressed look to the start
	 * and back buttons and is cleared on release.
	 */
	private int curMouseFocus = -1;
	
	private static final int game_state_fade_in = 0;
	private static final int game_state_desc_select = 1;
	private static final int game_state_mutating = 2;
	
	private final int MAX_LEVEL = 7;
	private final int SHOW_NUM = 4;
	// vertical bounce offsets of the page arrows
	private int[] coord = {0, 1, 2, 3, 2, 1, 0};
	
	/**
	 * Grows by one each frame. The arrows use coord[coord_index % 6], so they cycle through
	 * 0,1,2,3,2,1 and never reach the seventh entry.
	 */
	private int coord_index = 0;
	/**
	 * Set by movePage and cleared by move_Page when the scroll reaches its end. While one flag is
	 * set, movePage ignores a drag in the other direction.
	 */
	private boolean isCrossPage_Up = false;
	private boolean isCrossPage_Down = false;
	/**
	 * Press position used to measure drags. pointerReleased zeroes it, and the x > 0 test in
	 * movePage then ignores drags until the next press.
	 */
	private int[] cur_point = new int[2];
	private boolean isReleased = true;
	/**
	 * When set, perform leaves by returning a new LCcountry instead of null. It is set only if
	 * DataManager.instance.joincountry holds.
	 */
	private boolean goCountry = false;
	
	/**
	 * Top-left draw point of the rabbit for each campaign, before the scroll offset move_y is
	 * added.
	 */
	private final int[][] rabbitCoord = {
											{171, 119},
											{171, 159},
											{171, 199},
											{171, 239},
											{171, 319},
											{171, 359},
											{171, 399}
											};
	
	/**
	 * Vertical scroll offset of the campaign list: 0 on page 0 and -200 on page 1. It is added to
	 * every tile, rabbit and firework y.
	 */
	public static int move_y = 0;
	/**
	 * Mutation tuning. The rotation runs 3 segments swinging ±30 degrees over 400 time units. The
	 * scale goes from 100% to 150% and back over twice that span.
	 */
	private int rotateAccount = 3;
	private int rotateTime = 400;
	private int rotateAngle = 30;
	private int[] scale	= {100, 150};
	
	/**
	 * Shows the best wave of the current campaign in free mode. Its alpha is 0 when hidden and 255
	 * when shown.
	 */
	private AnimatableObject animTopHonor;
	private NumberDictionary dictAtrribute_white = null;
	private final int honorAnimTime = 350;
	
	/**
	 * Unlock flags per campaign for each mode, filled by initCampaign. A campaign counts as open
	 * if either mode is open.
	 */
	public boolean[] campaignOpen = new boolean[MAX_LEVEL];
	public boolean[] campaignfreeOpen = new boolean[MAX_LEVEL];
	
	private int preDifficulty = 0;
	private int newDifficulty = 0;
	/**
	 * Index of the campaign whose rabbit is mutating, or -1 for none. renderDifficulty starts at
	 * the old difficulty and switches to newDifficulty when the rotation ends.
	 */
	private int mutatingIndex = -1;
	private int renderDifficulty = 0;
	
	
	/**
	 * Cleared by the end listeners of the fade animations; levelFadeIn and levelFadeOut spin until
	 * the flag drops.
	 */
	private boolean fadingIn = false;
	private boolean fadingOut = false;
	private int pressedFocus = -1;
	/**
	 * Screen alpha, 0..255, changed by the fade animations through setAlpha.
	 */
	private int alpha;
	

	
	public LCampaign()
	{
		super();
		
		alpha = 255;
		
		currentCampaignMode = mode_campaign;
		
		
		// Fills the unlock arrays at construction, before perform or any rendering reads them.
		initCampaign();
	}
	
	public void dispose() {
		super.dispose();
	}

	
	
	public void disposeRes() {
		Trace.println(tag, "disposeRes()");
			
		// Releases the shared animations that loadRes loads, by the same indices.
		LMain.disposeAnimation(176);
		LMain.disposeAnimation(177);
		LMain.disposeAnimation(178);
		LMain.disposeAnimation(179);
		LMain.disposeAnimation(180);
		LMain.disposeAnimation(181);
		LMain.disposeAnimation(182);
		
		LMain.disposeAnimation(115);
		LMain.disposeAnimation(120);
		LMain.disposeAnimation(279);
		LMain.disposeAnimation(41);
		LMain.disposeAnimation(166);
		LMain.disposeAnimation(207);
	}
	
	public void loadRes() {
		
		// Campaign-specific slots load first, then the shared animations. The indices must match
		// those painted in onDraw, or paint would reach unloaded slots.
		loadCampaignRes();
		
		LMain.loadAnimation(176);
		LMain.loadAnimation(177);
		LMain.loadAnimation(178);
		LMain.loadAnimation(179);
		LMain.loadAnimation(180);
		LMain.loadAnimation(181);
		LMain.loadAnimation(182);
		
		LMain.loadAnimation(115);
		LMain.loadAnimation(120);
		LMain.loadAnimation(279);
		LMain.loadAnimation(213);
		LMain.loadAnimation(41);
		LMain.loadAnimation(166);
		LMain.loadAnimation(207);
	}

	public void loadCampaignRes(){

		// Slots 0..15 are all loaded. onDraw uses slot currentCampaign+3 (3..9) as the background
		// and 0, 1, 2 and 10..15 for the frame, labels, tiles and arrows.
		for(int i=0;i<=10;i++){
			LMain.loadAnimation_campaign(i);
		}
		LMain.loadAnimation_campaign(15);
		LMain.loadAnimation_campaign(11);
		LMain.loadAnimation_campaign(12);
		LMain.loadAnimation_campaign(13);
		LMain.loadAnimation_campaign(14);
		
	}
	
	public void disposeCampaignRes(){
		
		for(int i=0;i<=10;i++){
			LMain.disposeCampaign_Animations(i);
		}
		LMain.disposeCampaign_Animations(15);
		LMain.disposeCampaign_Animations(11);
		LMain.disposeCampaign_Animations(12);
		LMain.disposeCampaign_Animations(13);
		LMain.disposeCampaign_Animations(14);
	}
	
	protected void LoadData(ProgressEx prog) {
		// Runs before initData in perform, and nothing is drawn while level_state is below 4.
		level_state = 2;
		
			if(!isResSame){
				disposeCampaignRes();
			}
		
			loadRes();
		
		// Builds the digit strip used to draw every number on this screen, including the "@#"
		// shown in free mode.
		dictAtrribute_white = new NumberDictionary("BackPack_numW", "0123456789@#", 12, 16);
	}

	protected void initData(ProgressEx prog) {
		level_state = 3;
		game_state = game_state_fade_in;

		// Must be set before the listener below and the paint calls use LCampaign.self.
		self 		= this;
		goGame		= false;
		
		animTopHonor = new AnimatableObject(178,DataManager.instance.getLanIndex());
		animTopHonor.setX(campaign_coord[10][0]);
		animTopHonor.setY(campaign_coord[10][1]);
		
		// In campaign mode the honor starts hidden; in free mode it is visible at once, with no
		// fade.
		if(isCampaignMode()){
			animTopHonor.setAlpha(0);
		}
		
		animTopHonor.setOnDrawListener(new AnimationOnDrawListener() {

			@Override
			public void onDrawEvent(Graphics g) {
				// Absolute screen points for the wave number, one row per language index from
				// getLanIndex().
				int[][] honorCoord = {
										{90, 303},
										{90, 303},
										{134, 303}
				};
				int tempAlpha = animTopHonor.getAlpha();
				// Folds the screen alpha into the honor's alpha for this draw only, so the number
				// fades with the screen. For example, honor 255 and screen 128 give 255*128/255 =
				// 128. Restoring the value afterwards keeps the product from building up frame
				// after frame.
				animTopHonor.setAlpha(animTopHonor.getAlpha() * LCampaign.self.getAlpha() / 255);
				// Subtracting the honor's own position turns the absolute points into offsets from
				// the honor.
				dictAtrribute_white.drawString(g, animTopHonor, 
						Integer.toString(getMax_wave(DataManager.instance.getCountryIndex(), currentCampaign)), 
						honorCoord[DataManager.instance.getLanIndex()][0] - campaign_coord[10][0], 
						honorCoord[DataManager.instance.getLanIndex()][1] - campaign_coord[10][1], 
						2, 2);
				animTopHonor.setAlpha(tempAlpha);
			}
		});
		
		// Only after start() does level_state become 4 and paint begin drawing.
		start();
		level_state = 4;
	}
	
	private void showTopHonor(){
		// Clearing drops any running alpha animation. The new fade starts only from full hide, so
		// a repeated tap does not restart it; if a fade is halfway, the clear leaves the alpha
		// where it stopped.
		animController.clear();
		
		if (animTopHonor.getAlpha() == 0) {
			AnimationAlpha barFadeOut = new AnimationAlpha(animTopHonor, 0, 255, 0, honorAnimTime);
			
			add(barFadeOut);
		}
	}
	
	private void hideTopHonor(){
		// Same pattern as showTopHonor: the fade to 0 starts only from full visibility.
		animController.clear();
		
		if (animTopHonor.getAlpha() == 255) {
			AnimationAlpha barFadeOut = new AnimationAlpha(animTopHonor, 255, 0, 0, honorAnimTime);
			
			add(barFadeOut);
		}
	}

	// 按虚拟键时调用
	private void doNormalKey() 
	{
		// Action 4 is handled like the back button. It exits the screen and also goes to the
		// country screen if one has been joined.
		switch (super.action) {
		case 4:
			if (DataManager.instance.joincountry) {
				goCountry = true;
			}
			levelExit = true;
			break;
		}
	}
	
	public void initCampaign(){
		
		// Campaigns 0–3 unlock by the newest level of the country, and 4–6 by getG_X_Level. Below
		// that index both modes are open, at it only campaign mode is open, and above it both are
		// closed. For example, an index of 2 opens both modes of 0 and 1, campaign mode only of 2,
		// and nothing of 3.
		int campaignIndex = DataManager.instance.getNewestLevel(DataManager.instance.getCountryIndex());
		Trace.println(tag+"campaignIndex:" + campaignIndex);
		int guanyuIndex = DataManager.instance.getG_X_Level(DataManager.instance.getCountryIndex());
		Trace.println(tag+".initCampaign", "guanyuIndex:" + guanyuIndex);
		
		for(int i = 0; i < 4; i++){
			if(i < campaignIndex){
				campaignOpen[i] = true;
				campaignfreeOpen[i] = true;
			}else{
				if(i == campaignIndex){
					campaignOpen[i] = true;
					campaignfreeOpen[i] = false;
				}else{
					campaignfreeOpen[i] = false;
					campaignOpen[i] = false;
				}
			}
		}
		
		// Same rule as above for indices 4..6, compared with guanyuIndex. An index of 4 or less
		// opens only campaign mode of campaign 4.
		for(int k = 4; k < MAX_LEVEL; k++){
			
			if(k < guanyuIndex){
				campaignOpen[k] = true;
				campaignfreeOpen[k] = true;
			}else{
				if(k == guanyuIndex){
					campaignOpen[k] = true;
					campaignfreeOpen[k] = false;
				}else{
					campaignOpen[k] = false;
					campaignfreeOpen[k] = false;
				}
			}
		}
	}
	
	public static boolean isCampaignMode(){
		return currentCampaignMode == mode_campaign;
	}
	
	public boolean isCampaignModeOpen(int campaignIndex){
		return campaignOpen[campaignIndex];
	}
	
	public boolean isFreeModeOpen(int campaignIndex){
		return campaignfreeOpen[campaignIndex];
	}
	
	/**
	 * A campaign can be selected if at least one of its modes is open.
	 */
	private boolean isCampaignOpen(int campaignIndex){
		return isCampaignModeOpen(campaignIndex) || isFreeModeOpen(campaignIndex);
	}
	
	private void doKeyEvent(){
		Trace.println("keyevent:" + game_state + "," + mouseFocus);
		// Only the select state acts on taps. A tap during the fade-in or the mutation is dropped,
		// and perform then calls focusReset.
		switch (game_state) {
		case game_state_desc_select:
			switch (mouseFocus) {
			case focus_start_game:
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				break;
			}
			
			switch (mouseFocus) {
			case focus_back:
				LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
				if (DataManager.instance.joincountry) {
					goCountry = true;
				}
				levelExit = true;
				break;
			case focus_start_game:
				if(currentCampaignMode == mode_campaign){
						// Shows the difficulty dialog and waits for its result. A choice of 0 or
						// more, other than 4, leaves this screen and the country screen together
						// and sets goGame.
						int difficultyFocus = LMenu.showDifficultyChoice(this);
						
						if (difficultyFocus >= 0 && difficultyFocus != 4) {
							if(LCcountry.self != null){
								LCcountry.self.levelExit = true;
							}
							levelExit = true;
							goGame = true;
						}
				}else{
						// Free mode skips the difficulty dialog and opens LBag with isCanStartGame
						// set. The difficulty is fixed at 2 once perform returns.
						try {
							LMenu.isCanStartGame = true;
							perform(new LBag());
						} catch (Exception e) {
							e.printStackTrace();
						}
						LDifficultyChoose.game_difficulty = 2;
				}
				// Saves config for either start path, even when the dialog was cancelled.
				DataManager.instance.saveGameConfigData();
				break;
			case focus_campaign_0:
			case focus_campaign_1:
			case focus_campaign_2:
			case focus_campaign_3:
			case focus_campaign_4:
			case focus_campaign_5:
			case focus_campaign_6:
				// Campaign tiles go through this check as well as getFocus. Focus 7, for example,
				// gives campaign 5, and the tap is ignored if neither mode of that campaign is
				// open.
				if(mouseFocus - 2 <= 6 && mouseFocus - 2 >= 0 && isCampaignOpen(mouseFocus - 2)){
					LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
					currentCampaign = mouseFocus - 2;
					Trace.println("currentCampaign|mouseFocus|focus_campaign_0=" + currentCampaign+"|"+mouseFocus+"|"+focus_campaign_0);
					
					// Picks the first open mode and prefers campaign mode. Because the campaign
					// passed isCampaignOpen, at least one mode is open, so the mode is always set.
					for(int i = 0; i < 2; i++){
						if(i == mode_campaign){
							if(isCampaignModeOpen(currentCampaign)){
								currentCampaignMode = i;
								
								break;
							}
						}else if(i == mode_free){
							if(isFreeModeOpen(currentCampaign)){
								currentCampaignMode = i;
								
								break;
							}
						}
					}
					
					if(currentCampaignMode == mode_campaign){
						hideTopHonor();
					}
				}
				break;
			case focus_campaign_mode:
			case focus_free_mode:
				if(isCampaignOpen(currentCampaign)){
					LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
					// Maps the button to its mode: focus 9 - 9 = 0 is campaign mode and 10 - 9 = 1
					// is free mode. A closed mode leaves the selection as it was.
					if(mouseFocus - 9 == mode_campaign){
						if(isCampaignModeOpen(currentCampaign)){
							currentCampaignMode = mode_campaign;
							hideTopHonor();
						}
					}else if(mouseFocus - 9 == mode_free){
						if(isFreeModeOpen(currentCampaign)){
							currentCampaignMode = mode_free;
							showTopHonor();
						}						
					}
				}
				break;
			case foucs_buy_guanyuzhuan:
				try {
					// Opens the store. The screen stays in the loop and resumes once LStore
					// returns.
					perform(new LStore(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			break;
		}
	}
	
	private void renderMutatingRabbit(Graphics g, int index){
		//正在变身中
		if(mutatingIndex == index){
			Trace.println(tag+".renderMutatingRabbit:"+mutatingIndex, "renderDifficulty:" + renderDifficulty);
			g.save();
			g.rotate(animRotate.getX(), 
					this.rabbitCoord[index][0] + ConstAnimation.matrix_list[213][0][0][0]/2, 
					this.rabbitCoord[index][1] + ConstAnimation.matrix_list[213][0][0][1] + move_y);
			// The scale percent becomes a factor: 150 becomes 1.5.
			g.scale(
					animScale.getX()/100.0f,
					animScale.getX()/100.0f, 
					this.rabbitCoord[index][0] + ConstAnimation.matrix_list[213][0][0][0]/2, 
					this.rabbitCoord[index][1] + ConstAnimation.matrix_list[213][0][0][1] + move_y);
			// Draws the rabbit frame renderDifficulty, which still shows the old difficulty until
			// the rotation ends.
			LMain.animations[213].paint(g, LCampaign.self, renderDifficulty, 
					this.rabbitCoord[index][0] + ConstAnimation.matrix_list[213][0][0][0]/2, 
					this.rabbitCoord[index][1] + ConstAnimation.matrix_list[213][0][0][1]+move_y,
					0, 33);
			g.restore();
		}else{
			// Every other rabbit shows the passed difficulty saved for its campaign.
			LMain.animations[213].paint(g, LCampaign.self, getPassed_difficulties(DataManager.instance.getCountryIndex(), index), 
					this.rabbitCoord[index][0], 
					this.rabbitCoord[index][1]+move_y);
		}
		
	}
	
	private void initMutating(){
		Trace.println(tag+".initMutating", "");
		// Entering this state blocks input, and onDraw switches to the mutating renderer until the
		// scale animation ends.
		game_state = game_state_mutating;
		
		//旋转
		animRotate = new AnimatableObject();
		// Segments alternate direction, each lasting 400/3 = 133 units. Segment 0 goes -30 to 30
		// over 0..133, segment 1 goes 30 to -30 over 133..266, and the last one goes -30 to 0 over
		// 266..399, so the rabbit ends upright.
		for(int i = 0; i < rotateAccount; i++){
			AnimationTranslate slideInTran = null;
			if(i % 2 == 0){
				slideInTran = new AnimationTranslate(animRotate, (byte)0, -rotateAngle, 0, i == rotateAccount-1 ? 0:rotateAngle, 0, rotateTime/rotateAccount*i , rotateTime/rotateAccount*i+rotateTime/rotateAccount);
				if(i ==0){
					slideInTran.AdjustAnimationStartParam();
				}
				add(slideInTran);
			}else if(i % 2 == 1){
				slideInTran = new AnimationTranslate(animRotate, (byte)0, rotateAngle, 0, i == rotateAccount-1 ? 0:-rotateAngle, 0, rotateTime/rotateAccount*i , rotateTime/rotateAccount*i+rotateTime/rotateAccount);
				add(slideInTran);
			}
			// The last rotation segment fires one firework at the rabbit's centre and reveals the
			// new difficulty frame.
			if(i == rotateAccount-1){
				slideInTran.setAnimationEndListener(new AnimationEndListener() {
					@Override
					public void onActionEndEvent() {
						fireFireworks(rabbitCoord[mutatingIndex][0] + ConstAnimation.matrix_list[213][0][0][0] / 2, 
								rabbitCoord[mutatingIndex][1] + ConstAnimation.matrix_list[213][0][0][1] / 2+move_y);
						renderDifficulty = newDifficulty;
					}
				});
			}
		}
		
		//放大缩小
		animScale = new AnimatableObject();
		// The scale grows over the same span as the rotation, 0..400, then shrinks over 400..800.
		// The scale therefore ends after the rotation.
		AnimationTranslate scaleUp = new AnimationTranslate(animScale, (byte)0, scale[0], 0, scale[1], 0, 0 , rotateTime);
		scaleUp.AdjustAnimationStartParam();
		add(scaleUp);
		
		AnimationTranslate scaleDown = new AnimationTranslate(animScale, (byte)0, scale[1], 0, scale[0], 0, rotateTime , rotateTime+rotateTime);
		add(scaleDown);

		scaleDown.setAnimationEndListener(new AnimationEndListener() {
			@Override
			public void onActionEndEvent() {
				// Input is accepted again only once the shrink ends.
				game_state = game_state_desc_select;
			}
		});
	}
	
	@Override
	protected Level perform() throws Exception {
		// Order matters: resources first, then initData sets self and level_state, then the
		// fade-in blocks until it ends. Only after that can the mutation start.
		LoadData(null);
		initData(null);

		levelFadeIn();
		
		// Country indices 0, 1 and 2 use their own difficulty arrays; any other index plays no
		// mutation. Only the first flagged campaign is animated. Its flag is cleared and saved
		// before the animation starts, so it plays once even if the screen is left early.
		switch (DataManager.instance.getCountryIndex()) {
		case 0:
			for (int i = 0; i < DataManager.instance.shu_difficulty_changes.length; ++ i) {
				if (DataManager.instance.shu_difficulty_changes[i]) {
					mutatingIndex = i;
					preDifficulty = DataManager.instance.shu_passed_difficulties_pre[i];
					renderDifficulty = preDifficulty;
					newDifficulty = DataManager.instance.shu_passed_difficulties[i];
					DataManager.instance.shu_difficulty_changes[i] = false;
					DataManager.instance.saveGameConfigData();
					initMutating();
					break;
				}
			}

			break;
		case 1:
			for (int i = 0; i < DataManager.instance.wei_difficulty_changes.length; ++ i) {
				if (DataManager.instance.wei_difficulty_changes[i]) {
					mutatingIndex = i;
					
					preDifficulty = DataManager.instance.wei_passed_difficulties_pre[i];
					renderDifficulty = preDifficulty;
					newDifficulty = DataManager.instance.wei_passed_difficulties[i];
					DataManager.instance.wei_difficulty_changes[i] = false;
					DataManager.instance.saveGameConfigData();
					initMutating();
					break;
				}
			}
			
			break;
		case 2:
			for (int i = 0; i < DataManager.instance.wu_difficulty_changes.length; ++ i) {
				if (DataManager.instance.wu_difficulty_changes[i]) {
					mutatingIndex = i;
					
					preDifficulty = DataManager.instance.wu_passed_difficulties_pre[i];
					renderDifficulty = preDifficulty;
					newDifficulty = DataManager.instance.wu_passed_difficulties[i];
					DataManager.instance.wu_difficulty_changes[i] = false;
					DataManager.instance.saveGameConfigData();
					initMutating();
					break;
				}
			}
			
			break;
		}
	
		// The inner loop draws frames at sync(40L) until a release hit sets hasInput or something
		// sets levelExit. doNormalKey is polled on every frame.
		while (true) {
			hasInput = false;
			while ( ! hasInput && ! levelExit) {
				update();
				move_Page();
				coord_index++;
				sync(40L);
		        doNormalKey();
			}
			doKeyEvent();
			// Going to the country screen fades out and returns it without calling dispose.
			if (goCountry) {
				levelFadeOut();
				return new LCcountry();
			}
			if (levelExit) {
				break;
			}
			// Clears the handled focus and key state so the next pass waits for fresh input.
			focusReset();
		}
		
		levelFadeOut();
		dispose();
		
		return null;
	}
	
	public void move_Page() {
		// Scrolls 12 pixels per frame. 0 to -200 takes 17 frames, since 16 steps reach -192 and
		// the 17th is clamped at -200.
		if (isCrossPage_Up && move_y > -200) {
				move_y -= 12;
				if (move_y <= -200) {
					move_y = -200;
					isCrossPage_Up = false;
					// Reaching page 1 selects campaign 4 only if the hero is bought; otherwise the
					// selected campaign stays as it was. Either way the mode goes back to campaign
					// mode and the honor hides at once.
					if (DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]) {
						currentCampaign = 4;
					} 
					currentCampaignMode = mode_campaign;
					animTopHonor.setAlpha(0);
				}
		} else if (isCrossPage_Down && move_y < 0) {
				move_y += 12;
				if (move_y >= 0) {
					move_y = 0;
					currentCampaign = 0;
					isCrossPage_Down = false;
					currentCampaignMode = mode_campaign;
					animTopHonor.setAlpha(0);
				}
		}
	}
	
	private void levelFadeIn(){
		// Drops any pending animations. The loop then runs frames until the end listener clears
		// fadingIn, and only after that does the screen accept taps.
		animController.clear();
		long logoFadeIn = 350;

		AnimationAlpha fadeIn = new AnimationAlpha(LCampaign.self, 0, 255, 0, (int)logoFadeIn);
		
		add(fadeIn);
		fadeIn.AdjustAnimationStartParam();
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			
			@Override
			public void onActionEndEvent() {
				fadingIn = false;
			}
		});
		
		fadingIn = true;
		
		while(fadingIn){
			update();
	        sync(40L);
		}
		
		game_state = game_state_desc_select;
	}
	
	private void levelFadeOut(){
		// Blocks in the same way as levelFadeIn but leaves game_state as it is.
		animController.clear();
		long logoFadeIn = 350;

		AnimationAlpha fadeIn = new AnimationAlpha(LCampaign.self, 255, 0, 0, (int)logoFadeIn);
		
		add(fadeIn);
		fadeIn.setAnimationEndListener(new AnimationEndListener() {
			
			@Override
			public void onActionEndEvent() {
				fadingOut = false;
			}
		});
		
		fadingOut = true;
		
		while(fadingOut){
			update();
	        sync(40L);
		}
	}
	
	private void update() {
		try {
			// Advances all animations by one step of 1.0. An exception is printed so the frame
			// loops keep running.
			update(updator.update(1.0f));
			frames++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void paint(Graphics g) {

		// Nothing is drawn until initData has finished, because the draw code needs self, the
		// dictionary and animTopHonor.
		if (level_state == 4) {
			UT.clearCanvas(g, 0, 0, 0);
			try {
				onDraw(g);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}
	
	private void onDraw(Graphics g) {
		// Draw order sets layering: background, frame, number card, panels, start button, campaign
		// list, header, mode or buy buttons, honor, then the back button on top.
		switch (game_state) {
		case game_state_fade_in:
		case game_state_desc_select:

			
			LMain.campaign_animations[currentCampaign+3].paint( g, LCampaign.self, 0, campaign_coord[17][0], campaign_coord[17][1] );	
			LMain.campaign_animations[0].paint( g, LCampaign.self,0,0,0 );
			//render param card.
			for(int i=0;i<ConstGame.campaign_init_param[DataManager.instance.getCountryIndex()][0].length;i++){
				// In free mode the second number of the card is drawn as the string "@#" instead
				// of its value.
				if(currentCampaignMode == mode_free && i == 1){
					dictAtrribute_white.drawString(g, LCampaign.self, "@#", campaign_coord[i + 18][0], campaign_coord[i + 18][1], 2, 2);
				}else{
					dictAtrribute_white.drawString(g, LCampaign.self, Integer.toString(ConstGame.campaign_init_param[DataManager.instance.getCountryIndex()][currentCampaign][i]), 
							campaign_coord[i + 18][0], campaign_coord[i + 18][1], 2, 2);
				}
			}		
		
			LMain.animations[115].paint( g, LCampaign.self, 0,0,0 );
			LMain.animations[115].paint( g, LCampaign.self, 0,0,320, 
					1,
					36);
			
			// Frame 1 is the pressed look while the pointer is on start.
			LMain.campaign_animations[1].paint( g, LCampaign.self,curMouseFocus == focus_start_game ? 1 : 0,campaign_coord[0][0],campaign_coord[0][1] );
			
			// The label on the start button depends on the mode. During a mutation the mode is not
			// checked and animation 176 is always used.
			if(currentCampaignMode == mode_free){
				LMain.animations[41].paint(g, LCampaign.self, DataManager.instance.getLanIndex(), campaign_coord[0][0] + campaign_coord[1][0], campaign_coord[0][1]+campaign_coord[1][1]);
			}else{
				LMain.animations[176].paint(g, LCampaign.self, DataManager.instance.getLanIndex(), campaign_coord[0][0] + campaign_coord[1][0], campaign_coord[0][1]+campaign_coord[1][1]);
			}
			
			 // Page 1 without the hero gets an extra overlay, and the mode buttons are replaced by
			 // the buy button.
			 if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] && cur_page == 1){
				 LMain.campaign_animations[10].paint( g, LCampaign.self, 0,campaign_coord[17][0], campaign_coord[17][1] );
			 }	
			 renderCampaigns(g);
			
			LMain.animations[180].paint( g, LCampaign.self, DataManager.instance.getLanIndex(),campaign_coord[13][0],campaign_coord[13][1] );
			
			if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] && cur_page == 1){
				
				renderBuy(g);
			}else{
				renderModes(g);
			}
			
			animTopHonor.render(g, LCampaign.self);
			
			LMain.animations[166].paint( g, LCampaign.self,0,bag_coord[23][0],bag_coord[23][1] );
			LMain.animations[120].paint( g, LCampaign.self,curMouseFocus== focus_back ? 1 : 0,setting_coord[10][0],setting_coord[10][1] );
			
			break;
		
		case game_state_mutating:
				
				LMain.campaign_animations[currentCampaign+3].paint( g, LCampaign.self, 0, campaign_coord[17][0], campaign_coord[17][1] );	
				LMain.campaign_animations[0].paint( g, LCampaign.self,0,0,0 );
				//render param card.
				for(int i=0;i<ConstGame.campaign_init_param[DataManager.instance.getCountryIndex()][0].length;i++){
					if(currentCampaignMode == mode_free && i == 1){
						dictAtrribute_white.drawString(g, LCampaign.self, "@#", campaign_coord[i + 18][0], campaign_coord[i + 18][1], 2, 2);
					}else{
						dictAtrribute_white.drawString(g, LCampaign.self, Integer.toString(ConstGame.campaign_init_param[DataManager.instance.getCountryIndex()][currentCampaign][i]), 
								campaign_coord[i + 18][0], campaign_coord[i + 18][1], 2, 2);
					}
				}		
			
				LMain.animations[115].paint( g, LCampaign.self, 0,0,0 );
				LMain.animations[115].paint( g, LCampaign.self, 0,0,320, 
						1,
						36);
				
				LMain.campaign_animations[1].paint( g, LCampaign.self,curMouseFocus == focus_start_game ? 1 : 0,campaign_coord[0][0],campaign_coord[0][1] );
				
				LMain.animations[176].paint(g, LCampaign.self, DataManager.instance.getLanIndex(), campaign_coord[0][0] + campaign_coord[1][0], campaign_coord[0][1]+campaign_coord[1][1]);
				
				 if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] && cur_page == 1){
					 LMain.campaign_animations[10].paint( g, LCampaign.self, 0,campaign_coord[17][0], campaign_coord[17][1] );
				 }	
				 renderMutatingCampaigns(g);
				
				LMain.animations[180].paint( g, LCampaign.self, DataManager.instance.getLanIndex(),campaign_coord[13][0],campaign_coord[13][1] );
				
				if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] && cur_page == 1){
					renderBuy(g);
				}else{
					renderModes(g);
				}
					
			
				animTopHonor.render(g, LCampaign.self);
				
				LMain.animations[166].paint( g, LCampaign.self,0,bag_coord[23][0],bag_coord[23][1] );
				LMain.animations[120].paint( g, LCampaign.self,curMouseFocus== focus_back ? 1 : 0,setting_coord[10][0],setting_coord[10][1] );
				
				// Fireworks are drawn only in the mutating state, on top of everything else.
				renderFireworks(g);				
			
			break;
		}
	}
	
	private void fireFireworks(int x, int y){
		fireworks = new AnimatableObject();
		fireworkIndex = new AnimatableObject();
		// Launch delay is 0..500, and horizontal speed is -0.025..0.025. Vertical speed is
		// sqrt(2·a·h) for the same acceleration a passed below and a random h of 50..150, scaled
		// to 40% and negated upward.
		int beginTime = UT.randomInt(0, 500);
		float vx = UT.randomInt(-25, 25)/1000.0f;
		float vy = -(float)Math.sqrt(2 * UT.randomInt(50, 150) * 0.0001088889f);
		vy *= 0.4f;
		int fireTime = UT.randomInt(LAccount.fireworkTime, LAccount.fireworkTime+400);
				
		AnimationTranslate blinkTran = new AnimationTranslate(fireworks, x, y, vx, vy, 0, 0.0001088889f, beginTime , beginTime + fireTime);
		blinkTran.AdjustAnimationStartParam();
		add(blinkTran);
		
		// The frame index runs from 0 to 8 over the same span as the flight. Each call replaces
		// the previous firework objects.
		AnimationTranslate indexTran = new AnimationTranslate(fireworkIndex, (byte)0, 0, 0, 8, 0, beginTime , beginTime + fireTime);
		indexTran.AdjustAnimationStartParam();
		add(indexTran);
	}
	
	private void renderFireworks(Graphics g){
		// Nothing is drawn until fireFireworks has run at least once.
		if(fireworkIndex != null){
			LMain.animations[207].paint(g, fireworkIndex.getX(), fireworks.getX(), fireworks.getY()+move_y, 0, 3);
		}
	}
	
	private void focusReset() {
		mouseFocus = -1;
		keyReset();
	}
	
	
	protected int getFocus(int x, int y) {
		Trace.println("isCampaignOpen(4)|cur_page|DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]"+isCampaignOpen(4)+"|"+cur_page+"|"+DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]+"1");
		int focus = -1;

		// While exiting, every point misses. The current focus is reset here, so a failed hit also
		// clears the pressed highlight.
		if (levelExit) {
			focus = curMouseFocus = -1;
		} else {
			curMouseFocus = -1;

			switch (game_state) {
			case game_state_desc_select:
				// The hit tests run in order and the first match wins. Tile tests add move_y so
				// they follow the scroll, while buttons outside the list do not.
				if ( UT.isIn( x, y, setting_coord[10][0], setting_coord[10][1],ConstAnimation.matrix_list[120][0][0][0],ConstAnimation.matrix_list[120][0][0][1], 50, 50) ) {
					curMouseFocus = focus_back;
				}else if (UT.isIn(x, y, campaign_coord[0][0], campaign_coord[0][1],
						ConstAnimation.campaign_matrix_list[1][0][0][0],ConstAnimation.campaign_matrix_list[1][0][0][1], 50, 10)) {
					// Start responds on page 1 only when the hero is bought.
					if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]){
						if(cur_page == 0){
							curMouseFocus = focus_start_game;
						}else{
							curMouseFocus = -1;
						}
					}else{
						curMouseFocus = focus_start_game;
					}
				} else if (UT.isIn(x, y, campaign_coord[2][0],campaign_coord[2][1]+move_y,ConstAnimation.matrix_list[177][0][0][0],ConstAnimation.matrix_list[177][0][0][1], 50, 50)) {
					// Campaigns 0–3 respond only on page 0 and must be open.
					if(isCampaignOpen(0) && cur_page == 0){
				 		curMouseFocus = focus_campaign_0;
					}
				} else if (UT.isIn(x, y, campaign_coord[3][0],campaign_coord[3][1]+move_y,ConstAnimation.matrix_list[177][0][0][0],ConstAnimation.matrix_list[177][0][0][1], 50, 10)) {
					if(isCampaignOpen(1) && cur_page == 0){
						curMouseFocus = focus_campaign_1;
					}
				} else if (UT.isIn(x, y, campaign_coord[4][0],campaign_coord[4][1]+move_y,ConstAnimation.matrix_list[177][0][0][0],ConstAnimation.matrix_list[177][0][0][1], 50, 10)) {
					if(isCampaignOpen(2) && cur_page == 0){
				 		curMouseFocus = focus_campaign_2;
					}
				} else if (UT.isIn(x, y, campaign_coord[5][0],campaign_coord[5][1]+move_y,ConstAnimation.matrix_list[177][0][0][0],ConstAnimation.matrix_list[177][0][0][1], 50, 10)) {
					if(isCampaignOpen(3) && cur_page == 0){
						curMouseFocus = focus_campaign_3;
					}
				} else if (UT.isIn(x, y, campaign_coord[6][0],campaign_coord[6][1]+move_y,ConstAnimation.matrix_list[177][0][0][0],ConstAnimation.matrix_list[177][0][0][1], 50, 10)) {
					// Campaigns 4–6 respond only on page 1, and only once the hero is bought.
					if(isCampaignOpen(4) && cur_page == 1 && DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]){
				 		curMouseFocus = focus_campaign_4;
					}
				} else if (UT.isIn(x, y, campaign_coord[7][0],campaign_coord[7][1]+move_y,ConstAnimation.matrix_list[177][0][0][0],ConstAnimation.matrix_list[177][0][0][1], 50, 10)) {
					if(isCampaignOpen(5) && cur_page == 1 && DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]){
						curMouseFocus = focus_campaign_5;
					}
				} else if (UT.isIn(x, y, campaign_coord[8][0],campaign_coord[8][1]+move_y,ConstAnimation.matrix_list[177][0][0][0],ConstAnimation.matrix_list[177][0][0][1], 50, 10)) {
					if(isCampaignOpen(6) && cur_page == 1 && DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]){
						curMouseFocus = focus_campaign_6;
					}
				} else if(UT.isIn(x,y, campaign_coord[14][0], campaign_coord[14][1], ConstAnimation.matrix_list[181][0][0][0],ConstAnimation.matrix_list[181][0][0][1], 50, 10)){
					// The first mode button is disabled on page 1 without the hero, where it is
					// not drawn as a live button.
					if(isCampaignModeOpen(currentCampaign) && (DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] || cur_page != 1)){
						curMouseFocus = focus_campaign_mode;
					}
				}else if(UT.isIn(x,y, campaign_coord[15][0], campaign_coord[15][1], ConstAnimation.matrix_list[181][0][0][0],ConstAnimation.matrix_list[181][0][0][1], 50, 50)){
					// The second mode slot doubles as the buy button on page 1 without the hero;
					// otherwise it selects free mode if that mode is open.
					if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] && cur_page == 1){
					 	curMouseFocus = foucs_buy_guanyuzhuan;
					}else if(isFreeModeOpen(currentCampaign)){
						
						curMouseFocus = focus_free_mode;					
				 	}
				} 
				break;
			}
			focus = curMouseFocus;
		}
		return focus;
	}
	
	@Override
	protected boolean pointerPressed(int x, int y){
		// A press only records the point and focus for drag paging and highlighting. Only a
		// release with a hit triggers an action.
		isReleased = false;
		cur_point[0] = x;
		cur_point[1] = y;
		mouseFocus = getFocus(x, y);
		pressedFocus = mouseFocus;

		return true;
	}
	
	private void renderMutatingCampaigns(Graphics g){
		// The two panels behind the list scroll with move_y. Their frames are the language index
		// and the language index plus 3.
		LMain.campaign_animations[13].paint(g, LCampaign.self, DataManager.instance.getLanIndex()+0, campaign_coord[21][0], campaign_coord[21][1] + move_y);
		LMain.campaign_animations[13].paint(g, LCampaign.self, DataManager.instance.getLanIndex()+3, campaign_coord[22][0], campaign_coord[22][1] + move_y);
		for(int campaign = 0; campaign < MAX_LEVEL; campaign++){
			int backIndex = 0;
			
			// backIndex is 0 for a locked tile, 1 for an open one and 2 for a highlighted one.
			// While a tile is pressed, the highlight follows the press, and tiles 4–6 without the
			// hero show as locked. Otherwise the selected campaign is highlighted, so
			// currentCampaign 1 gives tile 1 frame 2.
			if(mouseFocus >= 2 && mouseFocus <= 8){
				if(isCampaignOpen(campaign)){
					if(campaign > 3 && !DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]){
						backIndex = 0;
					}else{
						if(mouseFocus == campaign + focus_campaign_0){
							backIndex = 2;
						}else{
							backIndex = 1;
						}
					}
				}else{
					backIndex = 0;
				}
			}else{
				if(isCampaignOpen(campaign)){
					if(currentCampaign+ 2 == campaign+focus_campaign_0){
						backIndex = 2;
					}else{
						backIndex = 1;
					}
				}else{
					backIndex = 0;
				}
			}
			
			
				
			LMain.campaign_animations[14].paint(g, LCampaign.self, backIndex, campaign_coord[campaign + 2][0],campaign_coord[campaign + 2][1] + move_y);

			renderMutatingRabbit(g, campaign);
			
			if(campaign == 4){
				// Campaign 4's label also needs the hero. A locked label uses the second half of
				// the language's frames, so with 14 frames a locked campaign 3 uses frame 7 + 3 =
				// 10.
				LMain.campaign_animations[2].paint(g, LCampaign.self, 
						isCampaignOpen(campaign) && DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] ? campaign : campaign_matrix_list[2][DataManager.instance.getLanIndex()].length/2 + campaign, 
								campaign_coord[campaign + 2][0] + matrix_list[177][0][0][0]/2 ,campaign_coord[campaign + 2][1] + campaign_coord[9][1] + move_y,
							0, 17);
			}else{
				LMain.campaign_animations[2].paint(g, LCampaign.self, isCampaignOpen(campaign) ? campaign : campaign_matrix_list[2][DataManager.instance.getLanIndex()].length/2 + campaign, 
					campaign_coord[campaign + 2][0] + matrix_list[177][0][0][0]/2 ,campaign_coord[campaign + 2][1] + campaign_coord[9][1] + move_y,
					0, 17);
			}
		}
		LMain.campaign_animations[11].paint(g, LCampaign.self, 0,0,0	);
		// The bounce offset moves the up arrow on page 0 and the down arrow on page 1; the other
		// arrow stays still.
		LMain.campaign_animations[12].paint(g, LCampaign.self,0,campaign_coord[23][0],campaign_coord[23][1] - (cur_page == 0 ? coord[coord_index % (MAX_LEVEL -1)] : 0));
		LMain.campaign_animations[12].paint(g, LCampaign.self,1,campaign_coord[24][0],campaign_coord[24][1] + (cur_page == 1 ? coord[coord_index % (MAX_LEVEL -1)] : 0));
		if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] && cur_page == 1){
			 LMain.campaign_animations[15].paint( g, LCampaign.self, DataManager.instance.getLanIndex(),campaign_coord[26][0], campaign_coord[26][1] );
		}
	}
	
	private void renderCampaigns(Graphics g){
		LMain.campaign_animations[13].paint(g, LCampaign.self, DataManager.instance.getLanIndex()+0, campaign_coord[21][0], campaign_coord[21][1] + move_y);
		LMain.campaign_animations[13].paint(g, LCampaign.self, DataManager.instance.getLanIndex()+3, campaign_coord[22][0], campaign_coord[22][1] + move_y);
		for(int campaign = 0; campaign < MAX_LEVEL; campaign++){
			int backIndex = 0;
			
			if(mouseFocus >= 2 && mouseFocus <= 8){
				if(isCampaignOpen(campaign)){
					if(campaign > 3 && !DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()]){
						backIndex = 0;
					}else{
						if(mouseFocus == campaign + focus_campaign_0){
							backIndex = 2;
						}else{
							backIndex = 1;
						}
					}
				}else{
					backIndex = 0;
				}
			}else{
				if(isCampaignOpen(campaign)){
					if(currentCampaign+ 2 == campaign+focus_campaign_0){
						backIndex = 2;
					}else{
						backIndex = 1;
					}
				}else{
					backIndex = 0;
				}
			}
			
			
				
			LMain.campaign_animations[14].paint(g, LCampaign.self, backIndex, campaign_coord[campaign + 2][0],campaign_coord[campaign + 2][1] + move_y);

			// During the fade-in the mutating rabbit still shows its old difficulty, so the change
			// is not seen before the animation reveals it.
			switch (game_state) {
			case game_state_fade_in://初次进入关卡选择页面
				if(mutatingIndex == campaign){
					LMain.animations[213].paint(g, LCampaign.self, getPassed_difficulties_pre(DataManager.instance.getCountryIndex(), campaign), this.rabbitCoord[campaign][0], this.rabbitCoord[campaign][1]+move_y);
				}else{
					LMain.animations[213].paint(g, LCampaign.self, getPassed_difficulties(DataManager.instance.getCountryIndex(), campaign), this.rabbitCoord[campaign][0], this.rabbitCoord[campaign][1]+move_y);
				}
				break;
			default:
				LMain.animations[213].paint(g, LCampaign.self, getPassed_difficulties(DataManager.instance.getCountryIndex(), campaign), this.rabbitCoord[campaign][0], this.rabbitCoord[campaign][1]+move_y);
				break;
			}
			
			if(campaign == 4){
				LMain.campaign_animations[2].paint(g, LCampaign.self, 
						isCampaignOpen(campaign) && DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] ? campaign : campaign_matrix_list[2][DataManager.instance.getLanIndex()].length/2 + campaign, 
								campaign_coord[campaign + 2][0] + matrix_list[177][0][0][0]/2 ,campaign_coord[campaign + 2][1] + campaign_coord[9][1] + move_y,
							0, 17);
			}else{
				LMain.campaign_animations[2].paint(g, LCampaign.self, isCampaignOpen(campaign) ? campaign : campaign_matrix_list[2][DataManager.instance.getLanIndex()].length/2 + campaign, 
					campaign_coord[campaign + 2][0] + matrix_list[177][0][0][0]/2 ,campaign_coord[campaign + 2][1] + campaign_coord[9][1] + move_y,
					0, 17);
			}
			 
		}
		LMain.campaign_animations[11].paint(g, LCampaign.self, 0,0,0	);
		LMain.campaign_animations[12].paint(g, LCampaign.self,0,campaign_coord[23][0],campaign_coord[23][1] - (cur_page == 0 ? coord[coord_index % (MAX_LEVEL -1)] : 0));
		LMain.campaign_animations[12].paint(g, LCampaign.self,1,campaign_coord[24][0],campaign_coord[24][1] + (cur_page == 1 ? coord[coord_index % (MAX_LEVEL -1)] : 0));
		if(!DataManager.instance.isBuyHero[DataManager.instance.getCountryIndex()] && cur_page == 1){
			 LMain.campaign_animations[15].paint( g, LCampaign.self, DataManager.instance.getLanIndex(),campaign_coord[26][0], campaign_coord[26][1] );
		}
	}
	
	public void renderBuy(Graphics g){
		// The buy button sits in the second mode slot and always uses frame 2. Its label is drawn
		// 7 pixels left of the usual label offset.
		LMain.animations[181].paint(g, LCampaign.self, 2, campaign_coord[15][0], campaign_coord[15][1]);
		LMain.animations[279].paint(g, LCampaign.self, DataManager.instance.getLanIndex(), campaign_coord[15][0] + campaign_coord[16][0]-7, campaign_coord[15][1]+campaign_coord[16][1]);
	}
	
	private void renderModes(Graphics g){
		
		/*** 模式1按钮 ***/
		int backIndex = 0;
		// Same frame rule as the tiles. While a mode button is pressed, the highlight follows the
		// press. Otherwise currentCampaignMode + 9 gives the focus code of the selected mode, so
		// campaign mode 0 matches focus_campaign_mode 9.
		if(mouseFocus >= focus_campaign_mode && mouseFocus <= focus_free_mode){
			if(isCampaignModeOpen(currentCampaign)){
				if(mouseFocus == focus_campaign_mode){
					backIndex = 2;
				}else{
					backIndex = 1;
				}
			}else{
				backIndex = 0;
			}
		}else{
			if(isCampaignModeOpen(currentCampaign)){
				if(currentCampaignMode + 9 == focus_campaign_mode){
					backIndex = 2;
				}else{
					backIndex = 1;
				}
			}else{
				backIndex = 0;
			}
		}	
		
		LMain.animations[181].paint(g, LCampaign.self, backIndex, campaign_coord[14][0],campaign_coord[14][1]);
		
		// Label frame is language*2 + mode, moved to the second half of the frames when that mode
		// is closed. For example, language 1 with campaign mode open uses frame 2.
		LMain.animations[182].paint(g, LCampaign.self, 
				(isCampaignModeOpen(currentCampaign) ? DataManager.instance.getLanIndex() * 2 + 0 : DataManager.instance.getLanIndex() * 2 + 0 + matrix_list[182][0].length/2), 
				campaign_coord[14][0] + campaign_coord[16][0], campaign_coord[14][1]+campaign_coord[16][1]);

		/*** 模式2按钮 ***/
		backIndex = 0;
		if(mouseFocus >= focus_campaign_mode && mouseFocus <= focus_free_mode){
			if(isFreeModeOpen(currentCampaign)){
				if(mouseFocus == focus_free_mode){
					backIndex = 2;
				}else{
					backIndex = 1;
				}
			}else{
				backIndex = 0;
			}
		}else{
			if(isFreeModeOpen(currentCampaign)){
				if(currentCampaignMode + 9 == focus_free_mode){
					backIndex = 2;
				}else{
					backIndex = 1;
				}
			}else{
				backIndex = 0;
			}
		}	
		
		LMain.animations[181].paint(g, LCampaign.self, backIndex, campaign_coord[15][0],campaign_coord[15][1]);
		// The free mode label uses the odd frame, so language 1 with free mode open uses frame 3.
		LMain.animations[182].paint(g, LCampaign.self, 
				isFreeModeOpen(currentCampaign) ? DataManager.instance.getLanIndex() * 2 + 1 : DataManager.instance.getLanIndex() * 2 + 1 + matrix_list[182][0].length/2, 
						campaign_coord[15][0] + campaign_coord[16][0], campaign_coord[15][1]+campaign_coord[16][1]);		

	}
	
	@Override
	protected boolean pointerDragged(int x, int y)
	{
		isReleased = false;
		// Each drag event can change the page, and then the calling thread sleeps for 80 ms before
		// returning.
		movePage(x, y);
		
	    try{
            Thread.sleep(80);  
        }
        catch(InterruptedException ie){
    		ie.printStackTrace();
        }  
		return true;
	}
	
	public void movePage(int x, int y) {
		// Only a drag that began in x 1..190 and y 50..320 and is still held pages. A move of more
		// than 20 pixels upward goes to page 1, and one of more than 20 pixels downward goes to
		// page 0. For example, a press at y 200 dragged to y 170 gives 30 and pages up.
		if (cur_point[0] > 0 && cur_point[0] <= 190
				&& cur_point[1] >= 50 && cur_point[1] <= 320
				&& !isReleased) {
			if (cur_point[1] - y > 20) {
				// A drag against a scroll still running is ignored, and the page is set only if it
				// would change.
				if (!isCrossPage_Down) {
					if (cur_page < 1) {
						cur_page = 1;
						
						isCrossPage_Up= true;
					}
				}			
			} else if (cur_point[1] - y < (-20)) {
				if (!isCrossPage_Up) {
					if (cur_page > 0) {
						cur_page = 0;
						
						isCrossPage_Down = true;
					}
				}
			}
		}
	}
	
	@Override
	protected boolean pointerReleased(int x, int y) {
		isReleased = true;
		
		cur_point[0]=0;
		cur_point[1]=0;
		
		// The action follows what lies under the release point, whatever was pressed. A miss
		// returns false and leaves the loop waiting.
		mouseFocus = getFocus(x, y);
		curMouseFocus = -1;
		if (mouseFocus >= 0) {
			hasInput = true;
			return true;
		}
		return false;
	}
	
	private int getPassed_difficulties_pre(int countryIndex, int index){
		// Country 1 and 2 have their own arrays; any other index falls back to the country 0
		// arrays.
		switch (countryIndex) {
		case 1:
			return DataManager.instance.wei_passed_difficulties_pre[index];
		case 2:
			return DataManager.instance.wu_passed_difficulties_pre[index];
		default:
			return DataManager.instance.shu_passed_difficulties_pre[index];
		}
	}
	
	private int getPassed_difficulties(int countryIndex, int index){
		switch (countryIndex) {
		case 1:
			return DataManager.instance.wei_passed_difficulties[index];
		case 2:
			return DataManager.instance.wu_passed_difficulties[index];
		default:
			return DataManager.instance.shu_passed_difficulties[index];
		}
	}
	
	private int getMax_wave(int countryIndex, int index){
		switch (countryIndex) {
		case 1:
			return DataManager.instance.wei_game_free_top_waves[index];
		case 2:
			return DataManager.instance.wu_game_free_top_waves[index];
			default:
			return DataManager.instance.shu_game_free_top_waves[index];
		}
	}

	/**
	 * Only alpha is real state. Position stays at 0,0 and scale at 1, and the setters ignore their
	 * arguments, so animations can change only the fade.
	 */
	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public int getX() {
		return 0;
	}

	@Override
	public int getY() {
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public void setX(int x) {
		
	}

	@Override
	public void setY(int y) {
		
	}

	@Override
	public float getScaleX() {
		return 1.0f;
	}

	@Override
	public float getScaleY() {
		return 1.0f;
	}

	@Override
	public void setScaleX(float scaleX) {
		
	}

	@Override
	public void setScaleY(float scaleY) {
		
	}
}
