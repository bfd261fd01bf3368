/*
 * First callback of the purchase check, given the runnable and prompt flag that BillingManager
 * received. When the setup result's b() is false it logs the problem and stops, so the runnable
 * never runs; otherwise it hands a BillingInventoryListener, carrying the same runnable and flag,
 * to the billing helper.
 */
package com.norleria.imammawo;

import android.util.Log;

class BillingSetupListener implements com.c.a.i {
	final BillingManager manager;
	private final Runnable runnable;	
	private final boolean promptUser;
	
	BillingSetupListener(BillingManager manager, Runnable runnable, boolean promptUser) {
		this.manager = manager;
		this.runnable = runnable;
		this.promptUser = promptUser;
	}	
	
	@Override
	public void a(com.c.a.k result) {							
        if (!result.b()) {
            // There was a problem.
            Log.e("Billing", "Problem setting up in-app billing: " + result);
            return;
        }
        
        // Configurazione riuscita: verifichiamo se l'acquisto sia già avvenuto
        if (manager.billingHelper == null) return;   
        // The inventory listener keeps this object as its parent and reaches the manager through
        // it.
        manager.billingHelper.a(new BillingInventoryListener(this, runnable, promptUser));
	}
}
