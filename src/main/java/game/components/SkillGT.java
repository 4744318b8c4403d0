/*
 * Skill buttons for the hero's abilities: each SkillGT shows its icon, draws a cooldown sweep
 * while the map reports the skill not ready, and during a drag shows a blueprint at the grid cell
 * under the finger. A caller picks the input mode by calling registerPressOperationListener, which
 * casts at the press point, or registerDragOperationListener, which shows the blueprint while
 * dragging and casts on release; the constructor registers neither. Both paths run updatePosition,
 * which converts a screen point to a map cell and back into static position arrays that render
 * then reads. Because those arrays are static, every SkillGT shares one blueprint position.
 */
package game.components;

import com.quadalio.ThreeKTD.LGame;
import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.Map;

import engine.components.KButton;
import engine.components.KPointEventListener;

import framework.ui.Graphics;

import game.consts.ConstAnimation;
import game.consts.ConstEffect;
import game.consts.ConstSkill;
import game.tool.UT;

public class SkillGT extends KButton implements ConstEffect {
    private static final String tag = "SkillGT";
    private static final int skillCDAlpha = 150;
    private static final int bluePrintAlpha = 150;

    /**
     * Set while a drag blueprint is showing; it gates renderBluePrint and makes isIn accept any
     * point.
     */
    private boolean bluePrint = false;
    private static int[] draggedPos = new int[2];
    private static int[] bluePrintRenderPos = new int[2];
    private static int[] bluePrintScreenPos = new int[2];
    /**
     * Last map cell the blueprint was placed on; the press-mode press and the drag-mode release
     * reset it to zero.
     */
    private static int[] bluePrintMapPos = new int[2];
    /**
     * Selects frame 0 of the blueprint animations when true and frame 1 when false; like the
     * arrays above, it is shared by all instances.
     */
    private static boolean bluePrintEnable = false;

    private int skillType;

    public SkillGT(int type, int x, int y, int width, int height) {
        // Size comes from ConstSkill.skill_icon_size, not from the width and height arguments, and
        // the icon is later centred inside it.
        super(90, x, y, ConstSkill.skill_icon_size[0], ConstSkill.skill_icon_size[1]);
        skillType = type;

        setAlphaAsInteractive(true);
        setTransparentAsInteractive(true);
    }

    /**
     * Press mode: a single press casts at once through useSkill with false as its first argument,
     * at the cell under the press. bluePrint stays false, so no blueprint is drawn.
     */
    public void registerPressOperationListener() {
        addPressedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                bluePrint = false;
                bluePrintMapPos[0] = 0;
                bluePrintMapPos[1] = 0;
                if (LGame.instance.map.isSkillReady(skillType)) {
                    updatePosition(x, y);
                    LGame.instance.map.useSkill(false, skillType, bluePrintRenderPos[0], bluePrintRenderPos[1]);
                }
            }
        });
    }

    /**
     * Drag mode: the press raises the blueprint and starts the FadeGT and TranslateGT transitions,
     * and each drag step moves it. The release casts with useSkill(true, ...) and runs the same
     * transitions with swapped values. Every listener except the first press listener acts only
     * while the map says the skill is ready.
     */
    public void registerDragOperationListener() {
        addPressedListener(new KPointEventListener(0) {
            @Override
            public void ActionEvent(int x, int y) {
                bluePrint = true;
            }
        });
        addPressedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                bluePrint = true;
                if (LGame.instance.map.isSkillReady(skillType)) {
                    updatePosition(x, y);
                    LGame.instance.FadeGT(0xff, 0x00, 0x00, 250);
                    LGame.instance.TranslateGT(true, 0, 250);
                }
            }
        });
        addDraggedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                if (LGame.instance.map.isSkillReady(skillType)) {
                    updatePosition(x, y);
                }
            }
        });
        addReleasedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                bluePrint = false;
                bluePrintMapPos[0] = 0;
                bluePrintMapPos[1] = 0;
                if (LGame.instance.map.isSkillReady(skillType)) {
                    updatePosition(x, y);
                    LGame.instance.map.useSkill(true, skillType, bluePrintRenderPos[0], bluePrintRenderPos[1]);

                    LGame.instance.FadeGT(0x00, 0xff, 0x00, 250);
                    LGame.instance.TranslateGT(false, 0, 250);
                }
            }
        });
    }

    /**
     * Turns a screen point into a snapped position: screen to map-render coordinates, then to a
     * map cell, then back to that cell's render position and finally to screen. This puts the
     * blueprint and the cast on the cell grid rather than exactly under the finger. The render
     * position goes to useSkill and the screen position to the drawing code.
     */
    private void updatePosition(int x, int y) {
        draggedPos[0] = x;
        draggedPos[1] = y;

        int[] temp = LGame.instance.map.displayerToMapRender(x, y);
        temp = Map.mapRenderToMapCoord(temp[0], temp[1]);

        if ((temp[0] != bluePrintMapPos[0]) || (temp[1] != bluePrintMapPos[1])) {
            bluePrintMapPos[0] = temp[0];
            bluePrintMapPos[1] = temp[1];
            bluePrintEnable = LGame.instance.map.couldBuild(bluePrintMapPos[0], bluePrintMapPos[1]);
        }

        // The value left in bluePrintEnable is the map's road test for this cell, and that is what
        // the blueprint frames show.
        bluePrintEnable = LGame.instance.map.isRoad(temp[0], temp[1]);

        temp = Map.mapCoordToMapRender(temp[0], temp[1]);

        bluePrintRenderPos[0] = temp[0];
        bluePrintRenderPos[1] = temp[1];
        temp = LGame.instance.map.mapRenderToDisplayer(temp[0], temp[1]);
        bluePrintScreenPos[0] = temp[0];
        bluePrintScreenPos[1] = temp[1];
    }

    public boolean isIn(int x, int y) {
        // While a blueprint is up, every point counts as inside, so hit tests keep matching this
        // button as the drag leaves the icon.
        return bluePrint ? true : UT.isIn(x, y, pos[0], pos[1], size[0], size[1]);
    }

    public boolean isInteractive() {
        // Skill buttons stop reacting while the game is paused.
        return LGame.instance.isPause() ? false : super.isInteractive();
    }

    public void render(Graphics g) {
        renderIcon(g);
        renderCDShader(g);
        if (LGame.instance.map.isSkillReady(skillType)) {
            renderBluePrint(g);
        }
    }

    protected void renderIcon(Graphics g) {

        g.setAlpha(getAlpha());
        // The frame index wraps skillType by the length of matrix_list[293][0], and the icon is
        // centred in the button. With a size of 80 and a frame width of 60, the offset is (80 -
        // 60) / 2 = 10.
        LMain.animations[293].paint(g, skillType % ConstAnimation.matrix_list[293][0].length,
                pos[0] + ((size[0] - ConstAnimation.matrix_list[293][0][0][0]) / 2),
                pos[1] + ((size[1] - ConstAnimation.matrix_list[293][0][0][1]) / 2), 0, 20);
        switch (skillType) {

        }
        g.setAlpha(0xff);
    }

    private void renderBluePrint(Graphics g) {
        if (bluePrint) {
            switch (skillType) {
            case 3:
                // Skill types 3, 6, 10 and 13 have their own blueprint animations; all other
                // skills fall through to the hero-specific shade drawing.
                LMain.animations[296].paint(g, bluePrintEnable ? 0 : 1, bluePrintScreenPos[0],
                        bluePrintScreenPos[1], 0, 3);
                break;
            case 6:
                LMain.animations[389].paint(g, bluePrintEnable ? 0 : 1, bluePrintScreenPos[0],
                        bluePrintScreenPos[1], 0, 3);
                break;
            case 10:
                LMain.animations[391].paint(g, bluePrintEnable ? 0 : 1, bluePrintScreenPos[0],
                        bluePrintScreenPos[1], 0, 3);
                break;
            case 13:
                LMain.animations[390].paint(g, bluePrintEnable ? 0 : 1, bluePrintScreenPos[0],
                        bluePrintScreenPos[1], 0, 3);
                break;
            default:
                renderBluePrintShade(g);
            }
            g.setAlpha(0xff);
        }
    }

    private void renderBluePrintShade(Graphics g) {
        // Hero type 1 uses animation 298 with two frames per skill: the wrapped skill index times
        // two, plus one when the blueprint is disabled.
        if (LGame.instance.heroType == 1) {
            LMain.animations[298].paint(g,
                    ((skillType % ConstAnimation.matrix_list[293][0].length) * 2) + (bluePrintEnable ? 0 : 1),
                    bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 3);
        } else {
            // 7种英雄蓝图
            int action = 0;
            // heroType picks the animation and skillType the action slot; an unlisted skill keeps
            // action 0 and an unlisted hero keeps labelView 0.
            int labelView = 0;
            switch (LGame.instance.heroType) {
            case 2:
                switch (skillType) {
                case 2:
                    action = 0;
                    break;

                case 4:
                    action = 1;
                    break;

                case 5:
                    action = 2;
                    break;

                }
                labelView = 359;
                break;

            case 3:
                switch (skillType) {
                case 2:
                    action = 0;
                    break;
                case 6:
                    action = 1;
                    break;

                case 7:
                    action = 2;
                    break;

                }
                labelView = 383;
                break;

            case 4:
                switch (skillType) {
                case 0:
                    action = 0;
                    break;

                case 2:
                    action = 1;
                    break;

                case 3:
                    action = 2;
                    break;
                case 8:
                    action = 3;
                    break;

                }
                labelView = 384;
                break;

            case 5:
                switch (skillType) {
                case 2:
                    action = 0;
                    break;

                case 9:
                    action = 1;
                    break;

                case 1:
                    action = 2;
                    break;

                }
                labelView = 385;
                break;

            case 6:
                switch (skillType) {
                case 10:
                    action = 0;
                    break;

                case 11:
                    action = 1;
                    break;

                case 8:
                    action = 2;
                    break;

                }
                labelView = 386;
                break;

            case 7:
                switch (skillType) {
                case 12:
                    action = 0;
                    break;

                case 13:
                    action = 1;
                    break;
                }
                labelView = 387;
                break;

            case 8:
                switch (skillType) {
                case 2:
                    action = 0;
                    break;

                case 14:
                    action = 1;
                    break;

                case 15:
                    action = 2;
                    break;
                case 8:
                    action = 3;
                    break;
                }
                labelView = 388;
                break;
            }

            // Each action has a pair of frames. For heroType 4 and skillType 8, action is 3, so
            // animation 384 draws frame 6 when enabled and frame 7 otherwise.
            LMain.animations[labelView].paint(g, action * 2 + (bluePrintEnable ? 0 : 1), bluePrintScreenPos[0],
                    bluePrintScreenPos[1], 0, 3);

        }
        // 蓝图可用后的光效
        LMain.animations[297].paint(g, bluePrintEnable ? 0 : 1, bluePrintScreenPos[0],
                bluePrintScreenPos[1], 0, 10);
        // Animation 297 is drawn a second time, one pixel to the right and with different trailing
        // arguments, for every hero type.
        LMain.animations[297].paint(g, bluePrintEnable ? 0 : 1, bluePrintScreenPos[0] + 1,
                bluePrintScreenPos[1], 2, 6);
    }

    private void renderCDShader(Graphics g) {
        if (!LGame.instance.map.isSkillReady(skillType)) {
            g.setColor(0x00000000);
            g.setAlpha(skillCDAlpha);
            // The sweep angle is 360 times the elapsed preparation over the cooldown, computed in
            // long so the product cannot overflow int. With a preparation time of 1500 and a
            // cooldown of 3000 it is 180 degrees, drawn from -90.
            int temp = (int) (360L * LGame.instance.map.getPrepareTime(skillType)
                    / LGame.instance.map.getSkillCD(skillType));
            // The clip is the centred icon shrunk by 5 pixels on every side, so the filled arc
            // covers only the inner part of the icon; saveAll and restore keep that clip from
            // reaching later drawing.
            g.saveAll();
            g.setClip(
                    pos[0] + ((size[0] - ConstAnimation.matrix_list[293][0][0][0]) / 2) + 5,
                    pos[1] + ((size[1] - ConstAnimation.matrix_list[293][0][0][1]) / 2) + 5,
                    ConstAnimation.matrix_list[293][0][0][0] - 10,
                    ConstAnimation.matrix_list[293][0][0][1] - 10);
            g.fillArc(pos[0] + ((size[0] - ConstAnimation.matrix_list[293][0][0][0]) / 2),
                    pos[1] + ((size[1] - ConstAnimation.matrix_list[293][0][0][1]) / 2),
                    ConstAnimation.matrix_list[293][0][0][0], ConstAnimation.matrix_list[293][0][0][1],
                    -90, temp);
            g.restore();

            g.setAlpha(0xff);

        } else {
            // Once the skill is ready, animation 294 overlays the icon, with frame 1 while LGame
            // reports this skill's trigger as pressed and frame 0 otherwise.
            LMain.animations[294].paint(g, LGame.instance.isPressedTrigger(skillType) ? 1 : 0,
                    pos[0] + ((size[0] - ConstAnimation.matrix_list[293][0][0][0]) / 2),
                    pos[1] + ((size[1] - ConstAnimation.matrix_list[293][0][0][1]) / 2), 0, 20);
        }
    }

    public void dispose() {
        super.dispose();
    }
}
