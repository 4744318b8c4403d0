/*
 * Drives one battle of Shu's chapter 1 through Host. Each test enters it through the menu and ends
 * the host afterwards, so every test starts from a fresh battle.
 */
package com.quadalio.ThreeKTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wp.cn.Host;

import game.data.DataManager;

/** A battle of Shu's chapter 1 through the program: building towers, and the lives it ends at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class BattleTest {
	private Host host = new Host();

	@Before
	public void battle() throws Exception {
		host.toMenu();
		host.toBattle(204, 235);
	}

	@After
	public void end() throws Exception {
		host.end();
	}

	@Test
	public void aTowerOnASpotCostsItsPriceAndIsRefusedOnTheRoadWhileLockedOrWithTooFewCoins() throws Exception {
		LGame game = LGame.instance;
		// paused, nothing is earned meanwhile; building still works
		host.tap(55, 285);
		// The battle starts with 50 coins.
		assertEquals(50, game.getGameCoin());
		host.drag(220, 265, 208, 80);
		host.drag(285, 265, 144, 112);
		assertEquals(50, game.getGameCoin());
		// The first two drags leave the coins at 50 and build nothing.
		assertEquals("", CampaignTest.towers(game));
		host.drag(150, 265, 144, 112);
		// A tower dropped on the spot at (144, 112) costs 25 and shows up as "0/1@4,5".
		assertEquals(25, game.getGameCoin());
		host.drag(220, 265, 272, 112);
		assertEquals(25, game.getGameCoin());
		// The next drag leaves the 25 coins and the tower list as they were.
		assertEquals("0/1@4,5", CampaignTest.towers(game));
	}

	@Test
	public void enemiesThatReachTheExitCostLivesAndAtNoneTheBattleEndsInItsResult() throws Throwable {
		LGame game = LGame.instance;
		// The hero is frozen so that it does not stop the enemies on their way to the exit.
		host.onGame(() -> game.map.hero.freeze());
		host.tap(100, 285);
		long end = System.currentTimeMillis() + 60000;
		// Pumps 50 ms at a time until the first life is lost or 60 s have passed, so a battle that
		// never loses a life fails the next assert instead of hanging.
		while (game.getGameLife() == 10 && System.currentTimeMillis() < end) {
			host.pump(50);
		}
		assertEquals(9, game.getGameLife());
		host.waitFor("LGameResult");
		host.pump(4000);
		assertEquals(0, game.getGameLife());
		host.tap(240, 242);
		host.waitFor("LCampaign");
		// A lost battle leaves shu_newest_level at 0 but still sets levelFinish.
		assertEquals(0, DataManager.instance.shu_newest_level);
		assertTrue(DataManager.instance.levelFinish);
	}
}
