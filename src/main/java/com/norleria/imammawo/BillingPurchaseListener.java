/*
 * Final step of the purchase flow: when the result's c() is false and info.b() equals the
 * full-version product id, it records the purchase and its time through BillingManager and runs
 * the pending runnable.
 */
package com.norleria.imammawo;

import android.util.Log;

class BillingPurchaseListener implements com.c.a.h {
	final BillingInventoryListener parent;
	private final Runnable runnable;
	
	BillingPurchaseListener(BillingInventoryListener parent, Runnable runnable) {
		this.parent = parent;
		this.runnable = runnable;
	}

	@Override
	public void a(com.c.a.k result, com.c.a.m info) {
		// A null helper means dispose has already run, so a result arriving afterwards is ignored
		// and the runnable is not run.
		if (parent.parent.manager.billingHelper == null) return;
        if (result.c()) {
            Log.e("Billing", "Error purchasing: " + result);
            return;
        }
        
        // Any other product id is ignored: nothing is stored and the runnable does not run.
        if (info.b().equals("imammawo_full_version")) {
        	parent.parent.manager.setPurchased();
        	
            if (runnable != null) {
            	runnable.run();
            }            
        }
	}
}
