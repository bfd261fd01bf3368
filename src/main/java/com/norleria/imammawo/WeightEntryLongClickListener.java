/*
 * Handles a long press on a weight history row. It shows a confirm dialog with the row's date and
 * weight. Yes runs DeleteWeightConfirmListener for the captured entry, and no runs
 * CancelDialogListener, which only dismisses the dialog.
 */
package com.norleria.imammawo;

import android.app.AlertDialog;
import android.view.View;

import com.norleria.imammawo.a.WeightEntry;

class WeightEntryLongClickListener implements View.OnLongClickListener {

	/**
	 * Gives the dialog listeners access to the fragment, and through it to the app and the list
	 * refresh.
	 */
	final WeightHistoryAdapter adapter;
	private final WeightEntry entry;
	
	WeightEntryLongClickListener(WeightHistoryAdapter a, WeightEntry e) {
		adapter=a;
		entry=e;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// The dialog is built on the fragment's activity, because a dialog needs an activity
		// window; the texts come from the application resources.
		AlertDialog confirm=new AlertDialog.Builder(adapter.fragment.getActivity())
								.setMessage(adapter.fragment.getApp().getString(R.string.delete_confirm)+
											": \n"+
											DateUtils.format(entry.getDate())+"\n"+
											adapter.fragment.getApp().getString(R.string.peso)+" "+entry.getWeight()+" kg"
										)
								.setPositiveButton(adapter.fragment.getApp().getString(android.R.string.yes), new DeleteWeightConfirmListener(this,entry))
								.setNegativeButton(adapter.fragment.getApp().getString(android.R.string.no), new CancelDialogListener(this))
								.show();
		// Returning true consumes the long press, so no normal click is delivered after it.
		return true;
	}
	
	
}
