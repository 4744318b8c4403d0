package game.ui;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.openfeint.api.OpenFeint;
import com.quadalio.ThreeKTD.Hero;
import com.wp.cn.Host;

import game.data.DataManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class AchievementTest {
	private final Host host = new Host();

	@After
	public void end() throws Exception {
		host.end();
	}

	@Test
	public void levelTenReachedInABattleIsUnlockedOnItsPageAndReachesOpenFeint() throws Exception {
		host.toMenu();
		// Guan Yu one exp short of level 10, as earlier battles leave him.
		DataManager.instance.setHeroLevel(1, 9);
		// One exp short, so the first kill crosses into level 10.
		DataManager.instance.setHeroExp(1, Hero.getLevelUpExpNeeded(1, 9) - 1);
		// Start, Shu, stage 1 in campaign mode, Easy, the story and the lesson: the battle.
		host.toBattle(204, 82);
		// The first enemy killed gives the exp.
		long end = System.currentTimeMillis() + 60000;
		// Capped at 60 s of wall time, so a battle that never unlocks fails the assert below
		// instead of hanging.
		while (!LAchievement.shu_achievements[LAchievement.achievement_index_first] && System.currentTimeMillis() < end) {
			host.pump(500);
		}
		assertTrue(OpenFeint.getUnlockedAchievements().contains("729332"));

		// BACK leaves the battle for the menu; on Awards, Guan Yu's page draws "First" inside its
		// frame (280,196 60x40), which the bare page leaves to the background.
		host.back();
		host.waitFor("LMenu");
		host.pump(1000);
		host.tap(428, 215);
		host.waitFor("LAchievement");
		host.pump(1000);
		// The frame's inside must differ from the plain background at 100,300.
		assertNotEquals(host.screen.getPixel(100, 300), host.screen.getPixel(310, 216));
	}
}
