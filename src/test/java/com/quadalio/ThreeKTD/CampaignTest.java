package com.quadalio.ThreeKTD;

import static org.junit.Assert.assertEquals;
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
import game.ui.LDifficultyChoose;

/**
 * The campaign jobs through the program: a new campaign, a won battle, Continue and free mode.
 * Where a whole battle would take minutes, the test moves the battle to its last wave as Continue
 * does (creator.restart, map.startNewWave) on the game thread. Coordinates: English menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class CampaignTest {
	private Host host = new Host();

	@After
	public void end() throws Exception {
		host.end();
	}

	/** The battle, no enemy out yet, moves to the given wave as Continue restores one. */
	static void toWave(Host host, final int wave) throws Throwable {
		host.onGame(() -> {
			// The wave counter is reset before the wave starts; the other order would start the
			// wave the battle was already on.
			LGame.instance.creator.restart(wave);
			LGame.instance.map.startNewWave();
		});
	}

	/** The towers built: type, level and cell of each. */
	static String towers(LGame game) {
		StringBuilder b = new StringBuilder();
		for (Tower t : game.map.towers) {
			if (t.isInteractive()) {
				// Only interactive towers are listed, joined by single spaces: type 0 at level 1
				// on cell (2,3) reads "0/1@2,3".
				b.append(b.length() > 0 ? " " : "").append(t.getType() + "/" + t.getLevel() + "@" + t.getPos()[0] + "," + t.getPos()[1]);
			}
		}
		return b.toString();
	}

	@Test
	public void aNewCampaignReachesTheBattleOfTheChosenCountryAndChapter() throws Exception {
		host.toMenu();
		// Wei, Hell
		host.toBattle(258, 400);
		assertEquals(1, LGame.instance.country);
		assertEquals(0, LGame.instance.level);
		assertTrue(LGame.instance.isCampaignMode());
		assertEquals(2, LGame.instance.heroType);
		assertEquals(3, LDifficultyChoose.game_difficulty);
		assertTrue(host.seen.contains("LLoadingGame") && host.seen.contains("LLesson"));
	}

	@Test
	public void aWonBattleAddsHonourUnlocksTheNextChapterAndRecordsTheDifficulty() throws Throwable {
		host.toMenu();
		host.toBattle(204, 235);
		// paused before the first enemy is out: the last wave, coins for eight towers
		host.tap(55, 285);
		toWave(host, 8);
		// Set on the game thread, so no frame reads the coins while they change.
		host.onGame(() -> LGame.instance.setGameCoin(1000));
		int[][] spots = { { 48, 112 }, { 144, 112 }, { 176, 112 }, { 272, 112 }, { 304, 112 }, { 400, 112 }, { 144, 208 }, { 272, 208 } };
		for (int[] s : spots) {
			host.drag(150, 265, s[0], s[1]);
		}
		host.tap(55, 285);
		host.tap(100, 285);
		host.waitFor("LAccount");
		host.pump(4000);
		LGame game = LGame.instance;
		// Ten or more lives count 50 each, fewer count 10: 10 lives, 300 coins and 500 score give
		// 1300; 9 lives with the same give 890.
		int honour = game.getGameLife() >= 10 ? game.getGameCoin() + game.getGameLife() * 50 + game.getGameScore()
				: game.getGameLife() * 10 + game.getGameCoin() + game.getGameScore();
		host.tap(240, 239);
		host.waitFor("LCampaign");
		assertTrue(host.seen.contains("LBossAnim"));
		assertEquals(honour, DataManager.instance.game_honor_point);
		assertEquals(1, DataManager.instance.shu_newest_level);
		assertEquals(2, DataManager.instance.shu_passed_difficulties[0]);
	}

	@Test
	public void continueRestoresTheWaveTowersCoinsLivesAndScoreOfTheLastWaveStart() throws Exception {
		host.toMenu();
		host.toBattle(204, 235);
		host.drag(150, 265, 144, 112);
		host.drag(150, 265, 272, 112);
		host.tap(100, 285);
		long end = System.currentTimeMillis() + 60000;
		// Waits at most a minute for the second wave; the assert on kept[0] fails if it never
		// comes.
		while (LGame.instance.creator.getCurWaveCount() < 2 && System.currentTimeMillis() < end) {
			host.pump(50);
		}
		// no enemy is out while the next wave prepares: the snapshot of its start holds these
		LGame game = LGame.instance;
		// Snapshot taken before BACK, while the game still holds the wave start that Continue
		// restores.
		int[] kept = { game.creator.getCurWaveCount(), game.getGameCoin(), game.getGameLife(), game.getGameScore() };
		String towers = towers(game);
		host.back();
		host.waitFor("LMenu");
		host.pump(1500);
		// the program ends and starts again: Continue reads the saved battle
		host.back();
		host.pump(3000);
		// The second BACK, from the menu, must have stopped the game thread before a new program
		// starts.
		assertEquals(Level.STATE.STOP, Level.getState());
		// A new Host stands for the new process: the old back stack, surface and seen list are
		// dropped.
		host = new Host();
		host.startGame();
		host.waitFor("LMenu");
		host.pump(3000);
		host.tap(240, 160);
		host.pump(1500);
		host.tapTo(430, 128, "LGame");
		game = LGame.instance;
		assertEquals(2, kept[0]);
		assertEquals(kept[0], game.creator.getCurWaveCount());
		assertEquals(kept[1], game.getGameCoin());
		assertEquals(kept[2], game.getGameLife());
		assertEquals(kept[3], game.getGameScore());
		// Both drags must have built a tower, or the comparison below could pass with fewer.
		assertEquals(2, towers.split(" ").length);
		assertEquals(towers, towers(game));
	}

	@Test
	public void backInTheNewGameDialogAnswersNoAndContinueStillResumesTheSavedBattle() throws Exception {
		host.toMenu();
		// Wei, Hell
		host.toBattle(258, 400);
		host.back();
		host.waitFor("LMenu");
		host.pump(1500);
		host.tapTo(430, 100, "LMenu$LDialog");
		// This BACK goes to the dialog, not the menu; the saved battle must survive it.
		host.back();
		host.waitFor("LMenu");
		host.pump(1500);
		host.tapTo(430, 128, "LGame");
		assertEquals(1, LGame.instance.country);
		assertEquals(0, LGame.instance.level);
	}

	@Test
	public void freeModeRecordsTheWaveItWasLostIn() throws Throwable {
		host.toMenu();
		// chapter 1 won in campaign mode
		DataManager.instance.shu_newest_level = 1;
		host.tapTo(430, 100, "LCcountry");
		host.tapTo(310, 204, "LCampaign");
		host.tap(420, 85);
		host.tapTo(197, 275, "LBag");
		host.tap(80, 190);
		host.tap(240, 286);
		host.throughStory();
		assertTrue(LGame.instance.isFreeMode());
		// the last wave of the table, lost after all its enemies are out
		host.tap(55, 285);
		toWave(host, 8);
		host.tap(55, 285);
		// With the hero frozen nothing stops the enemies, so the lives run out in this wave.
		host.onGame(() -> LGame.instance.map.hero.freeze());
		host.tap(100, 285);
		host.waitFor("LGameResult");
		host.pump(4000);
		host.tap(240, 242);
		host.waitFor("LCampaign");
		// Index 0 of the free-mode record is read here, after the result screen is left.
		assertEquals(8, DataManager.instance.shu_game_free_top_waves[0]);
	}
}
