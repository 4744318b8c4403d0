package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.paypal.android.MEP.PayPalActivity;
import com.wp.cn.Host;

import game.data.DataManager;

/** The store, the bag and buying honour, from the main menu as a player reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class StoreTest {
	private final Host host = new Host();

	@After
	public void end() throws Exception {
		host.end();
	}

	/** First run: English, then the menu slides in; honour as won battles leave it. */
	private void menu(int honour) throws Exception {
		host.toMenu();
		DataManager.instance.game_honor_point = honour;
	}

	/** Waits for a Level and for its fade-in to end. */
	private void await(String level) throws Exception {
		host.waitFor(level);
		// 700 ms covers the level's fade-in.
		host.pump(700);
	}

	@Test
	public void aPurchaseDeductsThePriceAndFillsTheBagAndTooLittleHonourOffersBuyingHonour() throws Exception {
		menu(1000);
		host.tap(428, 155);
		await("LStore");
		// A 60 px drag to the left turns to page 2.
		host.drag(300, 160, 240, 160);
		host.pump(1000);
		// The fifth item of page 2 is weapon 5 (800): Buy, Yes, then OK on the success dialog.
		host.tap(417, 248);
		await("LStore$LDialog");
		host.tap(152, 217);
		host.pump(700);
		host.tap(240, 217);
		await("LStore");
		// The price is taken once, and the item is both marked bought and placed in the first bag
		// slot.
		assertEquals(1000 - LStore.itemPrice[5], DataManager.instance.game_honor_point);
		assertTrue(DataManager.instance.itemBought[5]);
		assertEquals(5, DataManager.instance.bagItems[0]);

		// BACK in the next dialog answers No, though the one before closed on OK.
		host.tap(159, 248);
		await("LStore$LDialog");
		// Nothing is bought, and the store stays the active level.
		host.back();
		await("LStore");
		host.pump(1000);
		assertEquals("game.ui.LStore", Host.activeLevel());

		// The second item (mount 1, 2000) costs more than is left: Yes opens LCashTrade.
		host.tap(159, 248);
		await("LStore$LDialog");
		host.tap(152, 217);
		await("LCashTrade");
		// A purchase that cannot be paid leaves the honour where the first purchase left it.
		assertEquals(1000 - LStore.itemPrice[5], DataManager.instance.game_honor_point);
	}

	/** The attack the bag shows for the chosen hero: his level's attack plus the weapon worn. */
	private static int shownAttack() throws Exception {
		Field f = LBag.class.getDeclaredField("curAttr");
		f.setAccessible(true);
		// Element 0 of curAttr is the attack.
		return ((int[]) f.get(Host.active()))[0];
	}

	@Test
	public void wearingAWeaponRaisesTheHerosAttackAndIsSaved() throws Exception {
		menu(0);
		// What a bought weapon 5 leaves in the bag.
		LBag.putInBag(5);
		host.tap(428, 183);
		await("LBag");
		host.tap(82, 190);
		host.tap(82, 99);
		host.pump(700);
		// The attack before wearing, as the baseline.
		int attack = shownAttack();
		// Two taps on the right part of the first slot's icon.
		host.tap(62, 58);
		host.tap(62, 58);
		host.pump(500);
		assertEquals(5, DataManager.instance.GuanYu_curEquipEquip);
		assertEquals(attack + LStore.itemEffect[5][1], shownAttack());
		host.end();
		// Reloaded from the save after the host ends: the weapon stays worn and its bag slot is
		// empty (-1).
		new DataManager().loadGameConfigData();
		assertEquals(5, DataManager.instance.GuanYu_curEquipEquip);
		assertEquals(-1, DataManager.instance.bagItems[0]);
	}

	@Test
	public void anUnpaidHonourPackAddsNothingAndAPaidOneAddsItsPoints() throws Exception {
		menu(0);
		host.tap(428, 155);
		await("LStore");
		host.tap(432, 303);
		await("LCashTrade");
		// The second pack opens PizzaMain; its checkout button starts the payment.
		host.tap(243, 140);
		host.pump(500);
		assertEquals("PizzaMain", host.top().getClass().getSimpleName());
		host.top().findViewById(1048576).performClick();
		host.pump(500);
		// The unpaid payment is cancelled, so the screen and the honour stay as they were.
		assertEquals("PizzaMain", host.top().getClass().getSimpleName());
		assertEquals(0, DataManager.instance.game_honor_point);

		// Pays the next payment only.
		PayPalActivity.succeedNextPayment("TX-1");
		host.top().findViewById(1048576).performClick();
		host.pump(500);
		// The honour started at 0, so it now equals exactly the pack's points.
		assertEquals(LCashTrade.hpCount[1], DataManager.instance.game_honor_point);
		assertEquals("Joymaster", host.top().getClass().getSimpleName());
	}
}
