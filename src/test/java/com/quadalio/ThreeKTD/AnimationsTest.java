/*
 * Loads every animation in each of the 3 languages and checks that it is created, that each frame
 * lies inside its image and that its frame count is the same in every language. Campaign
 * animations are loaded for each country and language as well, and must have at least the frames
 * the campaign screen indexes. LMain.animations and LMain.campaign_animations are replaced with
 * fresh arrays first, so each entry starts unloaded. The frame counts that callers rely on are
 * then checked directly on the tables.
 */
package com.quadalio.ThreeKTD;

import static game.consts.ConstAnimation.campaign_matrix_list;
import static game.consts.ConstAnimation.campaign_res_list;
import static game.consts.ConstAnimation.matrix_list;
import static game.consts.ConstAnimation.res_list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import framework.co.Store;
import framework.ui.Animation;
import game.data.DataManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class AnimationsTest {
	/** res_list entries no screen loads (frames.tsv). */
	private static final int[] NEVER_LOADED = { 183, 184, 185, 186, 188, 189, 201, 275, 276, 277, 278, 358, 360, 361, 362,
			363, 364, 365, 366, 367, 368, 369, 370, 371, 372, 373, 374, 375, 377, 379 };
	/** Frames the campaign screen indexes in each campaign_res_list entry (LCampaign). */
	private static final int[] CAMPAIGN_FRAMES = { 1, 2, 14, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 6, 3, 3 };

	@Test
	public void everyLoadedEntryIsCreatedInEachLanguageWithTheFramesItsCallersIndex() {
		Store.assets = RuntimeEnvironment.getApplication().getAssets();
		DataManager data = new DataManager();
		LMain.animations = new Animation[res_list.length];
		LMain.campaign_animations = new Animation[campaign_res_list.length];
		for (byte lan = 0; lan < 3; lan++) {
			data.setLanIdx(lan);
			for (int n = 0; n < res_list.length; n++) {
				// Arrays.binarySearch needs NEVER_LOADED in ascending order. An entry with a
				// single resource is loaded only for language 0, since it would give the same
				// animation in the other two.
				if (Arrays.binarySearch(NEVER_LOADED, n) < 0 && (lan == 0 || res_list[n].length > 1)) {
					LMain.loadAnimation(n);
					// The frame table column follows the language only for entries with several
					// resources: an entry with res_list[n].length 1 is always checked against
					// column 0.
					check("res " + n + " lan " + lan, LMain.animations[n], matrix_list[n][res_list[n].length > 1 ? lan : 0]);
					assertEquals("res " + n + ": the same frames in every language", matrix_list[n][0].length, LMain.animations[n].getFrameCount());
					LMain.disposeAnimation(n);
				}
			}
			for (int c = 0; c < 3; c++) {
				data.setCountryIndex(c);
				for (int n = 0; n < campaign_res_list.length; n++) {
					LMain.loadAnimation_campaign(n);
					Animation a = LMain.campaign_animations[n];
					// Which column applies depends on how many resources the entry has for the
					// current country c.
					check("campaign " + n + " country " + c + " lan " + lan, a, campaign_matrix_list[n][campaign_res_list[n][c].length > 1 ? lan : 0]);
					assertTrue("campaign " + n, a.getFrameCount() >= CAMPAIGN_FRAMES[n]);
					LMain.disposeCampaign_Animations(n);
				}
			}
		}
		// the counts callers rely on: the menu words exactly 16, the others at least what is indexed
		assertEquals(16, matrix_list[112][0].length);
		assertEquals(20, matrix_list[141][0].length);
		assertEquals(17, matrix_list[142][0].length);
		assertTrue(matrix_list[182][0].length >= 12 && matrix_list[124][0].length >= 13);
		for (int n = 306; n <= 329; n++) {
			assertEquals(9, matrix_list[n][0].length);
		}
	}

	/** Created without an exception, and every frame lies inside the image it cuts from. */
	private static void check(String what, Animation a, short[][] frames) {
		assertNotNull(what, a);
		for (short[] f : frames) {
			// The sum of f[0] and f[2] must not exceed the image width, and the sum of f[1] and
			// f[3] must not exceed its height.
			assertTrue(what + " frame " + Arrays.toString(f) + " outside the image " + a.image.getWidth() + "x" + a.image.getHeight(),
					f[2] + f[0] <= a.image.getWidth() && f[3] + f[1] <= a.image.getHeight());
		}
	}
}
