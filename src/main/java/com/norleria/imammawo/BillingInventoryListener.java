package com.norleria.imammawo;

/**
 * Runs the action only when the full version is owned. Otherwise it clears the cache and may start
 * the purchase flow.
 */
class BillingInventoryListener implements com.c.a.j {
	final BillingSetupListener parent;
	private final Runnable runnable;	
	private final boolean promptUser;
	
	BillingInventoryListener(BillingSetupListener parent, Runnable runnable, boolean promptUser) {
		this.parent = parent;
		this.runnable = runnable;
		this.promptUser = promptUser;
	}
	
	@Override
	public void a(com.c.a.k result, com.c.a.l inventory) {				
        if (parent.manager.billingHelper == null) return;
		
        // On a query error the cached flag is left unchanged and the runnable does not run.
        if (result.c()) {
            // in caso di errore non facciamo niente
        	return;
        }        

        if (inventory.a("imammawo_full_version")) {
        	// L'acquisto risulta effettuato: salviamo il flag nelle prefs, così per le prossime 24 ore
        	// basterà il controllo alle prefs
            parent.manager.setPurchased();
            
            if (runnable != null) {
        		runnable.run();
        	}
        } else {
        	parent.manager.clearPurchased();
        	
            if (promptUser) {
            	// Uses request code 10001. The activity result must be passed to
            	// handleActivityResult for this flow to finish.
            	parent.manager.billingHelper.a(parent.manager.activity, "imammawo_full_version", 10001, new BillingPurchaseListener(this, runnable), "");
        	}
        }
	}
}
