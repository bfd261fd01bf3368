/*
 * Restore callback that closes the billing activity once BillingManager's purchase check runs its
 * runnable, which happens only when a purchase is recorded.
 */
package com.norleria.imammawo;

class BillingFinishCallback implements RestoreCallback {
	final ActivityBilling activity;
	
	BillingFinishCallback(ActivityBilling activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRestore() {
		activity.finish();
	}
}
