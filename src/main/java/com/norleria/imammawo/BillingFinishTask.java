/*
 * Runnable that, when run, finishes the billing activity it was given.
 */
package com.norleria.imammawo;

class BillingFinishTask implements Runnable {

	final ActivityBilling billing;
	
	BillingFinishTask(ActivityBilling b) {
		this.billing = b;
	}
	
	@Override
	public void run() {
		billing.finish();		
	}
}
