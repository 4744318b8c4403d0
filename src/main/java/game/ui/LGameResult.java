/*
 * Shows a results screen in two phases: an opening animation followed by a tally of money, a
 * second value that depends on the game style, score, a subtotal and a grand total. The opening
 * grows a centred panel from zero height, fades in a second overlay and slides two side pieces
 * inward. Every frame counter for it advances inside paint, so its pace follows how often paint
 * runs. When the opening ends, the three AnimatableObject fields are rebuilt from the
 * constructor's values, and paint reads their X and Y to draw the numbers. perform loads
 * animations 98 to 108 and loops until the OK button is released, then switches to the title music
 * and frees them.
 */
package game.ui;

import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.AnimatableObject;

import framework.ui.Graphics;
import framework.ui.Level;

import game.consts.ConstAnimation;
import game.data.DataManager;
import game.tool.UT;

public class LGameResult extends Level implements ConstAnimation
{
  private static final String tag = "LGameResult";

  private final static int index_gamestate_in = 0;
  private final static int index_gamestate_select = 1;
  private final static int index_gamestate_out = 2;

  private final static int index_focus_ok = 0;

  public boolean isRunning;

  private int gamestate;

  /**
   * Panel heights in pixels for each opening frame. Divided by GAMERESULT_BG_H (42), they give a
   * vertical scale from 0 up to 1 in seven steps.
   */
  private final float[] GAMERESULT_BG_SCALE = new float[] { 0, 7, 14, 21, 28, 35, 42 };

  /**
   * Two steps for overlay 99: half transparent at half size, then opaque at full size. Index 1 is
   * the last and stays on screen.
   */
  private final int[] GAMERESULT_BLOOD_ALPHA = new int[] { 125, 255 };
  private final float[] GAMERESULT_BLOOD_SCALE = new float[] { 0.5f, 1f };
  public int blood_frame;

  /**
   * X positions per bgscale_frame for the two side pieces, which close from the screen edges (0
   * and 480) toward 210 and 270 on either side of centre x 240.
   */
  private final int[] LEFT_X = new int[] { 0, 40, 80, 120, 150, 180, 210 };
  private final int[] RIGHT_X = new int[] { 480, 440, 400, 360, 330, 300, 270 };
  public int bgscale_frame;

  private final int GAMERESULT_BG_H = 42;
  private final int GAMERESULT_BG_W = 480;

  private final int FREE_STYLE = 1;
  private final int BATTLE_STYLE = 0;

  private final int NORMAL_SLEEP_TIME = 50;

  /**
   * Top-left corner of the OK button. The pointer handlers test a 107 by 25 area from here with
   * exclusive bounds.
   */
  private int[] coord_ok = new int[] { 185, 230 };

  private int game_style;
  private int cur_free_level_times;
  private int cur_base_blood;
  private int cur_score;
  private int cur_money;

  /**
   * Counts paint calls after the panel is fully open. At 30 the tally replaces the opening.
   */
  public int result_frame;

  private AnimatableObject moneyScore;
  private AnimatableObject levelScore;
  private AnimatableObject totalScore;

  private boolean isOk;
  private boolean isShowFlash;
  private boolean isShowRedBar = false;

  /**
   * style is compared with BATTLE_STYLE (0) and FREE_STYLE (1). The battle total weights blood at
   * 10 points each, and the free total weights free_level_times at 10 points each.
   */
  public LGameResult(int style, int money, int score, int free_level_times, int blood)
  {
    gamestate = index_gamestate_in;
    cur_money = money;
    game_style = style;
    cur_score = score;
    cur_free_level_times = free_level_times;
    cur_base_blood = blood;

    isShowFlash = true;
    isRunning = true;
    start();

    // Zero-valued placeholders. paint only reads these objects after the opening has replaced all
    // three.
    moneyScore = UT.getTran(this, 0, 0, 0, 0, 0, 100);
    levelScore = UT.getTran(this, 0, 0, 0, 0, 0, 100);
    totalScore = UT.getTran(this, 0, 0, 0, 0, 0, 100);
  }

  @Override
  protected void paint(Graphics g)
  {
    try
    {
      if (isShowFlash)
      {
        {
          float sx = 1;
          // Example: frame 3 gives 21 / 42 = 0.5, so the panel is drawn at half height around
          // (240, 160). Frame 0 draws it flat.
          float sy = (float) GAMERESULT_BG_SCALE[bgscale_frame] / GAMERESULT_BG_H;
          g.save();
          g.scale(sx, sy, 240.0F, 160.0F);
          LMain.animations[98].paint(g, 0, 240, 160, 0, 3);
          g.restore();
        }
        {

          // The overlay starts at frame 4 (length 7 minus 3), after the panel has passed half
          // height.
          if (bgscale_frame >= GAMERESULT_BG_SCALE.length - 3)
          {
            g.setAlpha(GAMERESULT_BLOOD_ALPHA[blood_frame]);
            g.save();
            g.scale(GAMERESULT_BLOOD_SCALE[blood_frame], GAMERESULT_BLOOD_SCALE[blood_frame],
                240.0F, 160.0F);
            LMain.animations[99].paint(g, 0, 240, 160, 0, 3);
            g.restore();
            // Restores full opacity so the side pieces and the later tally are not drawn faded.
            g.setAlpha(255);
            if (blood_frame < GAMERESULT_BLOOD_SCALE.length - 1)
            {
              blood_frame++;
            }
          }
        }
        {
          LMain.animations[100].paint(g, 0, LEFT_X[bgscale_frame], 160, 0, 3);
          LMain.animations[101].paint(g, 0, RIGHT_X[bgscale_frame], 160, 0, 3);
          // The panel advances until frame 6. After that result_frame counts 30 more paints before
          // the tally, which holds the finished opening on screen.
          if (bgscale_frame < GAMERESULT_BG_SCALE.length - 1)
          {

            bgscale_frame++;
          }
          else if (result_frame >= 30)
          {
            // Clearing isShowFlash makes this branch run once. The sound plays and the totals are
            // built a single time.
            isShowFlash = false;
            moneyScore = UT.getTran(this, 0, 0, cur_money, cur_score, 0, 1500);
            levelScore = UT.getTran(this, 0, 0, cur_free_level_times, cur_base_blood, 0, 2000);
            switch (game_style)
            {
              case BATTLE_STYLE:
                // Example: blood 5, money 200, score 300 gives 50 + 200 + 300 = 550.
                // game_honor_point is added to that for the grand total.
                int score_value = cur_base_blood * 10 + cur_money + cur_score;
                totalScore = UT.getTran(this, 0, 0,
                    DataManager.instance.game_honor_point + score_value, 0, 0, 2500);
                break;
              case FREE_STYLE:
                score_value = cur_free_level_times * 10 + cur_money + cur_score;
                totalScore = UT.getTran(this, 0, 0,
                    DataManager.instance.game_honor_point + score_value, 0, 0, 2500);
                break;
            }
            LMain.sound.playSound(SoundManager.instance.sfx_AccountHP, 1);
          }
          else
          {
            result_frame++;
          }
        }
      }
      if (!isShowFlash)
      {
        if (game_style == BATTLE_STYLE)
        {
          LMain.animations[102].paint(g, 0, 120, 60);
        }
        else
        {
          LMain.animations[103].paint(g, 0, 120, 60);
        }
        {
          // Each digit is a frame of animation 104, drawn 8 px apart from x 225. The money row is
          // at y 78.
          int[] money = intToArray(moneyScore.getX());
          int i;
          for (i = 0; i < money.length; i++)
          {
            LMain.animations[104].paint(g, money[i], i * 8 + 225, 78);
          }

          int[] second_item = null;
          int[] num_item = null;

          int score_value = 0;
          switch (game_style)
          {
            case BATTLE_STYLE:
              second_item = intToArray(levelScore.getY());
              num_item = new int[] { 1, 0 };
              // Rebuilt on every paint from the current object values, so the subtotal always
              // matches the rows drawn above it.
              score_value = levelScore.getY() * 10 + moneyScore.getX() + moneyScore.getY();
              break;
            case FREE_STYLE:
              second_item = intToArray(levelScore.getX());
              num_item = new int[] { 1, 0 };
              score_value = levelScore.getX() * 10 + moneyScore.getX() + moneyScore.getY();
              break;
          }
          for (i = 0; i < second_item.length; i++)
          {
            LMain.animations[104].paint(g, second_item[i], i * 8 + 225, 108);
          }

          // Draws 1 beside the money row (y 78) and 10 beside the second row (y 78 + 30 = 108).
          // These match the weights used in score_value.
          int[] num_10 = new int[] { 1 };
          for (int j = 0; j < 2; j++)
          {
            switch (j)
            {
              case 0:
                for (i = 0; i < num_10.length; i++)
                {
                  LMain.animations[104].paint(g, num_10[i], i * 8 + 288, 78 + j * 12 + j * 18);
                }

                break;
              case 1:
                for (i = 0; i < num_item.length; i++)
                {
                  LMain.animations[104].paint(g, num_item[i], i * 8 + 288, 78 + j * 12 + j * 18);
                }
                break;

            }
          }
          int[] score = intToArray(moneyScore.getY());
          for (i = 0; i < score.length; i++)
          {
            LMain.animations[104].paint(g, score[i], i * 8 + 225, 136);
          }

          int[] total_score = intToArray(score_value);
          for (i = 0; i < total_score.length; i++)
          {
            LMain.animations[105].paint(g, total_score[i], i * 8 + 225, 175);
          }

          // The grand total uses the larger digit set 105 at y 210, with label 106 drawn to its
          // left at x 208.
          int[] all_score = intToArray(totalScore.getX());
          for (i = 0; i < all_score.length; i++)
          {
            LMain.animations[105].paint(g, all_score[i], i * 8 + 290, 210, 0, 3);
          }
          LMain.animations[106].paint(g, 0, 208, 210, 0, 3);

          // Button frame 108 shows while a press or drag is inside the OK area, and 107 otherwise.
          if (isShowRedBar)
          {
            LMain.animations[108].paint(g, 0, 188, 230);
          }
          else
          {
            LMain.animations[107].paint(g, 0, 188, 230);
          }
        }

      }
    }
    catch (Exception e)
    {
      // An exception skips the rest of this frame's drawing. The next paint starts over.
      e.printStackTrace();
    }
  }

  @Override
  protected boolean pointerPressed(int x, int y)
  {
    if (!isShowFlash)
    {
      // Accepts x 186 to 291 and y 231 to 254. Touches are ignored while the opening plays.
      if (x > coord_ok[0] && x < coord_ok[0] + 107 & (y > coord_ok[1] & y < coord_ok[1] + 25))
      {
        isShowRedBar = true;
      }
      else
      {
        isShowRedBar = false;
      }
    }
    // Reports the event as handled wherever it lands.
    return true;

  }

  @Override
  protected boolean pointerReleased(int x, int y)
  {
    if (!isShowFlash)
    {
      if (x > coord_ok[0] && x < coord_ok[0] + 107 & (y > coord_ok[1] & y < coord_ok[1] + 25))
      {
        // Only records the release. perform acts on it on its next pass.
        isOk = true;
      }
    }

    return true;
  }

  @Override
  protected boolean pointerDragged(int x, int y)
  {
    if (!isShowFlash)
    {
      if (x > coord_ok[0] && x < coord_ok[0] + 107 & (y > coord_ok[1] & y < coord_ok[1] + 25))
      {
        isShowRedBar = true;
      }
      else
      {
        isShowRedBar = false;
      }
    }
    return true;
  }

  @Override
  public void dispose()
  {
    LMain.disposeAnimation(98);
    LMain.disposeAnimation(99);
    LMain.disposeAnimation(100);
    LMain.disposeAnimation(101);
    LMain.disposeAnimation(102);
    LMain.disposeAnimation(103);
    LMain.disposeAnimation(104);
    LMain.disposeAnimation(105);
    LMain.disposeAnimation(106);
    LMain.disposeAnimation(107);
    LMain.disposeAnimation(108);
    // Clears the controller after the animations are freed.
    animController.clear();
  }

  public void loadData()
  {
    LMain.loadAnimation(98);
    LMain.loadAnimation(99);
    LMain.loadAnimation(100);
    LMain.loadAnimation(101);
    LMain.loadAnimation(102);
    LMain.loadAnimation(103);
    LMain.loadAnimation(104);
    LMain.loadAnimation(105);
    LMain.loadAnimation(106);
    LMain.loadAnimation(107);
    LMain.loadAnimation(108);
    gamestate = index_gamestate_select;
  }

  @Override
  public Level perform()
  {
    loadData();
    // Each pass advances the updater and waits 40 ms. isOk is checked first, so a release ends the
    // loop on the pass after it is seen.
    while (isRunning)
    {
      if (isOk)
      {
        // Ends the loop, then replaces the background music with the title theme before dispose
        // runs.
        isRunning = false;
        LMain.sound.disposeBGM();
        LMain.sound.SOUND_bgm = LMain.sound.getcreateBGM("BGM_Title.mid");
        LMain.sound.playBGM(0);
      }
      update(updator.update(1));
      sync(40L);
    }
    dispose();
    return null;
  }

  /** Splits a number into its decimal digits, most significant first; zero or less gives {0}. */
  public static final int[] intToArray(int num)
  {
    int i;
    int[] n;
    if (num > 0)
    {
      String s = String.valueOf(num);
      n = new int[s.length()];
      for (i = 0; i < n.length; i++)
      {
        // Example: 305 has three characters. The loop fills from the end with 5, 0, 3, giving {3,
        // 0, 5}.
        n[n.length - 1 - i] = num % 10;
        num /= 10;
      }
    }
    else
    {
      // Zero and negative values both give a single 0 digit, so the display never has an empty
      // row.
      n = new int[1];
    }
    return n;
  }
}
