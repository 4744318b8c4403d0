/*
 * Runs the title screen and main menu as a blocking Level: perform() loads resources, plays the
 * title music, then loops on frame updates until a tap or the return key, acts on the choice, and
 * repeats until it returns the next Level. Screen flow is a chain of states advanced by
 * animation-end listeners: logo fade-in, tap prompt, background slide, shake, word slide-in, then
 * the choosable menu. Menu items run other levels nested through perform(child), with a fade-out,
 * resource release, reload and fade-in around each call. The inner LDialog is a modal yes/no
 * dialog that reports the player's choice through the static dialogFocus field.
 */
package game.ui;

import com.quadalio.ThreeKTD.Hero;
import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;
import com.openfeint.api.ui.Dashboard;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;
import engine.components.AnimationTranslate;
import engine.components.KAnimationSet;
import engine.components.KShake;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.Trace;
import game.tool.UT;

public class LMenu extends Level implements Animatable, Const {
    /**
     * Values of game_state. Listeners move it forward in this order. On a return visit, initData
     * jumps straight to game_state_menu_choose.
     */
    private static final int game_state_logo_fade_in = 0;
    private static final int game_state_logo_tip_to_start = 1;
    private static final int game_state_logo_fade_out = 2;
    private static final int game_state_menu_fade_in = 3;
    private static final int game_state_menu_part_slide_in = 4;
    private static final int game_state_menu_shake = 5;
    private static final int game_state_menu_word_slide_in = 6;
    private static final int game_state_menu_choose = 7;
    /**
     * Set by the return key or by an action that leaves the menu. It ends perform's input loop and
     * sends perform into its exit branch.
     */
    protected boolean levelExit = false;
    /**
     * Item committed on pointer release. doKeyEvent and blink read it, and focusReset clears it to
     * -1 before the next pass.
     */
    private int mouseFocus = -1;
    /**
     * Loading stage from 1 to 4. paint draws only once initData has set it to 4.
     */
    private byte level_state = 1;
    /**
     * Set by pointerReleased when the release lands on an item. Until then, perform's inner loop
     * keeps updating frames.
     */
    private boolean hasInput = false;
    private byte type;
    private int game_state = 0;
    /**
     * When true, initData plays the logo sequence. When false, the menu is built already in place.
     */
    private boolean firstIn = false;
    private byte lan;
    /**
     * Static, so other levels can read it. It is set true when Start is chosen and false when the
     * store or bag is opened.
     */
    public static boolean isCanStartGame = false;
    private final int[] enBuyeOffset = new int[]{-28, 0};
    /**
     * A value of zero or more means the menu was reached from a game, so showFromGame is true and
     * each perform pass acts as a Start tap.
     */
    public int campaignLevel = -1;
    /**
     * Duration of the logo alpha animation in milliseconds, used by logoFadeIn.
     */
    public int logoFadeInTime = 1500;

    private static final String tag = "KLMenu";
    private AnimatableObject animObjBackground;
    private AnimatableObject animObjBackgroundPart2;
    private AnimatableObject[] menuAnimObjWords;
    /**
     * Highlight bar behind the selected word. It is drawn only while selectIndex is 0 or more.
     */
    private AnimatableObject animObjBarSlideIn;
    public static final byte type_login = 1;
    public static final byte type_lobby = 2;
    /**
     * Row currently highlighted, or -1 for none. getFocus writes it, and levelFadeIn clears it.
     */
    private int selectIndex = -1;
    /**
     * Background used by the logo states. Only logoFadeIn creates it.
     */
    private AnimatableObject animObj_background = null;
    private AnimatableObject animObj_tapToStart = null;
    private boolean blinking = true;
    private boolean fadingIn = false;
    private boolean fadingOut = false;
    /**
     * True when leaving toward gameplay. perform then skips its own fade-out, because those paths
     * have already faded.
     */
    private boolean goGame = false;
    /**
     * When true, perform's exit branch resumes from the cached save instead of starting new.
     */
    private boolean continueGame = false;

    /**
     * Static so the inner LDialog can write the button chosen and the menu can read it after
     * perform(confirm) returns. LDialog.focusReset sets it to -1.
     */
    private static int dialogFocus = -1;
    private int fpsCount = 0;

    /**
     * With bounds 5 and 10, frames 5 through 10 inclusive are summed, which is six samples.
     */
    private final int[] accountIndex = {5, 10}; // fps的统计区间；[x, y]为5-10帧之间
    private float fpsAccount = 0.0f; // fps的统计容器
    private int curMouseFocus = -1;
    private static final int focus_start_game = 0;
    private static final int focus_continue_game = 1;
    private static final int focus_market = 2;
    private static final int focus_hero_bag = 3;
    private static final int focus_achievement = 4;
    private static final int focus_setting = 5;
    private static final int focus_help = 6;
    private static final int focus_more = 7;
    private static final int focus_openFeint = 8;
    /**
     * Placement of the Dashboard icon. Drawing and hit-testing both use x = 3 and y = 317 minus
     * ConstAnimation.matrix_list[256][0][0][1].
     */
    private final int[] feintCoord = new int[]{3, 317};
    /**
     * The level's own alpha as an Animatable. Fade animations that target instance change it
     * through setAlpha.
     */
    private int alpha = 255;
    /**
     * Set by both constructors and cleared in dispose. It serves as the Animatable target of the
     * level fades and is passed to render in the choose state.
     */
    public static LMenu instance = null;

    /**
     * A campaignLevel of zero or more makes perform go straight to the Start path on entry.
     */
    public LMenu(boolean firstIn, int campaignLevel) {
        this.firstIn = firstIn;
        instance = this;
        this.campaignLevel = campaignLevel;
    }

    public LMenu(boolean firstIn) {
        this.firstIn = firstIn;
        instance = this;
    }

    @Override
    public void dispose() {
        // Clearing the static reference stops later code from fading or rendering through a
        // disposed menu.
        super.dispose();
        instance = null;
    }


    public void setType(byte type) {
        this.type = type;
    }

    /**
     * Loads the menu's animation indices: the inclusive ranges 109-111, 113 and 196-197, plus 112,
     * 256 and 157. Every path that runs a nested level calls it again after that level returns.
     */
    public static void loadRes() {
        Trace.println("KLMenu.loadRes");

        // bottom
        for (int i = 109; i <= 111; i++) {
            LMain.loadAnimation(i);
        }

        for (int i = 113; i <= 113; i++) {
            LMain.loadAnimation(i);
        }
        // load dialogue res
        for (int i = 196; i <= 197; i++) {
            LMain.loadAnimation(i);
        }

        LMain.loadAnimation(112);
        LMain.loadAnimation(256);
        LMain.loadAnimation(157);
    }

    /**
     * Releases the indices 109-113 and 196-197 before a nested level runs. loadRes must be called
     * again before the menu draws them.
     */
    public static void disposeRes() {
        System.out.println("LMenu.disPoseRes()");


        for (int i = 109; i <= 111; i++) {
            LMain.disposeAnimation(i);
        }

        for (int i = 113; i <= 113; i++) {
            LMain.disposeAnimation(i);
        }
        for (int i = 196; i <= 197; i++) {
            LMain.disposeAnimation(i);
        }

        LMain.disposeAnimation(112);
    }

    /**
     * Only loadRes does real work here. The other lines write trace messages.
     */
    public static void loadGLobalRes() {
        loadRes();
        Trace.println("--begin load KLStore's res");
        Trace.println("--begin load KLBag's res");
        Trace.println("--begin load KLDescription's res");
        Trace.println("--begin load KLCampaign's res");
        Trace.println("--begin load KLCashTrade's res");
        Trace.println("--begin load KLDifficultyChoose's res");
        Trace.println("--begin load KLAchievement's res");
    }

    /**
     * Called from perform with a null progress. It creates the backgrounds and the selection bar,
     * then loads the hero and store tables.
     */
    protected void LoadData(ProgressEx prog) {

        Trace.println("LMenu.loadData:", "");
        level_state = 2;
        loadGLobalRes();
        animObjBackground = new AnimatableObject(109, 0);
        animObjBackgroundPart2 = new AnimatableObject(110, 0);
        animObjBarSlideIn = new AnimatableObject(113, 0);

        Hero.loadTable();
        LStore.loadTable();
    }

    /**
     * Ends at level_state 4, the value paint waits for before drawing anything.
     */
    protected void initData(ProgressEx prog) {

        Trace.println("LMenu.initData", "");
        level_state = 3;
        game_state = game_state_logo_fade_in;
        // First entry plays the animated intro. Otherwise the words are placed at their final
        // spots.
        if (firstIn)// 第一次进入
        {
            logoFadeIn();
        } else {
            // 背面
            animObjBackgroundPart2.setX(480 - ConstAnimation.matrix_list[110][0][0][0]);
            animObjBackgroundPart2.setY(0);

            // 左面的字
            menuAnimObjWords = new AnimatableObject[ConstAnimation.matrix_list[112][DataManager.instance.getLanIndex()].length / 2];

            for (int i = 0; i < menuAnimObjWords.length; i++) {
                menuAnimObjWords[i] = new AnimatableObject(112, i * 2, i * 2 + 1);
                // Row 1 is Continue. It is dimmed to alpha 102 when haveRecord is false.
                if (i == 1 && !haveRecord()) {
                    menuAnimObjWords[i].setAlpha(102);
                }
                menuAnimObjWords[i].setX(menu_word_slide_in[DataManager.instance.getLanIndex()][0][1]);
                menuAnimObjWords[i].setY(menu_word_slide_in[DataManager.instance.getLanIndex()][i + 1][0]);

                // 控制进入新状态
                if (i == menuAnimObjWords.length - 1) {
                    startMenu();
                }
            }
        }
        start();
        level_state = 4;
    }

    private void logoFadeIn() {
        // Widened to long here, then cast back to int for AnimationAlpha.
        long logoFadeIn = logoFadeInTime; // 1500

        animObj_background = new AnimatableObject(109, 0);

        // logo淡入
        AnimationAlpha fadeIn = new AnimationAlpha(animObj_background, 0, 255, 0, (int) logoFadeIn);
        // Without this adjustment, the fade's start time may not align with the current frame
        // clock.
        fadeIn.AdjustAnimationStartParam();
        add(fadeIn);

        // When the logo is fully shown, a repeating tap prompt starts: 255 to 0 over 0-1000 ms,
        // then 0 to 255 over 1000-2000 ms, with repeat mode 1.
        fadeIn.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onActionEndEvent() {
                game_state = game_state_logo_tip_to_start;
                KAnimationSet animSet = new KAnimationSet();
                animObj_tapToStart = new AnimatableObject(111, 0);
                AnimationAlpha quickOut = new AnimationAlpha(animObj_tapToStart, 255, 0, 0, 1000);
                animSet.add(quickOut);
                AnimationAlpha quickIn = new AnimationAlpha(animObj_tapToStart, 0, 255, 1000, 2000);
                animSet.add(quickIn);

                animSet.setRepeatMode(1);
                animController.add(animSet);
            }
        });
    }

    /**
     * Polled once per frame by perform's inner loop. Action 4 ends the menu and releases the sound
     * manager's static state.
     */
    private void doNormalKey() {
        if (action == 4) {
            // Return键
            Trace.println("action b return");
            levelExit = true;
            SoundManager instance = SoundManager.instance;
            SoundManager.disposeStatics();
        }
    }

    /**
     * Flashes the word at mouseFocus twice and fades out the bar, each phase lasting 90 ms. Bar:
     * 255 to 0 over 0-90. Step 0: out 0-90, in 90-180. Step 1: out 180-270, in 270-360. A negative
     * mouseFocus does nothing.
     */
    private void blink() {
        int i = mouseFocus - 0;
        int animTime = 90;
        int blinkTime = 2;

        if (i >= 0) {
            AnimatableObject target = menuAnimObjWords[i];
            int step = 0;
            int animTime2 = animTime * 2;
            AnimationAlpha barFadeOut = new AnimationAlpha(animObjBarSlideIn, 255, 0, step * animTime2, step
                    * animTime2 + animTime);
            if (step == 0) {
                barFadeOut.AdjustAnimationStartParam();
            }
            animController.add(barFadeOut);

            for (step = 0; step < blinkTime; step++) {
                int animTime4 = animTime * 2;
                AnimationAlpha fadeOut = new AnimationAlpha(target, 255, 0, step
                        * animTime4, step * animTime4 + animTime);
                if (step == 0) {
                    fadeOut.AdjustAnimationStartParam();
                }
                animController.add(fadeOut);

                AnimationAlpha fadeIn = new AnimationAlpha(target, 0, 255, step
                        * animTime4 + animTime, step * animTime4 + animTime * 2);
                animController.add(fadeIn);
            }
        }
    }

    @Override
    protected Level perform() throws Exception {

        // Both run synchronously before the music starts, so the first frame already has
        // level_state 4.
        LoadData(null);
        initData(null);

        UT.optimize(); // 优化到极前为止。
        LMain.sound.disposeBGM();
        LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("BGM_Title.mid");
        LMain.sound.playBGM(0);
        while (true) {
            hasInput = false;
            // While coming back from a game, each pass fakes a Start tap instead of waiting for
            // the player.
            if (showFromGame()) {
                // 进入campaign
                hasInput = true;
                mouseFocus = LMenu.focus_start_game;
            }
            // 循环监听
            while (!hasInput && !levelExit) {
                sync(40);
                update(updator.update(1));

                doNormalKey();
            }
            doKeyEvent();
            // 触发生成新Level的点
            if (levelExit) {
                // Start and Continue set goGame and have already faded, so only a plain exit fades
                // here.
                if (!goGame) {
                    levelFadeOut();
                }
                // The menu and all loaded animations are released before the next level is built.
                dispose();
                LMain.disposeAll();
                // If building the resume level throws, control falls through to the goGame branch
                // below, because Continue also sets goGame.
                if (continueGame) {
                    try {
                        Trace.println("KLMenu", "continueGame" + DataManager.instance.cache_using_Hero);
                        return new LLoadingGame(false, DataManager.instance.cache_map_level,
                                DataManager.instance.cache_map_mode, DataManager.instance.cache_using_Hero,
                                DataManager.instance.cache_map_country);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Level result = null;
                if (goGame) {
                    // 进入GAME
                    if (LCampaign.isCampaignMode()) {
                        // 进入campaign模式
                        result = new LCaricature(LCampaign.currentCampaign, LCampaign.isCampaignMode());
                    } else {
                        Trace.println("KLMenu", "goGame=" + DataManager.instance.getHeroType());
                        result = new LLoadingGame(true, LCampaign.currentCampaign, 1, DataManager.instance.getHeroType(), DataManager.instance.getCountryIndex());
                    }
                } else {
                    // 退出
                    Level.exit();
                }
                return result;
            }
            // Clears mouseFocus and the key state so the next pass cannot act on the last choice
            // again.
            focusReset();
        }
    }

    @Override
    public void update(long timeInterval) {
        try {
            switch (game_state) {
                case game_state_logo_fade_in:

                    // 平均FPS
                    fpsCount++;
                    // 每次都累加
                    float fps = UT.getFPS();
                    if ((fpsCount >= accountIndex[0]) && (fpsCount <= accountIndex[1])) {
                        fpsAccount += fps;
                    }
                    // 统计第accountIndex[0] - accountIndex[1]区间的FPS
                    if (fpsCount == accountIndex[1]) {
                        UT.fps = fpsAccount / (accountIndex[1] - accountIndex[0] + 1);
                    }

                    break;
                default:
            }
            // Runs the Level's own update after sampling, which advances the animations.
            super.update(timeInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void paint(Graphics g) {
        if (level_state == 4) {
            UT.clearCanvas(g, 0, 0, 0);
            try {
                onDraw(g);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (showFromGame()) {
                UT.clearCanvas(g, 0, 0, 0);
            }
        }
    }

    public boolean showFromGame() {
        // Returns true for a campaignLevel of 0 or more and false for the default -1.
        return campaignLevel >= 0;
    }

    /**
     * Each state draws only the objects that exist by that point in the intro chain.
     */
    private void onDraw(Graphics g) {
        switch (game_state) {
            case game_state_logo_fade_in:
                animObj_background.render(g);
                // Draws done in this state feed UT's FPS reading, which update samples.
                UT.updateFPS();
                break;

            case game_state_logo_tip_to_start:
            case game_state_logo_fade_out:
                animObj_background.render(g);
                animObj_tapToStart.render(g, 188, 237);
                break;

            case game_state_menu_fade_in:
                animObj_background.render(g);
                break;

            case game_state_menu_part_slide_in:
                animObj_background.render(g);
                animObjBackgroundPart2.render(g);
                break;

            case game_state_menu_shake:
                animObjBackground.render(g);
                animObjBackgroundPart2.render(g);
                break;

            case game_state_menu_word_slide_in:
                animObjBackground.render(g);
                animObjBackgroundPart2.render(g);
                for (int i = 0; i < menuAnimObjWords.length; i++) {
                    menuAnimObjWords[i].render(g);
                }
                break;

            case game_state_menu_choose:
                // 背面
                animObjBackground.render(g, instance);
                // 背面前面的装饰图
                animObjBackgroundPart2.render(g, instance);

                if (selectIndex >= 0) {
                    animObjBarSlideIn.render(g, instance);
                }
                // 左面的字
                for (int i = 0; i < menuAnimObjWords.length; i++) {
                    // The word whose index equals selectIndex is drawn with the selected flag set.
                    menuAnimObjWords[i].render(g, instance, selectIndex == i);
                }

                // Same rectangle that getFocus hit-tests first for focus_openFeint.
                LMain.animations[256].paint(g, this, 0, feintCoord[0], feintCoord[1] - ConstAnimation.matrix_list[256][0][0][1]);
                break;
        }
    }

    /**
     * True only when a save exists and its level is not finished. It decides whether Continue is
     * usable and whether Start asks for confirmation.
     */
    private boolean haveRecord() {
        if (DataManager.instance.gameSaved) {
            if (DataManager.instance.levelFinish) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs once per committed input. In the prompt state any tap starts the slide-in. In the
     * choose state it plays the click sound, then runs the item.
     */
    private void doKeyEvent() {
        switch (game_state) {
            case game_state_logo_tip_to_start: {
                int mouseFocus = this.mouseFocus;

                // getFocus returns focus_start_game for any point in the prompt state, so a tap
                // anywhere starts the intro.
                menuPart2SlideIn();

                break;
            }

            case game_state_menu_choose:
                /*
                 * 所有按钮相关操作
                 */
                switch (mouseFocus) {
                    case focus_start_game:
                    case focus_continue_game:
                    case focus_market:
                    case focus_hero_bag:
                    case focus_achievement:
                    case focus_setting:
                    case focus_help:
                    case focus_more:
                    case focus_openFeint:
                        LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
                        break;
                    default:
                        break;
                }
                switch (mouseFocus) {
                    case focus_openFeint:
                        Dashboard.open();
                        break;
                    case focus_start_game:
                        isCanStartGame = true;
                        // The confirmation is asked only when a resumable save exists and the menu
                        // was not reached from a game.
                        if (haveRecord() && campaignLevel < 0) {
                            try {
                                LDialog confirm = new LDialog(LDialog.index_type_confirm_new_game);
                                confirm.setBackground(this);
                                // Blocks until the dialog's own loop ends. The background is
                                // cleared again afterwards.
                                perform(confirm);
                                confirm.setBackground(null);

                                // dialogFocus is static and written by the inner dialog, so its
                                // value after perform(confirm) returns is the button the player
                                // chose; the back key answers focus_no.
                                if (dialogFocus == LDialog.focus_no) {
                                    // Answering no, or pressing return, leaves the menu untouched
                                    // and skips the fade.
                                    return;
                                }
                                // 重置Hero的goFight属性
                                DataManager.instance.hero_gofight = false;


                                // Starting new drops the save flag, so haveRecord turns false and
                                // Continue is dimmed to match.
                                DataManager.instance.gameSaved = false;

                                // 重设为不亮
                                menuAnimObjWords[1].setAlpha(102);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Fades out, releases the menu's animations, runs the campaign level
                        // (country already joined) or the country level nested, and reloads the
                        // resources afterwards.
                        levelFadeOut();
                        try {
                            if (DataManager.instance.joincountry) {
                                // Clearing campaignLevel stops later perform passes from faking
                                // Start again.
                                campaignLevel = -1;
                                disposeRes();
                                // 已经选择了国家
                                LMenu.this.perform(new LCampaign());
                                loadRes();
                            } else {
                                disposeRes();
                                // 未选择国家
                                LMenu.this.perform(new LCcountry());
                                loadRes();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                        // The nested level leaves LCampaign.goGame set when the player picked a
                        // game. In that case perform's exit branch builds it. Otherwise the menu
                        // fades back in.
                        if (LCampaign.goGame) {
                            levelExit = true;
                            goGame = true;
                        } else {
                            levelFadeIn();
                        }
                        break;
                    // Resuming sets both continueGame and goGame. perform then builds LLoadingGame
                    // from the cached map, mode, hero and country without a second fade.
                    case focus_continue_game:
                        levelFadeOut();
                        continueGame = true;
                        levelExit = true;
                        goGame = true;
                        disposeRes();
                        break;
                    // Store, bag, achievements, settings and help all follow the same pattern:
                    // fade out, release resources, run the level nested, reload and fade in. Here
                    // the fade-in sits inside the try, so an exception skips it.
                    case focus_market:
                        isCanStartGame = false;
                        try {
                            levelFadeOut();
                            disposeRes();
                            // 角色/佣兵/限时打折
                            LMenu.this.perform(new LStore());
                            loadRes();
                            levelFadeIn();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;

                    case focus_hero_bag:
                        levelFadeOut();
                        isCanStartGame = false;
                        try {
                            disposeRes();
                            LMenu.this.perform(new LBag());
                            loadRes();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Placed outside the try, so the bag path fades back in even if LBag
                        // throws.
                        levelFadeIn();
                        break;

                    case focus_achievement:
                        try {
                            levelFadeOut();
                            disposeRes();
                            // 任务
                            LMenu.this.perform(new LAchievement(DataManager.instance.cur_achievement_page));
                            loadRes();
                            levelFadeIn();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;

                    case focus_setting:
                        try {
                            levelFadeOut();
                            disposeRes();
                            // 设置
                            LMenu.this.perform(new LSetting());
                            loadRes();
                            levelFadeIn();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;

                    case focus_help:
                        try {
                            levelFadeOut();
                            disposeRes();
                            // 帮助
                            LMenu.this.perform(new LDescription());
                            loadRes();
                            levelFadeIn();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;

                    case focus_more:
                        // Opens an external store search, then runs LLogo nested. There is no fade
                        // or resource swap, unlike the other items.
                        UT.execUrl("market://search?q=pname:com.quadalio.ThreeKTD");
                        try {
                            LMenu.this.perform(new LLogo());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Runs LDifficultyChoose modally over parent. A loggedMouseFocus of 1, 2 or 3 maps to the same
     * game_difficulty, and any other value, including -1, maps to 1. The raw value is returned, so
     * callers can tell a real choice from none. If perform throws, the logged value is still
     * returned.
     */
    public static int showDifficultyChoice(Level parent) {
        // now show difficulty choose
        LDifficultyChoose difficulty = new LDifficultyChoose();
        try {
            difficulty.setBackground(parent);
            perform(difficulty);
            difficulty.setBackground(null);
            Trace.println("KLMenu.showDifficultyChoice", "loggedMouseFocus:" + difficulty.loggedMouseFocus);
            switch (difficulty.loggedMouseFocus) {
                case 1:
                    LDifficultyChoose.game_difficulty = 1;
                    break;
                case 2:
                    LDifficultyChoose.game_difficulty = 2;
                    break;
                case 3:
                    LDifficultyChoose.game_difficulty = 3;
                    break;
                default:
                    LDifficultyChoose.game_difficulty = 1;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return difficulty.loggedMouseFocus;
    }

    /**
     * Fades the whole menu from alpha 255 to 0 over 350 ms while blink flashes the chosen word. It
     * blocks by running update and sync until the end listener clears fadingOut, so it returns
     * only after that animation ends.
     */
    private void levelFadeOut() {
        // Clearing first stops leftover animations, such as the repeating prompt, from fighting
        // the fade.
        animController.clear();
        blink();

        long logoFadeIn = 350;

        AnimationAlpha fadeIn = new AnimationAlpha(instance, 255, 0, 0, (int) logoFadeIn);
        animController.add(fadeIn);

        fadeIn.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onActionEndEvent() {
                fadingOut = false;
            }
        });

        fadingOut = true;
        while (fadingOut) {
            update(updator.update(1));
            sync(40);
        }
    }

    /**
     * Resetting selectIndex hides the bar while the menu fades back from 0 to 255 over 350 ms.
     * Like levelFadeOut, it blocks until the end listener clears fadingIn.
     */
    private void levelFadeIn() {
        selectIndex = -1;
        animController.clear();

        long logoFadeIn = 350;

        AnimationAlpha fadeIn = new AnimationAlpha(instance, 0, 255, 0, (int) logoFadeIn);
        animController.add(fadeIn);
        fadeIn.AdjustAnimationStartParam();
        fadeIn.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onActionEndEvent() {
                fadingIn = false;
            }
        });

        fadingIn = true;
        while (fadingIn) {

            update(updator.update(1));
            sync(40);
        }
    }

    /**
     * Slides part2 from x 480 to its resting x over 0-400 ms. The end listener starts the shake,
     * continuing the intro chain.
     */
    private void menuPart2SlideIn() {
        game_state = game_state_menu_part_slide_in;

        AnimationTranslate menuPart2 = new AnimationTranslate(animObjBackgroundPart2, (byte) 0, 480, 0,
                480 - ConstAnimation.matrix_list[110][0][0][0], 0, 0, 400);
        menuPart2.AdjustAnimationStartParam();
        animController.add(menuPart2);

        // 平移完毕，开始摇动
        menuPart2.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onActionEndEvent() {
                shake();
            }
        });
    }

    /**
     * Shakes both backgrounds for 200 ms. Only part2's shake has the listener that starts the word
     * slide-in.
     */
    private void shake() {
        game_state = game_state_menu_shake;

        long shakeTime = 200;

        KShake backShake = new KShake(animObjBackground, 0, 0, 0, (int) shakeTime);
        backShake.AdjustAnimationStartParam();
        animController.add(backShake);

        KShake part2Shake = new KShake(animObjBackgroundPart2,
                480 - ConstAnimation.matrix_list[110][0][0][0], 0, 0, (int) shakeTime);
        backShake.AdjustAnimationStartParam();
        animController.add(part2Shake);

        // 摇动完毕，文字滑入
        part2Shake.setAnimationEndListener(new AnimationEndListener() {
            @Override
            public void onActionEndEvent() {
                wordSlideIn();
            }
        });

    }

    /**
     * Builds the words and slides each one from column menu_word_slide_in[lan][0][0] to [0][1] on
     * its row y, staggered by 120 ms. Word 0 runs 0-100 ms and word 2 runs 240-340 ms. Only the
     * last word's end listener enters the choose state.
     */
    private void wordSlideIn() {
        game_state = game_state_menu_word_slide_in;

        menuAnimObjWords = new AnimatableObject[ConstAnimation.matrix_list[112][DataManager.instance.getLanIndex()].length / 2];
        for (int i = 0; i < menuAnimObjWords.length; i++) {
            menuAnimObjWords[i] = new AnimatableObject(112, i * 2, i * 2 + 1);
            if (i == 1 && !haveRecord()) {
                menuAnimObjWords[i].setAlpha(102);
            }

            AnimationTranslate wordAnim = new AnimationTranslate(menuAnimObjWords[i], (byte) 0, menu_word_slide_in[DataManager.instance.getLanIndex()][0][0],
                    menu_word_slide_in[DataManager.instance.getLanIndex()][i + 1][0], menu_word_slide_in[DataManager.instance.getLanIndex()][0][1], menu_word_slide_in[DataManager.instance.getLanIndex()][i + 1][0], i * 120, i * 120 + 100);

            wordAnim.AdjustAnimationStartParam();
            animController.add(wordAnim);
            if (i == menuAnimObjWords.length - 1) {
                wordAnim.setAnimationEndListener(new AnimationEndListener() {
                    @Override
                    public void onActionEndEvent() {
                        Trace.println("---now go game_state_menu_choose", "");
                        startMenu();
                    }
                });
            }
        }
    }

    /**
     * Moves each word to its resting x and row y for the current language. menuAnimObjWords must
     * already exist, which holds after initData's return path or wordSlideIn.
     */
    public void updateLanCoord() {
        for (int i = 0; i < menuAnimObjWords.length; i++) {
            menuAnimObjWords[i].setX(menu_word_slide_in[DataManager.instance.getLanIndex()][0][1]);
            menuAnimObjWords[i].setY(menu_word_slide_in[DataManager.instance.getLanIndex()][i + 1][0]);
        }
    }

    public void adjustCoord() {
        updateLanCoord();
    }

    /**
     * selectIndex is -1 when the menu opens, so onSelectItemChanged returns at once and no bar is
     * shown.
     */
    private void startMenu() {
        game_state = game_state_menu_choose;
        onSelectItemChanged();
        Trace.println("KLMenu", "---------startMenu-------------");
    }

    /**
     * Animates the bar to the selected row over 150 ms: it slides horizontally from
     * menu_select_bar[0][0] to [0][1] while fading from 0 to 255. Its y is the row's y plus
     * menu_coord[lan][1], plus a per-language, per-row tweak; for example, lan 1 and row 2 adds
     * -2.
     */
    private void onSelectItemChanged() {
        // Guards both the yOffset lookup and the row table against -1 and indexes past the last
        // word.
        if (selectIndex < 0 || selectIndex >= menuAnimObjWords.length) {
            return;
        }

        int animTime = 150;
        int[][] yOffset = {{3, 0, 2, 2, 2, 2, 4, 2}, {-1, 0, -2, -1, -1, -1, -1, -1},
                {-3, 0, -2, -3, -1, -3, -3, -2}};

        int lan = DataManager.instance.getLanIndex();
        AnimationTranslate barTranslate = new AnimationTranslate(
                animObjBarSlideIn,
                (byte) 0,
                menu_select_bar[0][0] - ConstAnimation.matrix_list[113][0][0][0] + menu_coord[DataManager.instance.getLanIndex()][0],
                menu_word_slide_in[DataManager.instance.getLanIndex()][selectIndex + 1][0] + menu_coord[DataManager.instance.getLanIndex()][1] + yOffset[lan][selectIndex],

                menu_select_bar[0][1] - ConstAnimation.matrix_list[113][0][0][0] + menu_coord[DataManager.instance.getLanIndex()][0],

                menu_word_slide_in[DataManager.instance.getLanIndex()][selectIndex + 1][0] + menu_coord[DataManager.instance.getLanIndex()][1] + yOffset[lan][selectIndex],
                0,
                animTime);
        barTranslate.AdjustAnimationStartParam();
        animController.add(barTranslate);

        AnimationAlpha barFadeIn = new AnimationAlpha(animObjBarSlideIn, 0, 255, 0, animTime);
        barFadeIn.AdjustAnimationStartParam();
        animController.add(barFadeIn);
    }

    /**
     * Called between perform passes so a stale focus or key cannot repeat an action.
     */
    private void focusReset() {
        mouseFocus = -1;
        keyReset();
    }

    /**
     * Maps a point to a focus value and, in the choose state, updates the highlight as a side
     * effect. The Dashboard icon is tested first, then each row band across the full 480 width.
     * Each band starts at its row y, and every band has the height row 2 y minus row 1 y. For
     * example, rows at 100 and 140 give 40-unit bands. Other states return -1.
     */
    protected int getFocus(int x, int y) {
        if (levelExit) {
            curMouseFocus = -1;
            return -1;
        }
        curMouseFocus = -1;
        switch (game_state) {
            case game_state_logo_tip_to_start:
                curMouseFocus = focus_start_game;
                break;
            case game_state_menu_choose:
                // OpenFeint图标
                if (UT.isIn(x, y, feintCoord[0], feintCoord[1] - ConstAnimation.matrix_list[256][0][0][1],
                        ConstAnimation.matrix_list[256][0][0][0], ConstAnimation.matrix_list[256][0][0][1], 20, 20)) {
                    curMouseFocus = focus_openFeint;
                    return curMouseFocus;
                }
                // 左面的字
                for (int i = 0; i < menuAnimObjWords.length; i++) {
                    if (UT.isIn(x, y, 0.0F, menu_word_slide_in[DataManager.instance.getLanIndex()][i + 1][0], 480.0F,
                            menu_word_slide_in[DataManager.instance.getLanIndex()][2][0] - menu_word_slide_in[DataManager.instance.getLanIndex()][1][0])) {
                        // 没有存档时不能继续游戏
                        if (i == focus_continue_game && !haveRecord()) {
                            // Tapping the dimmed Continue row leaves curMouseFocus at -1, so the
                            // highlight clears and nothing is committed.
                            break;
                        }
                        // A new row restarts the bar animation. Touching the same row again just
                        // returns it without re-animating.
                        if (selectIndex != i) {
                            selectIndex = i;
                            curMouseFocus = selectIndex;
                            onSelectItemChanged();
                            return curMouseFocus;
                        }
                        curMouseFocus = selectIndex;
                        return curMouseFocus;
                    }
                }
                // A point off every row clears the highlight.
                selectIndex = curMouseFocus;
                break;
        }
        return curMouseFocus;
    }

    @Override
    protected boolean pointerPressed(int x, int y) {
        getFocus(x, y);
        return true;
    }

    @Override
    protected boolean pointerDragged(int x, int y) {
        getFocus(x, y);
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected boolean pointerReleased(int x, int y) {
        mouseFocus = getFocus(x, y);
        if (mouseFocus >= 0) {
            hasInput = true;
            return true;
        }
        return false;
    }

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
        return 1;
    }

    @Override
    public float getScaleY() {
        return 1;
    }

    @Override
    public void setScaleX(float sx) {

    }

    @Override
    public void setScaleY(float sy) {

    }


    /**
     * Modal confirmation run through perform. It fades in over 200 ms, waits for a tap on yes or
     * no or for the return key, fades out and returns null. The caller reads the answer from the
     * outer static dialogFocus.
     */
    private class LDialog extends Level implements Const, Animatable, ConstAnimation {
        private static final int focus_back = 0;
        private static final int focus_no = 2;
        private static final int focus_yes = 1;
        private LDialog self;
        private static final int game_state_fade_in = 0;
        private static final int game_state_dialog_select = 1;
        /**
         * Duration in milliseconds for both the dialog fades and the backdrop fades.
         */
        private long levelFadeIn = 200;
        /**
         * Alpha the white backdrop reaches when fully faded in.
         */
        private int backgroundAlpha = 70;
        protected boolean levelExit = false;
        private byte level_state = 1;
        private boolean hasInput = false;
        private int game_state = game_state_fade_in;
        private int dialog_type = index_type_confirm_new_game;
        public static final int index_type_confirm_new_game = 0;

        private int curMouseFocus = -1;
        private byte lan;
        private boolean fadingIn = false;
        private boolean fadingOut = false;
        private AnimatableObject animObjBackground = null;
        /**
         * Focus under the finger at press time. A release counts only if it lands on the same
         * button.
         */
        private int pressedFocus = -1;
        private int arrowState = 0;
        private int alpha = 255;

        public LDialog(int dialog_type) {
            this.dialog_type = dialog_type;
        }


        @Override
        public void dispose() {
            animController.clear();
        }

        protected void LoadData(ProgressEx prog) {
            level_state = 2;
        }

        protected void initData(ProgressEx prog) {
            level_state = 3;
            game_state = game_state_fade_in;
            self = this;
            // Holds only the backdrop alpha, which paint reads when clearing the screen.
            animObjBackground = new AnimatableObject();
            // 开始动画
            animController.start();

            level_state = 4;
        }

        /**
         * The return key closes the dialog. For the confirm type it answers focus_no through
         * dialogFocus, which the outer menu reads.
         */
        private void doNormalKey() {
            if (action == 4) {
                levelExit = true;
                // 处理不同类型
                switch (dialog_type) {
                    case index_type_confirm_new_game:
                        dialogFocus = focus_no;
                        break;
                    default:
                        break;
                }
            }
        }

        private void doKeyEvent() {
            switch (game_state) {
                case game_state_dialog_select:
                    // Any recognised answer ends the dialog. A value of -1 loops back to
                    // focusReset and keeps waiting.
                    if (dialogFocus == focus_back) {
                        levelExit = true;
                    } else if (dialogFocus == focus_yes) {
                        levelExit = true;
                    } else if (dialogFocus == focus_no) {
                        levelExit = true;
                    }
                    break;
            }
        }

        @Override
        protected Level perform() throws Exception {
            LoadData(null);
            initData(null);
            levelFadeIn();
            // 循环监听
            while (true) {
                hasInput = false;
                while (!hasInput && !levelExit) {
                    update(updator.update(1));
                    sync(40);
                    doNormalKey();
                }
                doKeyEvent();

                // 触发生成新Level的点
                if (levelExit) {
                    levelFadeOut();
                    dispose();
                    return null;
                }
                focusReset();
            }
        }

        /**
         * Fades the dialog from 0 to 255 and the backdrop from 0 to 70, both over 0-200 ms. Either
         * end listener clears fadingIn. Only afterwards is game_state set to selectable, so
         * getFocus ignores taps made during the fade.
         */
        private void levelFadeIn() {
            animController.clear();
            AnimationAlpha fadeIn = new AnimationAlpha(self, 0, 255, 0, (int) levelFadeIn);
            animController.add(fadeIn);

            fadeIn.AdjustAnimationStartParam();
            fadeIn.setAnimationEndListener(new AnimationEndListener() {
                @Override
                public void onActionEndEvent() {
                    fadingIn = false;
                }
            });

            AnimationAlpha backgroundFade = new AnimationAlpha(animObjBackground, 0, backgroundAlpha, 0, (int) levelFadeIn);
            animController.add(backgroundFade);
            backgroundFade.AdjustAnimationStartParam();
            backgroundFade.setAnimationEndListener(new AnimationEndListener() {
                @Override
                public void onActionEndEvent() {
                    fadingIn = false;
                }
            });

            fadingIn = true;
            while (fadingIn) {
                update(updator.update(1));
                sync(40);
            }

            // 可选择状态
            game_state = game_state_dialog_select;
        }


        /**
         * Fades the dialog and backdrop back to 0 over 200 ms and blocks until the dialog's own
         * fade listener clears fadingOut.
         */
        private void levelFadeOut() {
            animController.clear();
            AnimationAlpha fadeIn = new AnimationAlpha(self, 255, 0, 0, (int) levelFadeIn);
            animController.add(fadeIn);

            fadeIn.setAnimationEndListener(new AnimationEndListener() {
                @Override
                public void onActionEndEvent() {
                    fadingOut = false;
                }
            });

            AnimationAlpha backgroundFade = new AnimationAlpha(animObjBackground, backgroundAlpha, 0, 0, (int) levelFadeIn);
            animController.add(backgroundFade);
            backgroundFade.setAnimationEndListener(new AnimationEndListener() {
                @Override
                public void onActionEndEvent() {
                    fadingIn = false;
                }
            });

            fadingOut = true;
            while (fadingOut) {
                update(updator.update(1));
                sync(40);
            }
        }

        @Override
        protected void paint(Graphics g) {
            if (level_state == 4) // 初始化数据完毕。
            {
                UT.clearCanvas(g, 255, 255, 255, animObjBackground.getAlpha());
                try {
                    onDraw(g);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        private void onDraw(Graphics g) {
            switch (game_state) {
                case game_state_fade_in:
                case game_state_dialog_select:
                    switch (dialog_type) {
                        case index_type_confirm_new_game:
                            // Draws dialog animations 197 and 196 at menu_coord rows 3 and 4. Then
                            // it draws frame 0 of 157 at menu_coord[5], where getFocus finds yes,
                            // and frame 2 at menu_coord[6], where it finds no.
                            LMain.animations[197].paint(g, self, 0, menu_coord[3][0], menu_coord[3][1]);
                            LMain.animations[196].paint(g, self, 0, menu_coord[4][0], menu_coord[4][1], 0, 17);
                            // button
                            LMain.animations[157].paint(g, self, 0, menu_coord[5][0], menu_coord[5][1], 0, 20);
                            LMain.animations[157].paint(g, self, 2, menu_coord[6][0], menu_coord[6][1], 0, 20);
                    }
            }
        }


        private void focusReset() {
            dialogFocus = -1;
            keyReset();
        }

        /**
         * Hit-tests only in the selectable state. Yes uses the box at menu_coord[5] and no the box
         * at menu_coord[6], both sized from the language's ConstAnimation.matrix_list[157] entry.
         * Anything else returns -1.
         */
        protected int getFocus(int x, int y) {
            if (levelExit) {
                curMouseFocus = -1;
                return -1;
            }
            curMouseFocus = -1;
            switch (game_state) {
                case game_state_dialog_select:
                    switch (dialog_type) {
                        case index_type_confirm_new_game:
                            if (UT.isIn(x, y, menu_coord[5][0], menu_coord[5][1],
                                    ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][0], ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][1], 40, 50)) {
                                curMouseFocus = focus_yes;
                            } else if (UT.isIn(x, y, menu_coord[6][0], menu_coord[6][1],
                                    ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][0], ConstAnimation.matrix_list[157][DataManager.instance.getLanIndex()][0][1], 40, 50)) {
                                curMouseFocus = focus_no;
                            }
                            break;
                    }
                    break;
            }
            return curMouseFocus;
        }

        @Override
        protected boolean pointerPressed(int x, int y) {
            // The press result is recorded in both fields so pointerReleased can check the release
            // lands on the same button.
            dialogFocus = getFocus(x, y);
            pressedFocus = dialogFocus;
            return true;
        }

        @Override
        protected boolean pointerDragged(int x, int y) {
            getFocus(x, y);
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected boolean pointerReleased(int x, int y) {
            dialogFocus = getFocus(x, y);
            if (pressedFocus != dialogFocus) {
                dialogFocus = -1;
            }
            curMouseFocus = -1;
            arrowState = 0;
            if (dialogFocus >= 0) {
                hasInput = true;
                return true;
            }
            return false;
        }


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
            return 1;
        }


        @Override
        public float getScaleY() {
            return 1;
        }


        @Override
        public void setScaleX(float sx) {

        }


        @Override
        public void setScaleY(float sy) {

        }
    }

}
