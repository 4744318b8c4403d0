package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.quadalio.ThreeKTD.SoundManager;
import com.wp.cn.Host;

import game.data.DataManager;

/** The main menu's rows and the screens they open; the rows' tap boxes are the English ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MenuTest {
	private Host host = new Host();

	@After
	public void end() throws Exception {
		host.end();
	}

	private void step(String... w) throws Exception {
		host.step(w);
	}

	@Test
	public void settingsDragsSetTheVolumesAndTheNextStartReadsThemBackWithTheProgress() throws Exception {
		host.toMenu();
		step("tap", "240", "246");
		host.waitFor("LSetting");
		host.pump(1000);
		// the first visit's tips take the first touch: its drag changes nothing, its release fades them
		step("drag", "20", "170", "220", "170");
		assertEquals(3, SoundManager.instance.getMusicVolumn());
		host.pump(1000);
		// 20 px a move, a step each 43 px: music (left half) up 3, effects (right half) up 3 leftwards
		step("drag", "20", "170", "220", "170");
		step("drag", "460", "170", "260", "170");
		assertEquals(6, SoundManager.instance.getMusicVolumn());
		assertEquals(4, SoundManager.instance.getSfxVolumn());
		// progress with no battle saved, as a migrated old save leaves it; leaving the settings saves
		DataManager.instance.shu_newest_level = 2;
		step("key", "BACK");
		host.waitFor("LMenu");
		// A second BACK quits, so "launch" is a fresh start that reads the save.
		step("key", "BACK");
		host.pump(3000);

		step("launch");
		host.waitFor("LMenu");
		assertEquals(6, SoundManager.instance.getMusicVolumn());
		assertEquals(4, SoundManager.instance.getSfxVolumn());
		// Saved as false, so the tips no longer take the first touch.
		assertFalse(DataManager.instance.firstTimeShowSetting);
		assertEquals(2, DataManager.instance.shu_newest_level);
	}

	@Test
	public void continueStaysInertHelpTurnsPagesAndMoreSendsTheMarketIntent() throws Exception {
		host.toMenu();
		step("tap", "240", "132");
		host.pump(1000);
		// With no battle saved, Continue leaves the menu active.
		assertTrue(Host.active() instanceof LMenu);

		step("tap", "240", "279");
		host.waitFor("LDescription");
		host.pump(1000);
		// Read through reflection because the field is private.
		Field page = LDescription.class.getDeclaredField("pageIndex");
		page.setAccessible(true);
		// a drag to the right on the first page stays; 80 px to the left turns one page
		step("drag", "220", "160", "300", "160");
		step("drag", "300", "160", "220", "160");
		host.pump(1500);
		assertEquals(1, page.getInt(Host.active()));
		step("tap", "30", "15");
		host.waitFor("LMenu");
		host.pump(1000);

		step("tap", "240", "306");
		host.waitFor("LLogo");
		// "outside" holds the intents sent out of the app, in order.
		assertEquals("market://search?q=pname:com.quadalio.ThreeKTD", host.outside.get(0).getDataString());
		host.waitFor("LMenu");
		// The way back passes through LLogo, not LLoadingGame.
		assertFalse(host.seen.contains("LLoadingGame"));
	}
}
