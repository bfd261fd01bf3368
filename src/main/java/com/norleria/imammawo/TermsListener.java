/*
 * Callbacks from TermsDialog: onAccepted after acceptance or when already accepted, onDeclined
 * when the dialog is cancelled.
 */
package com.norleria.imammawo;

interface TermsListener {
	void onAccepted();
	void onDeclined();
}
