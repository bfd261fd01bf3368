/*
 * Drives ExerciseTimerFragment's timer by reading and writing the fragment's counters and flags,
 * which StartTimerClickListener also changes. While running, it loops a 6-second fill-and-empty
 * bar; while paused, it shrinks the bar; otherwise it counts down the exercise duration.
 */
package com.norleria.imammawo;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * One tick of the exercise timer: it always reposts itself every 40 ms until resetTimer or
 * onDestroyView removes it.
 */
class TimerTickRunnable implements Runnable {
	final ExerciseTimerFragment fragment;

	TimerTickRunnable(ExerciseTimerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// avanza di 40ms a ogni tick e si ripianifica
		fragment.elapsedMillis += 40;
		fragment.segmentMillis += 40;
		// The next tick is posted before the branches run, so a resetTimer call inside a branch
		// still cancels it.
		fragment.handler.postDelayed (this, 40);


		if (fragment.timerRunning && !fragment.paused) {

			if (
					fragment.elapsedMillis > 0 &&
							fragment.elapsedMillis < 5000
					) {

				fragment.phase = 1;
				fragment.updateProgressBar (fragment.elapsedMillis, fragment.segmentMillis, fragment.phase);
				// Zeroing segmentMillis here makes phase 2 measure from about 5 s. For example,
				// with a 1000 px bar and segmentMillis 80, the width is 1000 - 20*8 = 840.
				fragment.segmentMillis = 0;

			} else if (
					fragment.elapsedMillis > 5000 &&
							fragment.elapsedMillis < 6000
					) {


				fragment.phase = 2;
				fragment.updateProgressBar (fragment.elapsedMillis, fragment.segmentMillis, fragment.phase);


			} else if (
					fragment.elapsedMillis > 6000
					) {

				fragment.phase = 1;

				// Resetting elapsedMillis restarts the fill-and-empty cycle.
				fragment.elapsedMillis = 0;
			}
		} else if (fragment.paused) {
			Log.i ("CONTROLLO", "svuota = " + fragment.paused);

			// Phase 3 shrinks the bar by 25 px per tick. Once the width goes negative,
			// updateProgressBar clears paused and zeroes both counters.
			fragment.phase = 3;

			fragment.updateProgressBar (fragment.elapsedMillis, fragment.segmentMillis, fragment.phase);

		} else if (
				fragment.elapsedMillis > fragment.exercise.getDuration () * 1000
				) {
			// finishExercise ends the activity only once seriesStep exceeds the series count;
			// otherwise the screen is reset for the next set.
			fragment.finishExercise ();
			fragment.playBell ();

			fragment.restLayout.setVisibility (View.INVISIBLE);
			fragment.startTimerButton.setVisibility (View.VISIBLE);

			fragment.workoutLabel.setText (fragment.getResources ().getString (
					R.string.allenamento_in_corso));

			// setta il tasto avvia timer
			TextView testoTastoAvviaTimer = (TextView) fragment.getView ().
					findViewById (R.id.testo_tasto_avvia_timer);
			testoTastoAvviaTimer.setText (fragment.getResources ().getString (
					R.string.vai));

			TextView testoSopraCerchioTimer = (TextView) fragment.getView ()
					.findViewById (R.id.allenamento_corso);
			testoSopraCerchioTimer.setText (fragment.getResources ().getString (R.string.pausa));

			fragment.resetTimer ();
		} else {
			// Mostra il tempo
			fragment.updateCountdown (fragment.elapsedMillis, fragment.segmentMillis, fragment.phase, fragment.exercise.getDuration ());
		}
	}
}
