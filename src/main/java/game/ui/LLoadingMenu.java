/*
 * Shows a progress display while it builds an LMenu with the firstIn flag. It runs the menu's
 * LoadData and initData on the calling thread, then returns the menu as the next level.
 */
package game.ui;

import com.quadalio.ThreeKTD.GameRenderer;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

public class LLoadingMenu extends Level {
    private static final String tag = "LLoading";

    private ProgressEx progress;

    private boolean firstIn;

    public LLoadingMenu(boolean firstIn) {
        super();
        this.firstIn = firstIn;
    }

    protected void paint(Graphics g) {
        progress.paint(g);
    }

    @Override
    protected Level perform() throws Exception {
        progress = new ProgressEx(this, 0, new GameRenderer());
        progress.setDisplay(null, null);
        sync(10);
        progress.start();

        LMenu menu = new LMenu(firstIn);
        // Load errors are printed, and the menu is returned even if loading failed.
        try {
            menu.LoadData(null);
            menu.initData(null);
        } catch (Exception e) {
            e.printStackTrace();

        }
        progress.end();
        progress = null;
        return menu;
    }
}
