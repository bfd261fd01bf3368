/*
 * Stand-in for the in-app billing helper and the store behind it, which can't be had here.
 * It answers unpaid: setup succeeds, the inventory owns nothing and a purchase never completes.
 * Only a test's own call to setOwned may mark an item owned.
 */
package com.c.a;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class d {
	private static final Set<String> owned = new HashSet<String>();

	/** For tests only: marks an item owned by the store, or not. */
	public static void setOwned(String sku, boolean isOwned) {
		if (isOwned) {
			owned.add(sku);
		} else {
			owned.remove(sku);
		}
	}

	public d(Activity activity, String publicKey) {
	}

	/** Debug logging on or off; the stand-in logs nothing. */
	public void a(boolean debug) {
	}

	/** Starts the setup. */
	public void a(i listener) {
		listener.a(new k(0, "Setup successful."));
	}

	/** Queries the inventory. */
	public void a(j listener) {
		listener.a(new k(0, "Inventory refreshed."), new l(new HashSet<String>(owned)));
	}

	/** Starts the purchase flow, which the stand-in store never completes. */
	public void a(Activity activity, String sku, int requestCode, h listener, String payload) {
		listener.a(new k(3, "Billing unavailable: the purchase was not completed."), null);
	}

	/** Handles the purchase flow's activity result; no flow is ever pending here. */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Releases the helper. */
	public void a() {
	}
}
