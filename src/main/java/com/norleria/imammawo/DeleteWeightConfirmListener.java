/*
 * Positive-button handler of the weight deletion dialog: it dismisses the dialog and deletes the
 * captured entry by id through the application. It then reloads the fragment's list.
 */
package com.norleria.imammawo;

import android.content.DialogInterface;

import com.norleria.imammawo.a.WeightEntry;

class DeleteWeightConfirmListener implements DialogInterface.OnClickListener {

	final WeightEntryLongClickListener parent;
	private final WeightEntry entry;
	
	DeleteWeightConfirmListener(WeightEntryLongClickListener lc, WeightEntry e) {
		parent=lc;
		entry=e;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.adapter.fragment.getApp().deleteWeight(entry.getId());
		// A new adapter is built, so the removed row and the recalculated differences of the other
		// rows both show.
		parent.adapter.fragment.refreshWeightList();
	}

}
