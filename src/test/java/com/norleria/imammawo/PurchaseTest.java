/*
 * Tests the full-version purchase flow under Robolectric. The tests set ownership through
 * com.c.a.d.setOwned. Locked levels lead to ActivityBilling until the settings flag pr is true.
 * Buying or restoring stores pr and the check time lc once the store reports the product owned,
 * and then finishes the screen. A stored pr answers for a day after lc without creating
 * billingHelper. Once that day has passed, the helper is created and the flag is cleared.
 */
package com.norleria.imammawo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import java.util.Date;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * Product id the tests mark as owned or not owned.
	 */
	private static final String FULL_VERSION = "imammawo_full_version";
	private final OBApp app = (OBApp) RuntimeEnvironment.getApplication();
	private final SharedPreferences settings = app.getSharedPreferences("settings", 0);
	/**
	 * Set by action when checkPurchase or the inventory listener runs it. Tests reset it by hand
	 * between checks.
	 */
	private boolean ran;
	private final Runnable action = new Runnable() {
		@Override
		public void run() {
			ran = true;
		}
	};

	/**
	 * Runs after every test, so ownership set in one test does not carry into the next.
	 */
	@After
	public void storeOwnsNothing() {
		com.c.a.d.setOwned(FULL_VERSION, false);
	}

	private Intent tapLevel(int button) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private ActivityBilling billing(int difficulty) {
		Intent intent = new Intent(app, ActivityBilling.class).putExtra("DIFFICOLTA", difficulty);
		return Robolectric.buildActivity(ActivityBilling.class, intent).setup().get();
	}

	/** The purchase screen's buttons, in the layout's order: buy, restore, close. */
	private static void tap(ActivityBilling billing, int button) {
		((ViewGroup) billing.findViewById(R.id.bottom_layout)).getChildAt(button).performClick();
	}

	@Test
	public void lockedLevelsOpenThePurchaseScreenUntilPurchased() {
		Intent intent = tapLevel(R.id.button_esercizi_avanzati);
		assertEquals(ActivityBilling.class.getName(), intent.getComponent().getClassName());
		// The advanced level's difficulty, 3, travels as the DIFFICOLTA extra.
		assertEquals(3, intent.getIntExtra("DIFFICOLTA", 0));
		ActivityBilling billing = Robolectric.buildActivity(ActivityBilling.class, intent).setup().get();
		// For this level the purchase screen's top bar takes the viola colour.
		assertEquals(billing.getResources().getColor(R.color.viola),
				((ColorDrawable) billing.findViewById(R.id.top_layout).getBackground()).getColor());

		// With pr stored, the stroller level (-1) opens AllenamentoActivity instead of the
		// purchase screen.
		settings.edit().putBoolean("pr", true).commit();
		intent = tapLevel(R.id.button_esercizi_passeggino);
		assertEquals(AllenamentoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(-1, intent.getIntExtra("DIFFICOLTA", 0));
	}

	@Test
	public void buyStaysOpenUnpaidAndClosesOnceTheStoreOwnsThePurchase() {
		ActivityBilling billing = billing(2);
		// Button 0 is buy. With nothing owned, pr stays false and the screen stays open.
		tap(billing, 0);
		assertFalse(settings.getBoolean("pr", false));
		assertFalse(billing.isFinishing());

		com.c.a.d.setOwned(FULL_VERSION, true);
		tap(billing, 0);
		assertTrue(settings.getBoolean("pr", false));
		assertTrue(billing.isFinishing());
	}

	@Test
	public void restoreStoresAnOwnedPurchaseAndCloses() {
		com.c.a.d.setOwned(FULL_VERSION, true);
		ActivityBilling billing = billing(2);
		tap(billing, 1);
		assertTrue(settings.getBoolean("pr", false));
		// lc holds the check time in milliseconds, and it must fall within the last minute.
		assertTrue(new Date().getTime() - settings.getLong("lc", 0) < 60000);
		assertTrue(billing.isFinishing());
	}

	@Test
	public void restoreWithoutPurchaseClearsTheFlagAndStays() {
		// Starts from a stored purchase. A restore that finds nothing owned must clear pr.
		settings.edit().putBoolean("pr", true).putLong("lc", 0).commit();
		ActivityBilling billing = billing(-1);
		tap(billing, 1);
		assertFalse(settings.getBoolean("pr", false));
		assertFalse(billing.isFinishing());
		// Button 2 is close, and it finishes the screen without a purchase.
		tap(billing, 2);
		assertTrue(billing.isFinishing());
	}

	@Test
	public void storedPurchaseAnswersForADayWithoutTheHelper() {
		BillingManager manager = new BillingManager(billing(2));
		// lc one hour ago, which is within the day, so checkPurchase runs the action from the
		// stored flag and never creates billingHelper.
		settings.edit().putBoolean("pr", true).putLong("lc", new Date().getTime() - 3600000L).commit();
		manager.checkPurchase(action);
		assertTrue(ran);
		assertNull(manager.billingHelper);

		ran = false;
		// lc 25 hours ago, which is past the day. checkPurchase creates the helper and clears pr,
		// and with nothing owned it does not run the action.
		settings.edit().putLong("lc", new Date().getTime() - 25 * 3600000L).commit();
		manager.checkPurchase(action);
		assertFalse(ran);
		assertNotNull(manager.billingHelper);
		assertFalse(settings.getBoolean("pr", false));
	}

	@Test
	public void inventoryErrorLeavesTheStoredFlag() {
		BillingManager manager = new BillingManager(billing(2));
		// The manager gets a helper directly, so the inventory listener below has one to work
		// with.
		manager.billingHelper = new com.c.a.d(manager.activity, "");
		settings.edit().putBoolean("pr", true).putLong("lc", 0).commit();
		BillingSetupListener setup = new BillingSetupListener(manager, action, false);
		// Hands the inventory callback an error result and an empty set. After a failed query, pr
		// must stay as stored and the action must not run.
		new BillingInventoryListener(setup, action, false).a(new com.c.a.k(6, "error"),
				new com.c.a.l(new HashSet<String>()));
		assertTrue(settings.getBoolean("pr", false));
		assertFalse(ran);
	}
}
