/*
 * Acts on the answer to the splash screen's terms dialog: acceptance starts MainActivity and then
 * finishes the splash, while declining only finishes the splash, so no other screen opens.
 */
package com.norleria.imammawo;

import android.content.Intent;

class SplashTermsListener implements TermsListener {
	final SplashTermsRunnable runnable;
	
	SplashTermsListener(SplashTermsRunnable runnable) {
		this.runnable = runnable;
	}

    @Override
    public void onAccepted() {
    	Intent myIntent = new Intent(runnable.activity, MainActivity.class);								
		runnable.activity.startActivity(myIntent);
		runnable.activity.finish();
    }
    
    @Override
    public void onDeclined() {
    	runnable.activity.finish();
    }
}
