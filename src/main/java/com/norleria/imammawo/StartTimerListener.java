/*
 * Click handler on the start-timer view that passes the fragment's exercise to
 * EsercizioActivity.navigateTo with index 1.
 */
package com.norleria.imammawo;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class StartTimerListener implements OnClickListener {
	final ExerciseFragment owner;
	
	StartTimerListener(ExerciseFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Uses the same "ESERCIZIO" key that ExerciseFragment reads; the exercise is set in
		// onActivityCreated, before any click can arrive.
		bundle.putSerializable("ESERCIZIO", owner.exercise);
		((EsercizioActivity) owner.getActivity()).navigateTo(1, bundle);
	}
}
