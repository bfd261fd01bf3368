/*
 * Opens the exercise screen for one list row. The position captured when the row was built picks
 * the exercise, which is sent to EsercizioActivity with the adapter's difficulty index.
 */
package com.norleria.imammawo;

import android.content.Intent;
import android.view.View;

class ExerciseItemClickListener implements View.OnClickListener {
	private final int position;

	final ExerciseListAdapter adapter;

	ExerciseItemClickListener(ExerciseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// passa l'esercizio toccato alla view Esercizio.
		adapter.currentExercise = adapter.exercises.get (position);

		// Manda alla view vista esercizio
		Intent in = new Intent (adapter.activity, EsercizioActivity.class);
		// passa la difficolta'
		in.putExtra ("DIFFICOLTA", adapter.colorIndex);
		in.putExtra ("ESERCIZIO", adapter.currentExercise);
		// The activity is started for a result with request code 1, and the timer fragment later
		// ends it through finishWithResult(RESULT_OK).
		adapter.activity.startActivityForResult (in, 1);
		adapter.activity.overridePendingTransition (R.anim.slide_in_right,
				R.anim.partial_slide_out_left);
	}
}
