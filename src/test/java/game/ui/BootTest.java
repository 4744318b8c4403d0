/*
 * Runs the game twice through Host. On the first start LLanguage appears, a tap there picks
 * language 2 and leads to LMenu, and BACK stops the game thread. The second start, on a new Host
 * over the saved data, must show LLogo and reach LMenu without LLanguage, still with language 2.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wp.cn.Host;

import framework.ui.Level;
import game.data.DataManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class BootTest {
	/**
	 * Not final, because the test swaps in the second Host, so that end() stops that one.
	 */
	private Host host = new Host();

	@After
	public void end() throws Exception {
		host.end();
	}

	@Test
	public void firstRunPicksTheLanguageAndALaterRunGoesStraightToTheMenu() throws Exception {
		host.startGame();
		host.waitFor("LLanguage");
		host.pump(1000);
		host.step(new String[] { "tap", "240", "116" });
		host.waitFor("LMenu");
		assertEquals(2, DataManager.instance.getLanIndex());
		host.step(new String[] { "key", "BACK" });
		host.pump(3000);
		assertEquals(Level.STATE.STOP, Level.getState());
		assertNull(Host.gameThread());

		Host later = new Host();
		host = later;
		later.startGame();
		later.waitFor("LMenu");
		assertFalse(later.seen.contains("LLanguage"));
		assertTrue(later.seen.contains("LLogo"));
		assertEquals(2, DataManager.instance.getLanIndex());
	}
}
