/*
 * Shows a progress display while global menu resources load, then returns a new LMenu built with
 * false and the stored level as the next level. Load failures are printed and the menu is still
 * returned. paint depends on progress, which is non-null only between its creation and end in
 * perform.
 */
package game.ui;

import com.quadalio.ThreeKTD.GameRenderer;

import framework.ui.Graphics;
import framework.ui.Level;
import framework.ui.ProgressEx;

import game.tool.Trace;

public class LMenuLoading extends Level {

	private static final String tag = "LMenuLoading";

	private ProgressEx progress;
	private boolean newGame;	// 新遊戲
	private int level;

	public LMenuLoading(boolean newGame, int level) {
		Trace.println(tag, "constructor");
		this.newGame = newGame;
		this.level = level;
	}

	protected void paint(Graphics g) {
		progress.paint(g);
	}

	protected Level perform() throws Exception{
		progress = new ProgressEx(LMenuLoading.this, 0,
				new GameRenderer());
		progress.setDisplay(null, null);
		sync(10);
		progress.start();
		LMenu map = new LMenu(false,level);
		
		try {
			LMenu.loadGLobalRes();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		progress.end();
		progress = null;
		
		return map;
	}

}
