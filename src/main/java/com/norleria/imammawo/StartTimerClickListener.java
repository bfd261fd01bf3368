package com.norleria.imammawo;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Handles the timer button in three states: starting a series, leaving a rest, and pausing a
 * running series.
 */
class StartTimerClickListener implements View.OnClickListener {
	final ExerciseTimerFragment fragment;
	private final AnimationDrawable animationDrawable;

	StartTimerClickListener(ExerciseTimerFragment fragment, AnimationDrawable animationDrawable) {
		this.fragment = fragment;
		this.animationDrawable = animationDrawable;
	}

	@Override
	public void onClick(View view) {

		// Order matters: the second and third branches both need timerRunning, and paused picks
		// between them.
		if (!fragment.timerRunning && !fragment.finished) {

			// se mi trovo a inizio di un allenamento o durante un esercizio
			// setta il tasto avvia timer
			TextView testoTastoAvviaTimer = (TextView) fragment.getView ()
					.findViewById (R.id.testo_tasto_avvia_timer);
			testoTastoAvviaTimer.setText (R.string.fatto);

			TextView testoSopraCerchioTimer = (TextView) fragment.getView ().
					findViewById (R.id.allenamento_corso);
			testoSopraCerchioTimer.setText (R.string.allenamento_in_corso);

			fragment.advanceSeries ();
			// dagli indicazioni di cosa accade quando premi o ripremi su "ricomincia/avvia"
			fragment.resetTimer ();
			// The counters are cleared after resetTimer so the next tick starts the bar from zero
			// width.
			fragment.barWidth = 0;
			fragment.elapsedMillis = 0;
			fragment.segmentMillis = 0;
			if (fragment.timeLimitReached) {
				// When the limit was reached the bar starts full and empties through phase 3
				// instead of filling.
				fragment.barWidth = fragment.timerAnimation.getWidth ();
				fragment.pauseTimer();
			}
			else  fragment.startTimer();

			animationDrawable.start ();
			// Alpha 255 undoes the 100 that dims the frame when paused.
			animationDrawable.getCurrent ().setAlpha (255);
		}


		// se invece mi trovo in pausa di una serie dentro un esercizio
		// o sto svuotando la barra del timer per fare la pausa
		else if (fragment.timerRunning && !fragment.finished && fragment.paused ) {
			// dagli indicazioni di cosa accade quando premi o ripremi su "ricomincia/avvia"
			fragment.resetTimer ();
			if (!fragment.timeLimitReached) {
				fragment.resumeTimer ();
			}


			animationDrawable.start ();
			animationDrawable.getCurrent ().setAlpha (255);
		}

		// quando sono in esecuzione di una serie e premo "Pausa"
		else if (fragment.timerRunning && !fragment.finished) {
			fragment.restLayout.setVisibility (View.VISIBLE);
			fragment.startTimerButton.setVisibility (View.INVISIBLE);

			fragment.workoutLabel.setText (fragment.getResources ().getString (
					R.string.pausa));

			// dagli indicazioni di cosa accade quando premi "Pausa"
			fragment.resetTimer ();
			fragment.pauseTimer();
			animationDrawable.stop();
			animationDrawable.getCurrent ().setAlpha (100);
		}
	}
}
