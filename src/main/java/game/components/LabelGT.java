/*
 * Draws a KLabel through one of LMain's shared animations. Its size comes from the first frame
 * entry of ConstAnimation.matrix_list[286], not from the width and height passed in.
 */
package game.components;

import com.quadalio.ThreeKTD.LMain;

import engine.components.KLabel;

import framework.ui.Graphics;

import game.consts.ConstAnimation;

public class LabelGT extends KLabel {
    private static final String tag = "LabelGT";

    public LabelGT(int type, int x, int y, int width, int height) {
        super(type, 90, x, y, ConstAnimation.matrix_list[286][0][0][0], ConstAnimation.matrix_list[286][0][0][1]);
    }

    @Override
    public void render(Graphics g, int x, int y, int anchor) {
        // A negative animationIndex or an empty animation slot leaves the label undrawn instead of
        // throwing.
        if ((animationIndex >= 0) && (LMain.animations[animationIndex] != null)) {
            LMain.animations[animationIndex].paintObj(g, this, normalFrame, x, y, 0, anchor);
        }
    }
}
