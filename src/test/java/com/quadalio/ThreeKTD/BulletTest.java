/*
 * Battle tests on Shu level 0 that run their work inside one game-thread frame through
 * host.onGame. Each test builds a battle with MapTest.battle, places towers at row-2 cells beside
 * the row-3 road, drops footmen onto road cells with enemyAt, and steps 40 ms frames with
 * MapTest.play until a condition holds. The tests check a venom bullet's slow and damage, a
 * shell's splash by distance, and the hero's switch between concentrate and guard AI.
 */
package com.quadalio.ThreeKTD;

import static com.quadalio.ThreeKTD.MapTest.battle;
import static com.quadalio.ThreeKTD.MapTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.wp.cn.Host;

/**
 * Shu level 0: the road enters at row 3 and runs right along it; tower spots line row 2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class BulletTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own Host.
	 */
	private Host host = new Host();

	@Before
	public void boot() throws Exception {
		// onGame queues its work on the active Level, so a Level has to be running before any test
		// body starts.
		host.toMenu();
	}

	@After
	public void end() throws Exception {
		// Stops the game thread so the next test boots a fresh program.
		host.end();
	}

	/**
	 * A footman, the first wave's enemy (whose animations the wave has loaded), put on the road cell
	 * (row, col) and walking on from there.
	 */
	private static Enemy enemyAt(Map map, int row, int col) {
		Enemy enemy = map.generateEnemy(1, false);
		// Turns a (row, col) cell into render coordinates {x, y}.
		int[] at = Map.mapCoordToMapRender(row, col);
		enemy.setPosition(at[0], at[1]);
		enemy.updateDirection();
		return enemy;
	}

	/** The longest step the enemy takes in three frames. */
	private static float stride(LGame game, Enemy enemy) {
		// Sums |dx| + |dy| for each frame; on the straight row-3 road one of the two is zero.
		float longest = 0;
		// Takes the longest of three frames so one short frame does not decide the result.
		for (int i = 0; i < 3; i++) {
			float x = enemy.getPosition().getCoord()[0], y = enemy.getPosition().getCoord()[1];
			game.update(40);
			longest = Math.max(longest, Math.abs(enemy.getPosition().getCoord()[0] - x) + Math.abs(enemy.getPosition().getCoord()[1] - y));
		}
		return longest;
	}

	@Test
	public void aVenomBulletSlowsAndHurtsItsTargetUntilTheEffectExpires() throws Throwable {
		host.onGame(() -> {
			LGame game = battle(0, 0);
			Map map = game.map;
			// Freezing the hero leaves the tower as the only source of damage.
			map.hero.freeze();
			int[] at = Map.mapCoordToMapRender(2, 3);
			map.buildTower(1, at[0], at[1]);
			Enemy enemy = enemyAt(map, 3, 1);
			// Runs for up to 5 s until the first venom hit lands.
			play(game, 5000, enemy::hasVenomEffect);
			assertTrue(enemy.hasVenomEffect());
			assertTrue(enemy.getHealth() < enemy.getMaxhealth());
			float slowed = stride(game, enemy);
			// Selling the only tower stops new shots, so the effect can wear off instead of being
			// renewed.
			map.sellTower(map.towers.get(0));
			play(game, 10000, () -> !enemy.hasVenomEffect());
			float full = stride(game, enemy);
			// If getAcceleration(1, 1) were 30, slowed / full would have to be 0.70, within 0.02.
			assertEquals(1 - Tower.getAcceleration(1, 1) / 100f, slowed / full, 0.02);
		});
	}

	@Test
	public void aDemolisherShellSplashesTheEnemiesInRangeAndSparesTheOthers() throws Throwable {
		host.onGame(() -> {
			LGame game = battle(0, 0);
			Map map = game.map;
			map.hero.freeze();
			int[] at = Map.mapCoordToMapRender(2, 4);
			map.buildTower(2, at[0], at[1]);
			// the shell is aimed at the first; the second walks a cell behind, the third three
			Enemy aimed = enemyAt(map, 3, 4), near = enemyAt(map, 3, 3), far = enemyAt(map, 3, 1);
			// Runs until the shell first hurts the aimed enemy.
			play(game, 5000, () -> aimed.getHealth() < aimed.getMaxhealth());
			int splash = map.towers.get(0).getSpreadDamage();
			// The aimed enemy also loses exactly the splash amount, no more.
			assertEquals(aimed.getMaxhealth() - splash, aimed.getHealth());
			assertEquals(near.getMaxhealth() - splash, near.getHealth());
			// The enemy three cells back is outside the splash and keeps full health.
			assertEquals(far.getMaxhealth(), far.getHealth());
		});
	}

	@Test
	public void aTappedEnemyDrawsTheHeroWhoGuardsAgainOnceItDies() throws Throwable {
		host.onGame(() -> {
			LGame game = battle(0, 0);
			Map map = game.map;
			Enemy enemy = enemyAt(map, 3, 2);
			// Converts the enemy's render position to display coordinates so the tap lands on it.
			int[] tap = map.mapRenderToDisplayer(enemy.getPosition().getCoord()[0], enemy.getPosition().getCoord()[1]).clone();
			game.pointerPressed(tap[0], tap[1]);
			game.pointerReleased(tap[0], tap[1]);
			// One frame lets the game handle the press and release.
			game.update(40);
			assertSame(enemy, map.concentrateEnemy);
			assertSame(map.hero.concentrate, map.hero.ai);
			// The hero is not frozen, so it can kill the enemy; this waits up to 20 s for its AI
			// to return to guard.
			play(game, 20000, () -> map.hero.ai == map.hero.guard);
			assertFalse(enemy.isAlive());
			assertNull(map.concentrateEnemy);
			assertSame(map.hero.guard, map.hero.ai);
		});
	}
}
