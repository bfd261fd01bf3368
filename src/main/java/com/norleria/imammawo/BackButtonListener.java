/*
 * Click handler for the exercise screen's back image; the owning fragment's activity must be an
 * EsercizioActivity, otherwise the cast throws ClassCastException.
 */
package com.norleria.imammawo;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

/**
 * Marks the back image as selected, then finishes the activity with RESULT_FIRST_USER.
 */
class BackButtonListener implements OnClickListener {
	final ExerciseFragment owner;
	private final ImageView imageView;
	
	BackButtonListener(ExerciseFragment owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
    public void onClick(View v) {					
		// ExerciseFragment sets this image back to unselected when it wires the listener, so the
		// selected state lasts only until the screen is rebuilt.
		imageView.setSelected(true);
		((EsercizioActivity) owner.getActivity()).finishWithResult(Activity.RESULT_FIRST_USER);
	}
}
