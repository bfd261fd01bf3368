/*
 * Click handler for the skip button; the fragment's activity must be an EsercizioActivity.
 * ExerciseFragment disables this button when the exercise turns off the timer or skipping.
 */
package com.norleria.imammawo;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Finishes the exercise activity with RESULT_CANCELED, meaning skip.
 */
class SkipButtonListener implements OnClickListener {
	final ExerciseFragment owner;
	
	SkipButtonListener(ExerciseFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View v) {
		((EsercizioActivity) owner.getActivity()).finishWithResult(Activity.RESULT_CANCELED);
	}
}
