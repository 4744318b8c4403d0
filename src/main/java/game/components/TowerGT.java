/*
 * Tower purchase buttons: each TowerGT shows a tower icon with its level-1 price and lets the
 * player drag a blueprint onto the map, building there on release. A press starts the blueprint
 * only when the game coins cover the price. Dragging and the per-frame update both re-run
 * updatePosition, which snaps the point to a map cell, records whether the map allows building
 * there and stores the static render and screen positions. Release calls buildTower with the
 * stored render position and reverses the FadeGT and TranslateGT transitions started on press. A
 * tower the map reports locked at construction is drawn dimmed under an overlay and ignores input.
 */
package game.components;

import com.quadalio.ThreeKTD.LGame;
import com.quadalio.ThreeKTD.LMain;
import com.quadalio.ThreeKTD.Map;
import com.quadalio.ThreeKTD.Tower;

import engine.components.KButton;
import engine.components.KPointEventListener;

import framework.ui.Graphics;

import game.consts.ConstAnimation;
import game.consts.ConstEffect;
import game.consts.ConstTower;
import game.tool.UT;

public class TowerGT extends KButton implements ConstEffect {
    private static final String tag = "TowerGT";
    /**
     * Indexed by tower type in the constructor, so type must be 0 to 4.
     */
    public static final int[] skeletonColor = new int[] {0xff00ff00, 0xffee0000, 0xffff00ff, 0xff00ffff, 0xffffff00,};

    private static final int lockTowerAlpha = 200;
    public static final int bluePrintAlpha = 150;

    private boolean bluePrint = false;
    /**
     * Set from the map only in the constructor shown here.
     */
    protected boolean lock = false;
    protected boolean couldBuild = false;
    private static int[] draggedPos = new int[2];
    private static int[] bluePrintRenderPos = new int[2];
    private static int[] bluePrintScreenPos = new int[2];

    private int towerType;

    public TowerGT(int type, int x, int y, int width, int height) {
        super(90, x, y, ConstAnimation.matrix_list[286][0][0][0], ConstAnimation.matrix_list[286][0][0][1]);
        towerType = type;
        lock = LGame.instance.map.isTowerLock(towerType);
        int price = Tower.getBuyPrice(towerType, 1);
        // The tip text is the level-1 buy price, fixed at construction and drawn by renderTips.
        setTips(Integer.toString(price));

        setAlphaAsInteractive(true);
        setTransparentAsInteractive(true);

        addPressedListener(new KPointEventListener(0) {
            @Override
            public void ActionEvent(int x, int y) {
                bluePrint = true;
            }
        });
        // The blueprint and transitions start only when the coins cover the level-1 price; the
        // drag and release listeners repeat the same check.
        addPressedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                int currentCoin = LGame.instance.getGameCoin();
                int price = Tower.getBuyPrice(towerType, 1);
                if (currentCoin >= price) {
                    bluePrint = true;
                    updatePosition(x, y);
                    LGame.instance.FadeGT(0xff, 0x00, 0x00, 250);
                    LGame.instance.TranslateGT(true, 0, 250);
                }
            }
        });
        addDraggedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                int currentCoin = LGame.instance.getGameCoin();
                int price = Tower.getBuyPrice(towerType, 1);
                if (currentCoin >= price) {
                    updatePosition(x, y);
                }
            }
        });
        addReleasedListener(new KPointEventListener(1) {
            @Override
            public void ActionEvent(int x, int y) {
                // couldBuild and bluePrint are cleared first, so the blueprint stops drawing even
                // when the coins no longer cover the price.
                couldBuild = false;
                bluePrint = false;
                int currentCoin = LGame.instance.getGameCoin();
                int price = Tower.getBuyPrice(towerType, 1);
                if (currentCoin >= price) {
                    updatePosition(x, y);
                    // buildTower gets the snapped render position; couldBuild is not consulted
                    // here.
                    LGame.instance.map.buildTower(towerType, bluePrintRenderPos[0], bluePrintRenderPos[1]);
                    LGame.instance.FadeGT(0x00, 0xff, 0x00, 250);
                    LGame.instance.TranslateGT(false, 0, 250);
                }
            }
        });

        setRenderColor(skeletonColor[type]);
    }

    @Override
    public void update(long uptime) {
        super.update(uptime);
        // Re-snapping the last screen point on every update keeps the blueprint and couldBuild in
        // step with the map while the finger is still.
        if (bluePrint) {
            updatePosition(draggedPos[0], draggedPos[1]);
        }
    }

    private void updatePosition(int x, int y) {
        draggedPos[0] = x;
        draggedPos[1] = y;

        // Converts the screen point to map-render coordinates, then to a map cell that couldBuild
        // checks, then back to that cell's render and screen positions, so the blueprint sits on
        // the grid.
        int[] temp = LGame.instance.map.displayerToMapRender(x, y);
        temp = Map.mapRenderToMapCoord(temp[0], temp[1]);
        couldBuild = LGame.instance.map.couldBuild(temp[0], temp[1]);
        temp = Map.mapCoordToMapRender(temp[0], temp[1]);

        bluePrintRenderPos[0] = temp[0];
        bluePrintRenderPos[1] = temp[1];
        temp = LGame.instance.map.mapRenderToDisplayer(temp[0], temp[1]);
        bluePrintScreenPos[0] = temp[0];
        bluePrintScreenPos[1] = temp[1];
    }

    public boolean isIn(int x, int y) {
        // Every point counts as inside while the blueprint is up, which keeps the drag attached to
        // this button.
        return bluePrint ? true : UT.isIn(x, y, pos[0], pos[1], size[0], size[1]);
    }

    public boolean isInteractive() {
        return lock ? false : super.isInteractive();
    }

    public void render(Graphics g) {
        renderIcon(g);

        int currentCoin = LGame.instance.getGameCoin();
        int price = Tower.getBuyPrice(towerType, 1);
        // The blueprint is drawn only for an unlocked tower the player can currently afford.
        if ((currentCoin >= price) && !lock) {
            renderBluePrint(g);
        }
    }

    protected void renderIcon(Graphics g) {
        g.setAlpha(getAlpha());

        if (!lock) {
            LMain.animations[286 + towerType].paint(g, 0, pos[0], pos[1], 0, 20);
            renderTips(g);
        } else {
            // A locked tower is drawn at alpha 200 with animation 292 on top at full alpha, and
            // its price tip is not drawn.
            g.setAlpha(lockTowerAlpha);
            LMain.animations[286 + towerType].paint(g, 0, pos[0], pos[1], 0, 20);
            g.setAlpha(0xff);
            LMain.animations[292].paint(g, 0, pos[0], pos[1], 0, 20);
        }
        g.setAlpha(0xff);
    }

    @Override
    protected void renderTips(Graphics g) {
        LMain.animations[291].paint(g, 0, pos[0] + ConstTower.towerPriceFrameOffset[0],
                pos[1] + ConstTower.towerPriceFrameOffset[1], 0, 3);
        LGame.instance.map.dictNumWhiteSmall.drawString(g, this, tips, ConstTower.towerPriceOffset[0],
                ConstTower.towerPriceOffset[1], 2, 2, 3);
        int currentCoin = LGame.instance.getGameCoin();
        int price = Tower.getBuyPrice(towerType, 1);
        // When the price is unaffordable, a black rectangle at bluePrintAlpha covers the price
        // frame. The rectangle is centred on the frame offset, so a 40 by 20 frame at offset (30,
        // 70) is covered from (pos + 10, pos + 60).
        if (currentCoin < price) {
            g.setColor(0, 0, 0);
            g.setAlpha(bluePrintAlpha);
            g.fillRect(pos[0] + ConstTower.towerPriceFrameOffset[0] - ConstAnimation.matrix_list[291][0][0][0] / 2,
                    pos[1] + ConstTower.towerPriceFrameOffset[1] - ConstAnimation.matrix_list[291][0][0][1] / 2,
                    ConstAnimation.matrix_list[291][0][0][0],
                    ConstAnimation.matrix_list[291][0][0][1]);
            g.setAlpha(0xff);
        }
    }

    private void renderBluePrint(Graphics g) {
        if (bluePrint) {
            g.setAlpha(bluePrintAlpha);
            int range = Tower.getRange(towerType, 1);
            // The range ring is scaled so its frame width matches the tower's level-1 range. A
            // range of 120 over a 60-pixel frame gives 2.0, applied around the blueprint centre
            // and undone by restore.
            float scaleSize = (float) range / (float) ConstAnimation.matrix_list[339][0][0][0];
            g.save();
            g.scale(scaleSize, scaleSize, bluePrintScreenPos[0], bluePrintScreenPos[1]);
            // Frame 1 marks a buildable cell and frame 0 a blocked one, the reverse of SkillGT's
            // frame order.
            if (couldBuild) {
                LMain.animations[339].paint(g, 1, bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 10);
                LMain.animations[339].paint(g, 1, bluePrintScreenPos[0] + 1, bluePrintScreenPos[1], 2, 6);
            } else {
                LMain.animations[339].paint(g, 0, bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 10);
                LMain.animations[339].paint(g, 0, bluePrintScreenPos[0] + 1, bluePrintScreenPos[1], 2, 6);
            }
            g.restore();

            // Tower types 0, 2 and 3 get an extra animation underneath the tower preview drawn
            // next.
            switch (towerType) {
            case 0:
                LMain.animations[336].paint(g, 0, bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 3);
                break;

            case 2:
                LMain.animations[338].paint(g, 0, bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 3);
                break;

            case 3:
                LMain.animations[337].paint(g, 0, bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 3);
                break;
            }
            switch (towerType) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Types 0 to 3 use animations 306, 312, 318 and 324, six indices apart; any type
                // past 4 gets a filled circle in the render colour.
                LMain.animations[306 + towerType * 6].paint(g, 0, bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 3);
                break;
            case 4:
                LMain.animations[330].paint(g, 0, bluePrintScreenPos[0], bluePrintScreenPos[1], 0, 3);
                break;

            default:
                g.setColor(renderColor);
                g.setAlpha(bluePrintAlpha);
                g.fillArc(bluePrintScreenPos[0] - size[0] / 2, bluePrintScreenPos[1] - size[1] / 2, size[0], size[1], 0,
                        360);
                break;

            }

            g.setAlpha(0xff);
        }
    }

    public void dispose() {
        super.dispose();
    }
}
