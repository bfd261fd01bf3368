/*
 * Treats cancelling the terms dialog, for example with the back button since the dialog is
 * cancelable, as declining the terms.
 */
package com.norleria.imammawo;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class TermsCancelListener implements OnCancelListener {
	private final TermsListener listener;
	
	TermsCancelListener(TermsListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onDeclined();
	}	
}
