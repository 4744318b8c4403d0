/*
 * Shows a progress display while it builds an LGame from the constructor's arguments. It runs the
 * game's LoadData and initData on the calling thread, then returns that game as the next level.
 * paint draws only through the progress object, which exists from the start of perform until
 * loading ends.
 */
package game.ui;

import com.quadalio.ThreeKTD.GameRenderer;
import com.quadalio.ThreeKTD.LGame;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

public class LLoadingGame extends Level {
    private static final String tag = "LLoading";

    private ProgressEx progress;

    private int heroType = 2;
    private int country = 0;
    private boolean newGame;
    private int mode;
    private int level;

    public LLoadingGame(boolean newGame, int level, int mode, int heroType, int country) {
        super();
        this.newGame = newGame;
        this.level = level;
        this.mode = mode;
        this.heroType = heroType;
        this.country = country;
    }

    protected void paint(Graphics g) {
        progress.paint(g);
    }

    @Override
    protected Level perform() throws Exception {
        // Created before loading starts so paint has something to draw while LoadData and initData
        // run.
        progress = new ProgressEx(this, 0, new GameRenderer());
        progress.setDisplay(null, null);
        sync(10);
        progress.start();
        LGame game = new LGame(newGame, level, mode, heroType, country);
        // A load failure is printed, and the game is still returned after the progress display
        // ends.
        try {
            game.LoadData(null);
            game.initData(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progress.end();
        progress = null;
        return game;
    }
}
