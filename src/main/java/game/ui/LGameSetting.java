/*
 * Runs a seven-entry pause menu. perform first frees hero, map and game animations to make room,
 * then loads the three menu animations. It waits in a 40 ms polling loop until Level.action equals
 * 4 or a pointer is released on an entry. doKeyEvent plays a touch sound and acts on the released
 * entry. Continue, restart and exit end the menu. Store, bag, help and option each run a nested
 * Level, then the menu waits again. On leaving, the hero, the map and the animations for the
 * current hero type are reloaded, and the public static restart and quitGame flags record which
 * exit was taken.
 */
package game.ui;

import com.quadalio.ThreeKTD.Hero;
import com.quadalio.ThreeKTD.LGame;
import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.SoundManager;

import engine.components.Animatable;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.consts.ConstAnimation;
import game.consts.ConstGame;
import game.tool.UT;

public class LGameSetting extends Level implements ConstAnimation, Animatable
{
  private static final String tag = "LGameSetting";

  public static final int game_state_fade_in = 0;

  public static final int game_state_select = 1;

  public static final int game_state_fade_out = 2;

  public static final int foucs_gamesetting_continue = 0;

  public static final int foucs_gamesetting_restart = 1;

  public static final int foucs_gamesetting_store = 2;

  public static final int foucs_gamesetting_bag = 3;

  public static final int foucs_gamesetting_help = 4;

  public static final int foucs_gamesetting_option = 5;

  public static final int foucs_gamesetting_exit = 6;

  /**
   * These three fields are static and shared by every instance. The constructor resets them, so
   * each menu opens with no focus and in the fade-in state.
   */
  private static int cur_Focus = -1;

  public static int mouseFocus = -1;

  public static int gamestate = game_state_fade_in;


  private boolean levelExit;

  /**
   * Set by pointerReleased when the release lands on an entry, and cleared at the start of each
   * wait round.
   */
  private boolean hasInput;

  /**
   * Reset to false in the constructor, so they only reflect the choice made in the current menu
   * session.
   */
  public static boolean restart = false;

  public static boolean quitGame = false;


  public LGameSetting()
  {
    gamestate = game_state_fade_in;
    levelExit = false;
    cur_Focus = -1;
    mouseFocus = -1;
    restart = false;
    quitGame = false;
  }

  /**
   * prog is not used. Loading is the same whether or not a progress bar is given.
   */
  private void LoadData(ProgressEx prog)
  {

    loadRes();
  }

  private void loadRes()
  {
    LMain.loadAnimation(114);
    LMain.loadAnimation(282);
    LMain.loadAnimation(283);
    // Hit testing and painting only happen in the select state, so the menu stays blank and
    // ignores touches until the animations are loaded.
    gamestate = game_state_select;
  }

  @Override
  public void dispose()
  {
    disposeRes();
  }

  public void disposeRes()
  {
    LMain.disposeAnimation(114);
    LMain.disposeAnimation(282);
    LMain.disposeAnimation(283);
  }

  @Override
  protected Level perform() throws Exception
  {
    // Frees first, then loads, so the menu's animations fit in the space just released.
    disposeForSpace();
    LoadData(null);
    while (true)
    {
      hasInput = false;
      // Polls every 40 ms. doNormalKey can end the wait through levelExit, and pointerReleased
      // through hasInput.
      while (!levelExit && !hasInput)
      {
        sync(40L);
        doNormalKey();
      }
      // Runs before the exit check, so an entry released in this round is still handled even when
      // the round also sets levelExit.
      doKeyEvent();

      if (levelExit)
      {
        break;
      }
      // Clears the highlight and key state after a nested screen returns, so the next round starts
      // with nothing focused.
      focusReset();
    }

    // Runs after the loop ends, on every exit path, to restore what disposeForSpace freed.
    loadDisposed();
    return null;
  }

  protected void disposeForSpace()
  {
    // Frees exactly the set of animation ids that loadDisposed can reload: every hero-type group
    // plus 30, 36 and 37. An id added here must also be added there.
    Hero.disposeRes();
    LGame.instance.map.disposeResForSpace();
    LMain.dispoeAnimationEx(22);
    LMain.dispoeAnimationEx(23);
    LMain.dispoeAnimationEx(64);
    LMain.dispoeAnimationEx(24);
    LMain.dispoeAnimationEx(25);
    LMain.dispoeAnimationEx(39);
    LMain.dispoeAnimationEx(45);
    LMain.dispoeAnimationEx(40);
    LMain.dispoeAnimationEx(46);
    LMain.dispoeAnimationEx(47);
    LMain.dispoeAnimationEx(55);
    LMain.dispoeAnimationEx(54);
    LMain.dispoeAnimationEx(56);
    LMain.dispoeAnimationEx(48);
    LMain.dispoeAnimationEx(49);
    LMain.dispoeAnimationEx(61);
    LMain.dispoeAnimationEx(51);
    LMain.dispoeAnimationEx(52);
    LMain.dispoeAnimationEx(63);
    LMain.dispoeAnimationEx(53);
    LMain.dispoeAnimationEx(50);
    LMain.dispoeAnimationEx(27);
    LMain.dispoeAnimationEx(30);
    LMain.dispoeAnimationEx(36);
    LMain.dispoeAnimationEx(37);
  }

  protected void loadDisposed()
  {
    Hero.loadRes();
    LGame.instance.map.loadResDisposed();
    // Hero types 1 to 8 each reload their own subset of ids. Any other type reloads only the
    // shared 30, 36 and 37 below.
    switch (LGame.instance.map.hero.getType())
    {
      case 1:
      {
        LMain.loadAnimationEx(22);
        LMain.loadAnimationEx(23);
        LMain.loadAnimationEx(64);
        LMain.loadAnimationEx(24);
        LMain.loadAnimationEx(25);
        LMain.loadAnimationEx(27);
      }
        break;

      case 2:
      {
        LMain.loadAnimationEx(23);
        LMain.loadAnimationEx(64);
        LMain.loadAnimationEx(39);
        LMain.loadAnimationEx(45);
        LMain.loadAnimationEx(40);
        LMain.loadAnimationEx(46);
      }
        break;

      case 3:
      {
        LMain.loadAnimationEx(23);
        LMain.loadAnimationEx(64);
        LMain.loadAnimationEx(47);
        LMain.loadAnimationEx(55);
      }
        break;

      case 4:
      {
        LMain.loadAnimationEx(22);
        LMain.loadAnimationEx(23);
        LMain.loadAnimationEx(64);
        LMain.loadAnimationEx(27);
        LMain.loadAnimationEx(54);
      }
        break;

      case 5:
      {
        LMain.loadAnimationEx(23);
        LMain.loadAnimationEx(64);
        LMain.loadAnimationEx(56);
        LMain.loadAnimationEx(24);
        LMain.loadAnimationEx(25);
      }
        break;

      case 6:
      {
        LMain.loadAnimationEx(48);
        LMain.loadAnimationEx(49);
        LMain.loadAnimationEx(61);
        LMain.loadAnimationEx(54);
      }
        break;

      case 7:
      {
        LMain.loadAnimationEx(51);
        LMain.loadAnimationEx(52);
        LMain.loadAnimationEx(63);
        LMain.loadAnimationEx(53);
      }
        break;

      case 8:
      {
        LMain.loadAnimationEx(23);
        LMain.loadAnimationEx(64);
        LMain.loadAnimationEx(50);
        LMain.loadAnimationEx(54);
      }
        break;
    }

    LMain.loadAnimationEx(30);
    LMain.loadAnimationEx(36);
    LMain.loadAnimationEx(37);
  }

  private void focusReset()
  {
    mouseFocus = -1;
    keyReset();
  }

  private void doKeyEvent() throws Exception
  {
    // The first pass only plays the touch sound, for any of the seven entries. A focus of -1 makes
    // no sound and takes no action.
    switch (gamestate)
    {
      case game_state_select:
      {
        switch (mouseFocus)
        {
          case foucs_gamesetting_continue:
          case foucs_gamesetting_restart:
          case foucs_gamesetting_store:
          case foucs_gamesetting_bag:
          case foucs_gamesetting_help:
          case foucs_gamesetting_option:
          case foucs_gamesetting_exit:
          {
            LMain.sound.playSound(SoundManager.instance.sfx_touch, 1);
            break;
          }
        }
        break;
      }
    }

    switch (gamestate)
    {
      case game_state_select:
      {
        switch (mouseFocus)
        {
          case foucs_gamesetting_continue:
          {
            levelExit = true;
            break;
          }
          case foucs_gamesetting_restart:
          {
            levelExit = true;
            restart = true;
            break;
          }
          case foucs_gamesetting_store:
          {
            // Cleared before the store and the bag, but not before help or option.
            LMenu.isCanStartGame = false;
            try
            {
              try
              {
                LStore store = new LStore();
                // Even if the store throws, the inner catch lets UT.releaseResources still run
                // before the menu waits again.
                perform(store);
                store.dispose();
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }
              UT.releaseResources();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            break;
          }
          case foucs_gamesetting_bag:
          {

            LMenu.isCanStartGame = false;
            try
            {
              LBag bag = new LBag();
              perform(bag);
              bag.dispose();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            UT.releaseResources();
            break;
          }
          case foucs_gamesetting_help:
          {
            try
            {
              LDescription desc = new LDescription();
              perform(desc);
              desc.dispose();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            UT.releaseResources();

            break;
          }
          case foucs_gamesetting_option:
          {
            try
            {
              LSetting setting = new LSetting();
              perform(setting);
              setting.dispose();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            UT.releaseResources();
            break;
          }
          case foucs_gamesetting_exit:
          {
            levelExit = true;
            quitGame = true;

            break;
          }
        }
        break;
      }
    }
  }

  private void doNormalKey()
  {
    // Ends the menu in the same way as continue: neither restart nor quitGame is set.
    if (Level.action == 4)
    {
      levelExit = true;
    }
  }

  @Override
  protected boolean pointerDragged(int x, int y)
  {
    mouseFocus = getFocus(x, y);
    try
    {
      // Blocks the thread delivering the drag for 40 ms after each focus update.
      Thread.sleep(40);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    return true;
  }

  @Override
  protected boolean pointerPressed(int x, int y)
  {

    mouseFocus = getFocus(x, y);
    // A press only moves the highlight. Returning false leaves the event unconsumed.
    return false;
  }

  @Override
  protected boolean pointerReleased(int x, int y)
  {
    mouseFocus = getFocus(x, y);
    // A release outside every entry gives -1. hasInput stays false and the menu keeps waiting.
    if (mouseFocus >= 0)
    {
      hasInput = true;
      return true;
    }
    return false;
  }

  /**
   * Tests the entries in order from continue to exit, and the first hit wins. Each box starts at
   * its gamesetting_background_coord row, with sizes taken from matrix_list[283][0][0] and 50, 20
   * passed to UT.isIn. While exiting it returns -1. In states other than select it returns the
   * previous cur_Focus unchanged.
   */
  private int getFocus(int x, int y)
  {
    if (levelExit)
    {
      cur_Focus = -1;
    }
    else
    {
      switch (gamestate)
      {
        case game_state_select:
        {
          if (UT.isIn(x, y, ConstGame.gamesetting_background_coord[foucs_gamesetting_continue][0],
              ConstGame.gamesetting_background_coord[foucs_gamesetting_continue][1],
              matrix_list[283][0][0][0], matrix_list[283][0][0][1], 50, 20))
          {
            cur_Focus = foucs_gamesetting_continue;
            break;
          }
          if (UT.isIn(x, y, ConstGame.gamesetting_background_coord[foucs_gamesetting_restart][0],
              ConstGame.gamesetting_background_coord[foucs_gamesetting_restart][1],
              matrix_list[283][0][0][0], matrix_list[283][0][0][1], 50, 20))
          {
            cur_Focus = foucs_gamesetting_restart;
            break;
          }
          if (UT.isIn(x, y, ConstGame.gamesetting_background_coord[foucs_gamesetting_store][0],
              ConstGame.gamesetting_background_coord[foucs_gamesetting_store][1],
              matrix_list[283][0][0][0], matrix_list[283][0][0][1], 50, 20))
          {
            cur_Focus = foucs_gamesetting_store;
            break;
          }
          if (UT.isIn(x, y, ConstGame.gamesetting_background_coord[foucs_gamesetting_bag][0],
              ConstGame.gamesetting_background_coord[foucs_gamesetting_bag][1],
              matrix_list[283][0][0][0], matrix_list[283][0][0][1], 50, 20))
          {
            cur_Focus = foucs_gamesetting_bag;
            break;
          }
          if (UT.isIn(x, y, ConstGame.gamesetting_background_coord[foucs_gamesetting_help][0],
              ConstGame.gamesetting_background_coord[foucs_gamesetting_help][1],
              matrix_list[283][0][0][0], matrix_list[283][0][0][1], 50, 20))
          {
            cur_Focus = foucs_gamesetting_help;
            break;
          }
          if (UT.isIn(x, y, ConstGame.gamesetting_background_coord[foucs_gamesetting_option][0],
              ConstGame.gamesetting_background_coord[foucs_gamesetting_option][1],
              matrix_list[283][0][0][0], matrix_list[283][0][0][1], 50, 20))
          {
            cur_Focus = foucs_gamesetting_option;
            break;
          }
          if (UT.isIn(x, y, ConstGame.gamesetting_background_coord[foucs_gamesetting_exit][0],
              ConstGame.gamesetting_background_coord[foucs_gamesetting_exit][1],
              matrix_list[283][0][0][0], matrix_list[283][0][0][1], 50, 20))
          {
            cur_Focus = foucs_gamesetting_exit;
            break;
          }
          // No entry was hit, so a release here triggers nothing.
          cur_Focus = -1;
          break;
        }
      }
    }
    return cur_Focus;
  }

  @Override
  public void paint(Graphics g)
  {
    switch (gamestate)
    {
      case game_state_select:
      {
        int i;
        int frame;
        // Draws only in the select state. Background 114 is drawn first and the seven buttons are
        // drawn over it.
        LMain.animations[114].paint(g, 0, 0, 0);
        for (i = 0; i < 7; i++)
        {
          // i + foucs_gamesetting_continue equals i, because the focus constants run 0 to 6. They
          // must match the row order of the ConstGame coordinate tables.
          if (mouseFocus == i + foucs_gamesetting_continue)
          {
            frame = 1;
          }
          else
          {
            frame = 0;
          }
          // Button frame 1 marks the hovered entry and frame 0 marks the rest.
          LMain.animations[283].paint(g, frame,
              ConstGame.gamesetting_background_coord[i][0], ConstGame.gamesetting_background_coord[i][1]);
          // Frame i of animation 282 is the label for entry i, placed by its own coordinate table.
          LMain.animations[282].paint(g, i,
              ConstGame.gamesetting_word_coord[i][0], ConstGame.gamesetting_word_coord[i][1]);
        }
        break;
      }
    }
  }
}
