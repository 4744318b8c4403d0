package com.quadalio.ThreeKTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wp.cn.Host;

import game.consts.ConstMap;

/**
 * The battle tests boot the program to its menu, then build a battle as LLoadingGame does and play
 * its frames on the game thread, inside one frame of the menu, so nothing races the game thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MapTest {
	private Host host = new Host();

	@Before
	public void boot() throws Exception {
		host.toMenu();
	}

	@After
	public void end() throws Exception {
		host.end();
	}

	/** Builds a campaign battle with the country's hero as LLoadingGame does. */
	static LGame battle(int country, int level) {
		// Loaded, then initialised, in this order, before any frame is played.
		LGame game = new LGame(true, level, 0, country + 1, country);
		game.LoadData(null);
		game.initData(null);
		return game;
	}

	/** Plays 40 ms frames as LGame.perform does, until the condition holds or the time is up. */
	static void play(LGame game, long ms, BooleanSupplier until) {
		// The condition is checked before each 40 ms frame, so it holds at once and no frame is
		// played; 5000 ms allows at most 125 frames.
		for (; ms > 0 && !until.getAsBoolean(); ms -= 40) {
			game.update(40);
		}
	}

	@Test
	public void everyLevelLoadsAndItsRoutesLeadFromEachEntranceToTheExit() throws Throwable {
		host.onGame(() -> {
			for (int country = 0; country < 3; country++) {
				for (int level = 0; level < 7; level++) {
					LGame game = battle(country, level);
					Map map = game.map;
					assertTrue(game.creator.getTotalWaves() > 0);
					for (int k = 0; k < map.getPathNum(); k++) {
						String where = "country " + country + " level " + level + " path " + k;
						int[][] route = map.isMultiPath() ? map.multiMapRoute[k] : map.mapRoute;
						// With one entrance every path starts from it.
						int[] at = map.entranceCoord[map.getEntranceNum() > 1 ? k : 0].clone();
						// The entrance cell must be terrain 3 and the route's end terrain 4; the
						// walk ends where the route gives direction 4.
						assertEquals(where, 3, ConstMap.mapTerrians[country][level][at[0]][at[1]]);
						for (int dir; (dir = map.getRouteDirection(route, at[0], at[1])) != 4;) {
							at = map.getNeighbourCoord(at[0], at[1], dir).clone();
						}
						assertEquals(where, 4, ConstMap.mapTerrians[country][level][at[0]][at[1]]);
					}
				}
			}
			// the rows the code indexes: enemy types 1..21, tower type*3+level-1, levels to the cap
			assertEquals(21, Enemy.enemyTable.length);
			assertEquals(15, Tower.towerTable.length);
			for (int type = 1; type <= 8; type++) {
				assertEquals(Hero.getMaxLevel(), Hero.getHeroTable(type).length);
			}
		});
	}

	@Test
	public void theOpenStyleMapRefusesATowerThatWouldCutTheRoad() throws Throwable {
		host.onGame(() -> {
			Map map = battle(0, 3).map;
			// column 7 is walled by roofs but for rows 4 and 5
			assertTrue(map.couldBuild(4, 7));
			int[] at = Map.mapCoordToMapRender(4, 7);
			map.buildTower(0, at[0], at[1]);
			// The tower's cell leaves the route.
			assertEquals(-1, map.mapRoute[4][7]);
			// With (4,7) built, (5,7) is the last gap in column 7, so a tower there would cut the
			// road.
			assertFalse(map.couldBuild(5, 7));
			assertTrue(map.couldBuild(2, 2));
			// The exit and the entrance never take a tower.
			assertFalse(map.couldBuild(map.exitCoord[0], map.exitCoord[1]));
			assertFalse(map.couldBuild(map.entranceCoord[0][0], map.entranceCoord[0][1]));
		});
	}

	@Test
	public void anEnemyOfTheFirstWaveWalksTheRoadToTheExitAndCostsALife() throws Throwable {
		host.onGame(() -> {
			LGame game = battle(2, 6);
			Map map = game.map;
			map.hero.freeze();
			// Stops at the first lost life, at most two minutes of frames; 9 shows exactly one
			// enemy got through.
			play(game, 120000, () -> game.getGameLife() < 10);
			assertEquals(9, game.getGameLife());
			assertTrue(map.enemys.stream().anyMatch(e -> e.isVisible() && Arrays.equals(e.getPos(), map.exitCoord)));
		});
	}
}
