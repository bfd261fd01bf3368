/*
 * Handles the back button on the timer screen. It packs the fragment's current exercise and
 * difficulty into a Bundle and asks EsercizioActivity to navigate to destination 0.
 */
package com.norleria.imammawo;

import android.os.Bundle;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ExerciseTimerFragment fragment;

	BackClickListener(ExerciseTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Prepara i dati per il cambio fragment: esercizio e difficolta'.
		Bundle bundle = new Bundle();
		bundle.putSerializable ("ESERCIZIO",
				fragment.exercise);
		bundle.putInt ("DIFFICOLTA", fragment.difficulty);

		((EsercizioActivity) fragment.getActivity ()).navigateTo (
				0, bundle);

	}
}
