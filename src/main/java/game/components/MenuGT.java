/*
 * Game-screen menu buttons whose menuType picks the action taken when a touch is released: 0 opens
 * the settings level and then restarts, returns to the menu or refreshes the hero; 1 pauses and 2
 * accelerates the running LGame. Only the released listener acts, and the pressed and dragged
 * listeners are empty. Rendering paints frame menuType of animation 340. The pause and speed
 * buttons switch to 341 while their mode is active, so the icon follows LGame's state on every
 * frame.
 */
package game.components;

import com.quadalio.ThreeKTD.LGame;
import com.quadalio.ThreeKTD.LMain;

import engine.components.KButton;
import engine.components.KPointEventListener;

import framework.ui.Graphics;
import framework.ui.Level;

import game.consts.ConstAnimation;
import game.consts.ConstEffect;
import game.consts.ConstGame;
import game.tool.UT;
import game.ui.LGameSetting;

public class MenuGT extends KButton implements ConstGame, ConstEffect {
    private static final String tag = "MenuGT";
    public static final int[] skeletonColor = new int[] {0xff00ff00, 0xffee0000, 0xffff00ff,};

    private int menuType;

    public MenuGT(int type, int x, int y, int width, int height) {
        super(101, x, y, ConstAnimation.matrix_list[340][0][0][0], ConstAnimation.matrix_list[340][0][0][1]);
        menuType = type;

        addPressedListener(new KPointEventListener(0) {
            @Override
            public void ActionEvent(int x, int y) {
            }
        });
        addPressedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
            }
        });
        addDraggedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
            }
        });
        addReleasedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                switch (menuType) {
                case 0:
                    // An exception here is printed, and the code still falls through to the flag
                    // checks and resume below.
                    try {
                        Level.perform(new LGameSetting());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // restart is checked before quitGame, so if both flags are set the level
                    // restarts.
                    if (LGameSetting.restart) {
                        LGame.instance.levelExit = true;
                        LGame.instance.restart = true;
                    } else if (LGameSetting.quitGame) {
                        LGame.instance.levelExit = true;
                        LGame.instance.returnToMenu = true;
                    } else {
                        LGame.instance.map.hero.refresh();
                    }
                    // resume runs on every path of this case, including after a restart or quit
                    // request.
                    LGame.instance.resume();
                    break;
                case 1:
                    LGame.instance.pause();
                    break;
                case 2:
                    LGame.instance.accelerate();
                    break;
                }
            }
        });
    }

    public boolean isIn(int x, int y) {
        return UT.isIn(x, y, pos[0], pos[1], size[0], size[1]);
    }

    public void render(Graphics g) {
        renderIcon(g);
    }

    protected void renderIcon(Graphics g) {
        g.setAlpha(getAlpha());
        switch (menuType) {
        case 1:
            // The frame drawn is menuType itself, so each menu type needs a matching frame in
            // animations 340 and 341.
            LMain.animations[LGame.instance.isPause() ? 341 : 340].paint(g, menuType, pos[0], pos[1], 0, 20);
            break;

        case 2:
            LMain.animations[LGame.instance.isAccelerate() ? 341 : 340].paint(g, menuType, pos[0], pos[1], 0,
                    20);
            break;
        default:
            LMain.animations[340].paint(g, menuType, pos[0], pos[1], 0, 20);
            break;
        }
        g.setAlpha(0xff);
    }

    public void dispose() {
        super.dispose();
    }
}
