/*
 * Negative-button handler for the weight deletion dialog; it only dismisses the dialog and leaves
 * the entry and the list untouched.
 */
package com.norleria.imammawo;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final WeightEntryLongClickListener parent;
	
	CancelDialogListener(WeightEntryLongClickListener lc) {
		parent=lc;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
