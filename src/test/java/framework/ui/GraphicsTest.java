/*
 * Draws animation frames, bitmap-font digits and the settings screen through Graphics onto a white
 * 480x320 bitmap, then reads single pixels back. Robolectric's native graphics mode makes the
 * canvas really rasterise, so getPixel returns what was drawn. Each check pairs a pixel on a drawn
 * edge with the white pixel just outside it, so a position that is off by one shows up as a wrong
 * colour.
 */
package framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.quadalio.ThreeKTD.LMain;

import engine.components.AnimatableObject;
import engine.components.NumberDictionary;
import framework.co.Store;
import game.consts.ConstAnimation;
import game.consts.ConstGame;
import game.data.DataManager;
import game.ui.LGameSetting;

/** The game's drawing code on a Bitmap-backed Graphics, checked pixel by pixel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class GraphicsTest {
	/**
	 * Opaque ARGB values, so they equal getPixel exactly wherever something is drawn at full
	 * alpha.
	 */
	private static final int R = 0xffff0000, B = 0xff0000ff, G = 0xff00ff00, W = Color.WHITE;
	private final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	private final Graphics g = new Graphics();

	@Before
	public void whiteScreen() {
		// Each test starts from white, so W marks any pixel that nothing drew on.
		screen.eraseColor(W);
		g.setCanvas(new Canvas(screen));
	}

	@Test
	public void animationPutsItsHotspotOrAnchorAtThePointAndMirrorsTheFrame() throws Exception {
		// 20x10: frame 0 is x 0..9 (left half red, right half blue, hotspot 3,4), frame 1 x 10..19 green
		int[] rgb = new int[200];
		for (int i = 0; i < rgb.length; i++) {
			// Column i % 20 picks the colour: 0..4 red, 5..9 blue, 10..19 green.
			rgb[i] = i % 20 < 5 ? R : i % 20 < 10 ? B : G;
		}
		Animation a = Animation.create(Image.createRGBImage(rgb, 20, 10, true),
				new short[][] { { 10, 10, 0, 0, 3, 4 }, { 10, 10, 10, 0 } }, null);

		// Hotspot 3,4 placed at 50,50 puts the frame's top-left at 47,46, so the frame covers x
		// 47..56 and y 46..55.
		a.paint(g, 0, 50, 50);
		assertEquals(R, screen.getPixel(47, 46));
		assertEquals(B, screen.getPixel(56, 55));
		assertEquals(W, screen.getPixel(46, 46));

		// mirrored, the hotspot is measured from the right: 10 - 3
		a.paint(g, 0, 100, 50, 2);
		// The left edge is 100 - 7 = 93, and the mirrored left column is the blue right half of
		// the source.
		assertEquals(B, screen.getPixel(93, 46));
		assertEquals(R, screen.getPixel(102, 55));
		// 93 + 10 = 103 is the first column past the mirrored frame.
		assertEquals(W, screen.getPixel(103, 46));

		a.paint(g, 1, 200, 100, 0, 1 | 32); // HCENTER | BOTTOM
		// Frame 1 has no hotspot, so the anchor governs: centred on x 200 and ending above y 100,
		// it covers x 195..204 and y 90..99.
		assertEquals(G, screen.getPixel(195, 90));
		assertEquals(G, screen.getPixel(204, 99));
		assertEquals(W, screen.getPixel(194, 99));
		assertEquals(W, screen.getPixel(204, 100));
	}

	@Test
	public void numberDictionaryRightAlignsAtItsParentWithTheParentsAlpha() {
		// digit cells 4x4: 0 red, 1 blue, 2 green, 3 red, ...
		int[] rgb = new int[40 * 4];
		for (int i = 0; i < rgb.length; i++) {
			// i % 40 is the column, / 4 the digit cell, and % 3 that cell's colour.
			rgb[i] = new int[] { R, B, G }[i % 40 / 4 % 3];
		}
		NumberDictionary digits = new NumberDictionary(Image.createRGBImage(rgb, 40, 4, true), NumberDictionary.numDict_0_to_9, 4, 4);
		AnimatableObject parent = new AnimatableObject();
		parent.setX(100);
		parent.setY(50);
		parent.setAlpha(128);

		digits.drawString(g, parent, "12", 20, 10, 8 | 16); // RIGHT | TOP: ends at 120
		// The right edge is 100 + 20 = 120, less two 4 px cells: '1' fills x 112..115 and '2'
		// fills x 116..119, both over y 60..63.
		int one = screen.getPixel(112, 60), two = screen.getPixel(119, 63);
		// At alpha 128 over white, blue and green keep 255 in their own channel, since white has
		// 255 there too.
		assertEquals(255, Color.blue(one));
		assertEquals(255, Color.green(two));
		// The red channel drops to about 255 - 128 = 127, hence the window 115..140.
		assertTrue("half over white: " + Integer.toHexString(one), Color.red(one) > 115 && Color.red(one) < 140);
		assertTrue("half over white: " + Integer.toHexString(two), Color.red(two) > 115 && Color.red(two) < 140);
		assertEquals(W, screen.getPixel(120, 60));
		assertEquals(W, screen.getPixel(111, 60));

		// the parent's alpha and position are undone afterwards
		digits.drawString(g, "0", 0, 0, 16 | 4);
		// A fully red pixel at 0,0 shows that neither the 100,50 offset nor alpha 128 stayed on g.
		assertEquals(R, screen.getPixel(0, 0));
	}

	@Test
	public void levelPaintStaysInsideTheClipUntilSetClipWidensIt() {
		// The settings screen reads its images and text from the app's assets, with language index
		// 2, and uses the three animations loaded below.
		Store.assets = RuntimeEnvironment.getApplication().getAssets();
		new DataManager().setLanIdx((byte) 2);
		LMain.animations = new Animation[ConstAnimation.res_list.length];
		LMain.loadAnimation(114);
		LMain.loadAnimation(282);
		LMain.loadAnimation(283);
		LGameSetting setting = new LGameSetting();
		LGameSetting.gamestate = LGameSetting.game_state_select;
		LGameSetting.mouseFocus = 2; // the pointer over the third row

		// Left half only: column 239 is the last one inside the clip, and 300 lies outside it.
		g.setClip(0, 0, 240, 320);
		setting.paint(g);
		assertEquals(W, screen.getPixel(300, 5));
		assertNotEquals(W, screen.getPixel(239, 5));

		g.setClip(0, 0, 480, 320);
		setting.paint(g);
		// With the clip widened, the same paint now reaches x 300.
		assertNotEquals(W, screen.getPixel(300, 5));
		// each row's button at its coordinates; the row under the pointer in another colour
		int[][] at = ConstGame.gamesetting_background_coord;
		// Sample 3 px inside each button's top-left corner. Row 6 must match row 0, the focused
		// row 2 must differ, and 3 px left of row 0 lies outside the button.
		int normal = screen.getPixel(at[0][0] + 3, at[0][1] + 3);
		assertEquals(normal, screen.getPixel(at[6][0] + 3, at[6][1] + 3));
		assertNotEquals(normal, screen.getPixel(at[2][0] + 3, at[2][1] + 3));
		assertNotEquals(normal, screen.getPixel(at[0][0] - 3, at[0][1] + 3));
	}
}
