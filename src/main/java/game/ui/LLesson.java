/*
 * Shows a two-page lesson: perform fades the level in, then each tap anywhere advances it. The
 * first tap cross-fades page anim0 (animation 198) out and anim1 (animation 199) in, and moves
 * lessonIndex to lesson_2. The next tap, or the back action at any time, sets levelExit; the level
 * then fades out, frees both animations and returns. Touch handlers set mouseFocus and hasInput
 * for perform's wait loop. The static instance set in initData is the target of the level fades,
 * so initData must run before levelFadeIn.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;

import engine.components.Animatable;
import engine.components.AnimatableObject;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.tool.Trace;

public class LLesson extends Level implements Const, Animatable, ConstAnimation {
    protected boolean levelExit = false;
    private int mouseFocus = (-1);
    private byte level_state = 1;
    private boolean hasInput = false;
    private int game_state = game_state_fade_in;
    private long frames = 0;
    private int curMouseFocus = (-1);
    private AnimatableObject anim0;
    private AnimatableObject anim1;
    /**
     * Stays lesson_1 until the first tap's cross-fade completes, then becomes lesson_2.
     */
    private int lessonIndex = lesson_1;
    private static final int lesson_1 = 0;
    private static final int lesson_2 = 1;
    private static final int game_state_fade_in = 0;
    private static final int game_state_desc_select = 1;
    private static final int focus_skip = 0;

    private byte lan;
    /**
     * Set in initData and cleared in dispose; levelFadeIn and levelFadeOut animate its alpha.
     */
    public static LLesson instance;

    public LLesson() {
        super();
        Trace.println("------KLAboutUs.construct");
        lessonIndex = lesson_1;
    }

    public void dispose() {
        super.dispose();
        disposeRes();
        instance = null;
    }

    public void disposeRes() {
        // Frees animations 198 and 199, the same range loadRes loads.
        for (int i = 198; i <= 199; i++) {
            LMain.disposeAnimation(i);
        }
    }

    public static void loadRes() {
        for (int i = 198; i <= 199; i++) {
            LMain.loadAnimation(i);
        }
    }

    protected void LoadData(ProgressEx prog) {
        Trace.println("---KLAboutUs.loadData");

        level_state = 2;
        loadRes();
    }

    protected void initData(ProgressEx prog) {
        Trace.println("---KLAboutUs.initData");

        // Moves through 2 and 3 to 4, and paint draws only at 4.
        level_state = 3;
        game_state = game_state_fade_in;
        instance = this;
        // Only the first page is created here. anim1 stays null until the first tap, so onDraw
        // draws just this page.
        anim0 = new AnimatableObject(198, 0, 0);
        start();
        level_state = 4;
    }

    private void doNormalKey() {
        if (action == 4) {
            Trace.println("action b return");
            levelExit = true;
        }
    }

    private boolean fadingIn = false;
    private boolean fadingOut = false;

    private int pressedFocus = (-1);
    /**
     * Time value shared by both level fades and the page cross-fade.
     */
    private int logoFadeTime = 700;

    /**
     * Handles a tap only in game_state_desc_select. focus_skip on lesson_1 runs the cross-fade and
     * returns with the level still open; on lesson_2 it sets levelExit.
     */
    private void doKeyEvent() {
        switch (game_state) {
            case game_state_desc_select :
                switch (mouseFocus) {
                    case focus_skip :
                        Trace.println("---now back to menu.");
                        switch (lessonIndex) {
                            case lesson_1 :
                                {
                                    // cross-fade from the first lesson page to the second
                                    animController.clear();
                                    long logoFadeIn = (logoFadeTime);
                                    AnimationAlpha a12 = new AnimationAlpha(anim0, 0xff, 0, 0, ((int) (logoFadeIn)));
                                    add(a12);
                                    // anim0 goes from 0xff to 0 while anim1 below goes from 0 to
                                    // 0xff over the same time. Only a123's listener clears
                                    // fadingIn, so the wait ends when the incoming page's fade
                                    // ends.
                                    a12.AdjustAnimationStartParam();
                                    a12.setAnimationEndListener(new AnimationEndListener() {

                                        public void onActionEndEvent() {
                                            Trace.println("--now fadingIn finish");
                                        }
                                    });
                                    anim1 = new AnimatableObject(199, 0, 0);
                                    AnimationAlpha a123 = new AnimationAlpha(anim1, 0, 0xff, 0, ((int) (logoFadeIn)));
                                    add(a123);
                                    a123.AdjustAnimationStartParam();
                                    a123.setAnimationEndListener(new AnimationEndListener() {

                                        public void onActionEndEvent() {
                                            Trace.println("--now fadingIn finish");
                                            fadingIn = false;
                                        }
                                    });
                                    fadingIn = true;
                                    // Blocks inside doKeyEvent, so perform does not check
                                    // levelExit or wait for the next tap until the cross-fade
                                    // ends.
                                    while (fadingIn) {
                                        sync(40L);
                                        update();
                                    }
                                    game_state = game_state_desc_select;
                                    // Dropping anim0 stops onDraw rendering the faded-out page;
                                    // from here only anim1 is drawn.
                                    anim0 = null;
                                    lessonIndex = lesson_2;
                                    return;
                                }
                            case lesson_2 :
                                {
                                    levelExit = true;
                                    return;
                                }
                        }
                    default :
                        break;
                }
        }
    }

    protected Level perform() throws Exception {
        LoadData(null);
        initData(null);
        levelFadeIn();
        while (true) {
            hasInput = false;
            // Each pass syncs at 40 and steps animations until pointerReleased sets hasInput or
            // doNormalKey sets levelExit.
            while (!hasInput && !levelExit) {
                sync(40L);
                update();
                doNormalKey();
            }
            // May block for the page cross-fade before levelExit is checked.
            doKeyEvent();
            if (levelExit) {
                levelFadeOut();
                dispose();
                return null;
            } else {
                // Clears focus and key state before waiting for the next tap.
                focusReset();
            }
        }
    }

    private void levelFadeIn() {
        animController.clear();
        long logoFadeIn = logoFadeTime;
        // Animates instance, so it needs initData to have run. The listener clears fadingIn, and
        // only then does game_state switch so taps are acted on.
        AnimationAlpha a12 = new AnimationAlpha(instance, 0, 0xff, 0, ((int) (logoFadeIn)));
        add(a12);
        a12.AdjustAnimationStartParam();
        a12.setAnimationEndListener(new AnimationEndListener() {

            public void onActionEndEvent() {
                Trace.println("--now fadingIn finish");
                fadingIn = false;
            }
        });
        fadingIn = true;
        while (fadingIn) {
            sync(40L);
            update();
        }
        game_state = game_state_desc_select;
    }

    /**
     * Mirrors levelFadeIn from 0xff to 0 without AdjustAnimationStartParam, waiting until the
     * listener clears fadingOut.
     */
    private void levelFadeOut() {
        animController.clear();
        long logoFadeIn = logoFadeTime;
        AnimationAlpha a12 = new AnimationAlpha(instance, 0xff, 0, 0, ((int) (logoFadeIn)));
        add(a12);
        a12.setAnimationEndListener(new AnimationEndListener() {

            public void onActionEndEvent() {
                fadingOut = false;
            }
        });
        fadingOut = true;
        while (fadingOut) {
            update();
            sync(40L);
        }
    }

    /**
     * Steps the updater with a factor of 1.0 and passes its delta to Level.update. Exceptions are
     * printed so the polling loops keep running.
     */
    private void update() {
        try {
            long deltaTime = updator.update(1.0f);
            update(deltaTime);
            frames += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        // Draws only once initData has set level_state to 4; unlike the language screen it paints
        // the pages without clearing first.
        if (level_state == 4) {
            try {
                onDraw(g);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onDraw(Graphics g) {
        switch (game_state) {
            case game_state_desc_select :
            case game_state_fade_in :
                {
                    // During the cross-fade both pages exist, and anim1 is drawn after anim0, so
                    // the incoming page lies on top.
                    if (anim0 != null) {
                        anim0.render(g);
                    }
                    if (anim1 != null) {
                        anim1.render(g);
                    }
                    break;
                }
            default :
                break;
        }
    }

    private void focusReset() {
        mouseFocus = (-1);
        keyReset();
    }

    /**
     * Every point maps to focus_skip (0) until levelExit is set; after that it returns -1.
     */
    protected int getFocus(int x, int y) {
        if (levelExit) {
            curMouseFocus = (-1);
            return curMouseFocus;
        }
        // any touch on the screen skips
        curMouseFocus = focus_skip;
        return curMouseFocus;
    }

    protected boolean pointerPressed(int x, int y) {
        mouseFocus = getFocus(x, y);
        pressedFocus = mouseFocus;
        return true;
    }

    protected boolean pointerDragged(int x, int y) {
        mouseFocus = getFocus(x, y);
        try {
            Thread.sleep(80);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    protected boolean pointerReleased(int x, int y) {
        mouseFocus = getFocus(x, y);
        curMouseFocus = (-1);
        // Since getFocus gives 0 for every point before exit, each release counts as input; after
        // exit, releases return false.
        if (mouseFocus >= 0) {
            hasInput = true;
            return true;
        }
        return false;
    }

    /**
     * Implements Animatable for the level fades. Only alpha is stored; position and scale are
     * fixed and their setters ignore input.
     */
    public int getAlpha() {
        return alpha;
    }

    private int alpha = 0xff;

    public int getX() {
        return (0);
    }

    public int getY() {
        return (0);
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setX(int x) {
    }

    public void setY(int y) {
    }

    public float getScaleX() {
        return (1);
    }

    public float getScaleY() {
        return (1);
    }

    public void setScaleX(float scaleX) {
    }

    public void setScaleY(float scaleY) {
    }
}
