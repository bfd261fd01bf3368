package com.norleria.imammawo;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Finishes the exercise activity with result 0, meaning skip.
 */
class SkipButtonListener implements OnClickListener {
	final ExerciseFragment owner;
	
	SkipButtonListener(ExerciseFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View v) {
		((EsercizioActivity) owner.getActivity()).finishWithResult(0);
	}
}
