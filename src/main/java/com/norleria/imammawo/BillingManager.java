package com.norleria.imammawo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Date;

// Classe che si incarica di effettuare l'acquisto del prodotto
public class BillingManager {
	com.c.a.d billingHelper = null;	
	Activity activity;
	
	private SharedPreferences preferences;
	
	public BillingManager(Activity activity) {
		this.activity = activity;
		
		preferences = ((OBApp)activity.getApplication()).getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
	
	/**
	 * "pr" holds the cached purchase flag and "lc" the time of the last confirmed check in
	 * milliseconds.
	 */
	private boolean isPurchased() {
		return preferences.getBoolean("pr", false);
	}
	
	private long getLastCheckTime() {
		return preferences.getLong("lc", 0);
	}
	
	final void setPurchased() {
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putBoolean("pr", true);
		// Stamps the check time, which starts a new 24 hour cache window.
		editor.putLong("lc", new Date().getTime());		
		editor.commit();
    }		
	
	/**
	 * Leaves "lc" unchanged. It does not matter, because the cache needs pr to be true.
	 */
	final void clearPurchased() {
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putBoolean("pr", false);		
		editor.commit();
	}
	
	// rilasciamo l'helper di fatturazione
	public void dispose() {
		if (billingHelper != null) {
			billingHelper.a();			
			billingHelper = null;
		}
    }
	
	public void checkPurchaseWithCallback(RestoreCallback callback) {				
		checkPurchase(new RestoreRunnable(this, callback));
	}	
	
	// controlliamo l'acquisto del prodotto
	public void checkPurchase(Runnable runnable) {						
		checkPurchaseAndPrompt(runnable, false);
	}
	
	// versione più estesa
	public void checkPurchaseAndPrompt(Runnable runnable, boolean promptUser) {		
		// Purché non siano passate più di 24 ore da un check, restituiamo subito il precedente risultato di acquisto
		if (isPurchased() && (new Date().getTime() - getLastCheckTime()) < 86400000) {
			if (runnable != null) {
				runnable.run();
			}
    		return;
    	}								
		
    	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";                
		
        // Creiamo l'helper di fatturazione passandogli la chiave pubblica dell'applicazione
		billingHelper = new com.c.a.d(activity, base64EncodedPublicKey);        
        
		// Disattiviamo il log di debug
		billingHelper.a(false);
		
		// Avviamo la configurazione
		billingHelper.a(new BillingSetupListener(this, runnable, promptUser));
	}	
	
	/**
	 * Throws if no billing helper exists, for example when the cache answered or dispose has run.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Passiamo il risultato all'helper di fatturazione
        return billingHelper.a(requestCode, resultCode, data);
	}
}
