/*
 * Shows a country-selection screen and blocks inside perform() until the player picks an area or
 * leaves. perform() loads animations, fades the screen in, then ticks every 40 ms until a pointer
 * release hits one of four areas or Level.action equals 4. Pointer handlers call getFocus, which
 * sets curMouseFocus for onDraw's highlight and returns the area that doKeyEvent acts on. Picking
 * a country stores hero type and country index in DataManager, saves, and hands a new LCampaign to
 * perform before this screen fades out. AnimationAlpha drives the screen's alpha through the
 * Animatable setters.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;
import engine.components.AnimationAlpha;
import engine.components.AnimationEndListener;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.Const;
import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.UT;

/**
 * 选择国家
 */
public class LCcountry extends Level
  implements Const, Animatable, ConstAnimation
{
  /**
   * Values returned by getFocus and switched on in doKeyEvent: 0 is the area drawn with animation
   * 120, and 1 to 3 are the slots at country_coord rows 6 to 8.
   */
  private static final int focus_back = 0;
  public static final int focus_shu = 1;
  public static final int focus_wei = 2;
  private static final int focus_wu = 3;
  private static final int game_state_desc_select = 1;
  private static final int game_state_fade_in = 0;
  public static LCcountry self;
  public static int hero_id = -1;
  private byte lan;
  private int logoFadeTime = 350;

  protected boolean levelExit = false;
  /**
   * Area under the last pointer event; doKeyEvent reads it and focusReset sets it back to -1.
   */
  private int mouseFocus = -1;
  /**
   * Goes 1, 2, 3, 4 as loading and init run; paint draws only at 4.
   */
  private byte level_state = 1;
  private boolean hasInput = false;
  /**
   * 0 while fading in, 1 once selection is open; getFocus only finds areas in state 1.
   */
  private int game_state = 0;
  private long frames = 0L;
  /**
   * Area to highlight in onDraw; -1 means none.
   */
  private int curMouseFocus = -1;

  private final String tag = "LCcountry";
  private final int COUNTRY_NUM = 3;
  private boolean fadingIn = false;
  private boolean fadingOut = false;

  private int pressedFocus = -1;
  /**
   * Written through setAlpha by the fade animations; starts fully opaque at 255.
   */
  private int alpha = 255;

  public LCcountry()
  {
    self = this;
  }

  public void dispose()
  {
    super.dispose();
  }

  /**
   * Loads every animation id that onDraw paints; disposeRes releases the same six ids.
   */
  public static void loadRes()
  {
    LMain.loadAnimation(2);
    LMain.loadAnimation(3);
    LMain.loadAnimation(4);
    LMain.loadAnimation(283);
    LMain.loadAnimation(166);
    LMain.loadAnimation(120);
  }
  public static void disposeRes() {
    LMain.disposeAnimation(2);
    LMain.disposeAnimation(3);
    LMain.disposeAnimation(4);
    LMain.disposeAnimation(283);
    LMain.disposeAnimation(166);
    LMain.disposeAnimation(120);
  }

  protected void LoadData(ProgressEx prog) {
    this.level_state = 2;
    loadRes();
  }

  /**
   * Resetting game_state to 0 keeps getFocus from finding any area until levelFadeIn moves it to
   * 1.
   */
  protected void initData(ProgressEx prog) {
    this.level_state = 3;
    this.game_state = 0;
    self = this;
    start();
    this.level_state = 4;
  }

  private void doNormalKey() {
    if (Level.action == 4) {
      this.levelExit = true;
    }
  }

  /**
   * Focus 0 plays the touch sound and exits; focus 1, 2, 3 set hero type 1, 2, 3 and country index
   * 0, 1, 2, so picking focus 2 stores hero type 2 and index 1.
   */
  private void doKeyEvent() {
    switch (this.game_state) {
    default:
      break;
    case 1:
      switch (this.mouseFocus) {
      default:
        break;
      case 0:
        LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
        this.levelExit = true;
        break;
      case 1:
        // isResSame is true only when the stored country already matches the new pick, e.g. stored
        // index 1 with focus 2.
        if (DataManager.instance.getCountryIndex() != 0)
        {
          LCampaign.isResSame = false;
        }else
        {
          LCampaign.isResSame = true;
        }
        DataManager.instance.setHeroType(1);
        DataManager.instance.joincountry = true;
        DataManager.instance.setCountryIndex(0);
        DataManager.instance.saveGameConfigData();
        this.levelExit = true;
        // Campaign statics are reset so the campaign opens at its first page; levelExit is already
        // set, so this screen still fades out if LCampaign throws.
        try {
          LMenu.instance.campaignLevel = -1;
          LCampaign.cur_page = 0;
          LCampaign.move_y = 0;
          LCampaign.currentCampaign = 0;
          perform(new LCampaign());
        } catch (Exception e) {
          e.printStackTrace();
        }
        System.out.println("LCcountry.----shu-----");
        break;
      case 2:
        if (DataManager.instance.getCountryIndex() != 1)
        {
          LCampaign.isResSame = false;
        }else
        {
          LCampaign.isResSame = true;
        }
        DataManager.instance.setHeroType(2);
        DataManager.instance.joincountry = true;
        DataManager.instance.setCountryIndex(1);
        DataManager.instance.saveGameConfigData();
        this.levelExit = true;
        try {
          LMenu.instance.campaignLevel = -1;
          LCampaign.cur_page = 0;
          LCampaign.move_y = 0;
          LCampaign.currentCampaign = 0;
          perform(new LCampaign());
        } catch (Exception e) {
          e.printStackTrace();
        }
        System.out.println("LCcountry.----wei-----");
        break;
      case 3:
        if (DataManager.instance.getCountryIndex() != 2)
        {
          LCampaign.isResSame = false;
        }else
        {
          LCampaign.isResSame = true;
        }
        DataManager.instance.setHeroType(3);
        DataManager.instance.joincountry = true;
        DataManager.instance.setCountryIndex(2);
        DataManager.instance.saveGameConfigData();
        this.levelExit = true;
        try {
          LMenu.instance.campaignLevel = -1;
          LCampaign.cur_page = 0;
          LCampaign.move_y = 0;
          LCampaign.currentCampaign = 0;
          perform(new LCampaign());
        } catch (Exception e) {
          e.printStackTrace();
        }
        System.out.println("LCcountry.----wu-----");
      }
    }
  }

  /**
   * The inner loop waits for a hit or an exit; a miss never sets hasInput, so it keeps waiting. If
   * no exit, focusReset clears the handled focus and keys before the next wait.
   */
  protected Level perform()
    throws Exception
  {
    LoadData(null);
    initData(null);
    levelFadeIn();
    while (true) {
      this.hasInput = false;
      while ((!this.hasInput) && (!this.levelExit)) {
        sync(40L);
        update();
        doNormalKey();
      }

      doKeyEvent();

      if (this.levelExit) {
        levelFadeOut();
        dispose();
        return null;
      }
      focusReset();
    }
  }

  /**
   * Blocks the caller: alpha runs from 0 to 255 over logoFadeTime (350 ms), and the end listener
   * clears fadingIn to release the loop.
   */
  private void levelFadeIn()
  {
    animController.clear();
    long logoFadeIn = this.logoFadeTime;
    AnimationAlpha fadeIn = new AnimationAlpha(self, 0, 255, 0, (int)logoFadeIn);
    add(fadeIn);
    fadeIn.AdjustAnimationStartParam();
    fadeIn.setAnimationEndListener(new AnimationEndListener() {
      public void onActionEndEvent() {
        LCcountry.this.fadingIn = false;
      } } );
    this.fadingIn = true;
    while (this.fadingIn) {
      sync(40L);
      update();
    }
    this.game_state = 1;
  }

  /**
   * Mirror of levelFadeIn, running alpha from 255 down to 0 and blocking until the end listener
   * clears fadingOut.
   */
  private void levelFadeOut()
  {
    animController.clear();
    long logoFadeIn = this.logoFadeTime;
    AnimationAlpha fadeIn = new AnimationAlpha(self, 255, 0, 0, (int)logoFadeIn);
    add(fadeIn);
    fadeIn.setAnimationEndListener(new AnimationEndListener() {
      public void onActionEndEvent() {
        LCcountry.this.fadingOut = false;
      } } );
    this.fadingOut = true;
    while (this.fadingOut) {
      update();
      sync(40L);
    }
  }

  /**
   * Advances the updator by one step per tick; exceptions are printed, not thrown, so the blocking
   * loops keep running.
   */
  private void update() {
    try {
      update(this.updator.update(1.0F));
      this.frames += 1L;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Clears the canvas with colour values 0, 0, 0 before drawing; nothing is drawn before initData
   * sets level_state to 4.
   */
  protected void paint(Graphics g) {
    if (this.level_state == 4) {
      UT.clearCanvas(g, 0, 0, 0);
      try {
        onDraw(g);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Both states draw the same scene, so the fade-in shows the full layout; anim 3 uses the
   * language index as its frame.
   */
  private void onDraw(Graphics g) {
    switch (this.game_state) {
    default:
      break;
    case 0:
    case 1:
      LMain.animations[2].paint(g, self, 0, 0, 0);

      LMain.animations[3].paint(g, self, DataManager.instance.getLanIndex(), country_coord[5][0], country_coord[5][1]);

      LMain.animations[166].paint(g, self, 0, country_coord[1][0], country_coord[1][1]);

      LMain.animations[120].paint(g, self, this.curMouseFocus == 0 ? 1 : 0, country_coord[0][0], country_coord[0][1]);

      // Slot i belongs to focus i+1: for i = 1, the slot at row 7 uses frame 1 when curMouseFocus
      // is 2, and frame 1 of anim 4 goes at row 3.
      for (int i = 0; i < 3; i++) {
        int focus_index;
        if (this.curMouseFocus == i + 1) {
          focus_index = 1;
        }
        else {
          focus_index = 0;
        }
        self.getAlpha();

        LMain.animations[283].paint(g, self, focus_index, country_coord[(i + 6)][0], country_coord[(i + 6)][1]);

        LMain.animations[4].paint(g, self, i, country_coord[(i + 2)][0], country_coord[(i + 2)][1]);
      }
    }
  }

  private void focusReset()
  {
    this.mouseFocus = -1;
    keyReset();
  }

  /**
   * Areas are tested in order and the first hit wins; the size comes from each animation's first
   * matrix_list entry plus the fixed 50 and 20.
   */
  protected int getFocus(int x, int y) {
    int result;
    if (this.levelExit) {
      this.curMouseFocus = -1;
      result = -1;
    } else {
      this.curMouseFocus = -1;
      switch (this.game_state) {
      case 1:
        if (UT.isIn(x, y, country_coord[0][0], country_coord[0][1], ConstAnimation.matrix_list[120][0][0][0], ConstAnimation.matrix_list[120][0][0][1],50, 20))
        {
          this.curMouseFocus = 0;break;
        }

        if (UT.isIn(x, y, country_coord[6][0], country_coord[6][1], ConstAnimation.matrix_list[283][0][0][0], ConstAnimation.matrix_list[283][0][0][1],50, 20))
        {
          this.curMouseFocus = 1;break;
        }

        if (UT.isIn(x, y, country_coord[7][0], country_coord[7][1], ConstAnimation.matrix_list[283][0][0][0], ConstAnimation.matrix_list[283][0][0][1],50, 20))
        {
          this.curMouseFocus = 2;break;
        }

        if (UT.isIn(x, y, country_coord[8][0], country_coord[8][1], ConstAnimation.matrix_list[283][0][0][0], ConstAnimation.matrix_list[283][0][0][1],50, 20))
        {
          this.curMouseFocus = 3;
        }
      }

      result = this.curMouseFocus;
    }
    return result;
  }

  /**
   * Reacts only when the superclass doesn't handle the press, and always reports it as consumed.
   */
  protected boolean pointerPressed(int x, int y) {
    if (!super.pointerPressed(x, y)) {
      this.mouseFocus = getFocus(x, y);
      this.pressedFocus = this.mouseFocus;
    }
    return true;
  }

  /**
   * Updates focus so the highlight follows the drag, then sleeps 80 ms on the calling thread.
   */
  protected boolean pointerDragged(int x, int y) {
    if (!super.pointerDragged(x, y)) {
      this.mouseFocus = getFocus(x, y);
      try {
        Thread.sleep(80L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return true;
  }

  /**
   * Clears the highlight, and sets hasInput only on a hit; a miss returns false and perform keeps
   * waiting.
   */
  protected boolean pointerReleased(int x, int y)
  {
    boolean result;
    if (super.pointerReleased(x, y)) {
      result = true;
    } else {
      this.mouseFocus = getFocus(x, y);
      this.curMouseFocus = -1;

      if (this.mouseFocus >= 0) {
        this.hasInput = true;
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }

  public int getAlpha() {
    return this.alpha;
  }

  /**
   * The screen is always placed at 0, 0 with scale 1; the position and scale setters ignore their
   * values.
   */
  public int getX() {
    return 0;
  }

  public int getY() {
    return 0;
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  public void setX(int x)
  {
  }

  public void setY(int y)
  {
  }

  public float getScaleX() {
    return 1.0F;
  }

  public float getScaleY() {
    return 1.0F;
  }

  public void setScaleX(float scaleX)
  {
  }

  public void setScaleY(float scaleY)
  {
  }
}
