/*
 * Adapts a RestoreCallback to the Runnable that BillingManager.checkPurchase takes; run simply
 * forwards to onRestore.
 */
package com.norleria.imammawo;

class RestoreRunnable implements Runnable {
	final BillingManager manager;
	private final RestoreCallback callback;
	
	RestoreRunnable(BillingManager manager, RestoreCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.onRestore();
	}
	
}
