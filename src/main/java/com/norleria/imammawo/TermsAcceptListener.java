/*
 * Positive-button handler of the terms dialog that records acceptance under the given preference
 * name and then tells the listener.
 */
package com.norleria.imammawo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;

class TermsAcceptListener implements OnClickListener {
	private final SharedPreferences preferences;
	private final String preferenceName;
	private final TermsListener listener;
	
	TermsAcceptListener(SharedPreferences preferences, String preferenceName, TermsListener listener) {
		this.preferences = preferences;
		this.preferenceName = preferenceName;
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// commit writes the flag synchronously before the callback runs, so a later
		// showTermsDialog with the same name skips the dialog.
		preferences.edit().putBoolean(preferenceName, true).commit();
        dialog.dismiss();        
        listener.onAccepted();
	}	
}
