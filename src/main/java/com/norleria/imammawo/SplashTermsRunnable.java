/*
 * Runnable that shows the general agreement dialog over the splash screen, stored under the
 * "general_agreement" key; if it was already accepted, TermsDialog calls onAccepted at once.
 */
package com.norleria.imammawo;

class SplashTermsRunnable implements Runnable {
	final SplashScreen activity;
	
	SplashTermsRunnable(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TermsDialog.showTermsDialog(activity, "general_agreement", R.string.general_agreement, R.string.general_agreement_terms, R.string.general_agreement_accept, new SplashTermsListener(this));
	}
}
