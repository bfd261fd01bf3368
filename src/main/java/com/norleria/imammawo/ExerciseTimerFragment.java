package com.norleria.imammawo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norleria.imammawo.model.Exercise;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Drives one exercise screen: a 40 ms tick fills and empties a bar while a series runs, then
 * counts the rest down, and finishes once every series is done.
 */
public class ExerciseTimerFragment extends BaseFragment {

	ImageView timerAnimation;
	Exercise exercise;
	FrameLayout startTimerButton;

	Handler handler = new Handler();
	/**
	 * Indica se timer partito o no
	 */
	boolean timerRunning = false;
	/**
	 * Indica se esercizio terminato, ovvero se sono state eseguite tutte le serie
	 */
	boolean finished = false;
	/**
	 * Indica se esercizio sospeso
	 */
	boolean paused = false;
	/**
	 * Indica se timer ha raggiunto 45 o 60 secondi
	 */
	boolean timeLimitReached = false;

	TextView workoutLabel;
	LinearLayout restLayout;
	/**
	 * Tempo dall'inizio
	 */
	long elapsedMillis = 0;
	/**
	 * Durata di ogni segmento dell'animazione timer
	 */
	long segmentMillis = 0;

	private TextView seriesNumber;

	/**
	 * Determina quale serie si sta eseguendo
	 */
	private int seriesStep = 1;

	/**
	 * Barra del timer
	 */
	private ImageView timerBar;

	private TextView timerText;

	/**
	 * Variabile di tipo intero per il valore della larghezza della barra del timer
	 */
	int barWidth = 0;

	/**
	 * Indica se ad es. sto eseguendo e mi trovo in una fase di pausa o corsa o riempimento o svuotamento barra del timer
	 */
	int phase = 0;

	int difficulty;
	private ImageView seriesIcon;

	/**
	 * Esecuzione animazione con timer
	 */

	@TargetApi (Build.VERSION_CODES.HONEYCOMB)
	private AnimationDrawable buildFrameAnimation () {
		// Each frame of the exercise is shown for 1000 ms; an empty frame array gives an animation
		// with no frames.
		AnimationDrawable animationDrawable = new AnimationDrawable();
		for (int i = 0; i <= exercise.getFrames().length - 1; i++) {
			animationDrawable.addFrame (getResources ()
					.getDrawable (exercise.getFrames ()[i]), 1000);
		}
		animationDrawable.setOneShot (false);

		// The fade setters exist only from API 11, so older devices switch frames with no fade.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Animations become smoother
			animationDrawable.setExitFadeDuration (200);
			animationDrawable.setEnterFadeDuration (200);
		}
		return animationDrawable;
	}

	/**
	 * Finisce l'esercizio
	 */
	final void finishExercise () {
		// seriesStep is one past the series shown, so with 2 series it reaches 3 only after the
		// second series has been started.
		if (seriesStep > exercise.getSeries ()) {
			finished = true;
			((EsercizioActivity) getActivity ()).finishWithResult (Activity.RESULT_OK);
		}
	}

	/**
	 * Indica quale serie si sta eseguendo
	 */
	final void advanceSeries () {
		// Exactly 2 series uses its own icon sequence; any other count follows the 4-step table,
		// and a step with no case leaves state unchanged.
		if (exercise.getSeries () == 2) {
			switch (seriesStep) {
				case 1:
					seriesIcon.setImageResource (R.drawable.icona_serie_1_grande);
					seriesStep = 2;
					break;
				case 2:
					seriesIcon.setImageResource (R.drawable.icona_serie_2_grande);
					seriesNumber.setText ("2/" + exercise.getSeries ());
					seriesStep = 3;
					break;
			}
		} else {
			switch (seriesStep) {
				case 1:
					seriesIcon.setImageResource (R.drawable.icona_serie_1_grande);
					seriesStep = 2;
					break;
				case 2:
					seriesIcon.setImageResource (R.drawable.icona_serie_1_grande);
					seriesNumber.setText ("2/" + exercise.getSeries ());
					seriesStep = 3;
					break;
				case 3:
					seriesIcon.setImageResource (R.drawable.icona_serie_2_grande);
					seriesNumber.setText ("3/" + exercise.getSeries ());
					seriesStep = 4;
					break;
				case 4:
					seriesIcon.setImageResource (R.drawable.icona_serie_2_grande);
					seriesNumber.setText ("4/" + exercise.getSeries ());
					seriesStep = 5;
					break;
			}
		}
	}

	/**
	 * Avvio del timer
	 */

	final void startTimer () {
		// The delay of 0 runs the first tick on the next pass of the main looper, after this
		// method has returned.
		handler.postDelayed (tickRunnable, 0);
		timerRunning = true;
	}
	final void pauseTimer() {
		// The tick reschedules itself, so each extra post adds one more 40 ms chain unless
		// resetTimer removed the earlier one first.
		handler.postDelayed(tickRunnable, 0);
		paused = true;

	}
	final void resumeTimer() {
		handler.postDelayed(tickRunnable, 0);
		timerRunning = false;
	}

	final void resetTimer() {
		// cancella tutto
		elapsedMillis = 0;
		// removeCallbacks stops the self-reposting tick chain; elapsedMillis is cleared first so a
		// later start counts from zero.
		handler.removeCallbacks (tickRunnable);
	}

	private void applyDifficultyColors (int controlloColore) {
		// distingue il colore da riempimento e fatto
		LinearLayout layoutTimer =
				(LinearLayout) getView ().findViewById (R.id.layout_timer);
		ImageView cerchioTasto =
				(ImageView) getView ().findViewById (R.id.tasto_avvia_timer);
		// The cases are the difficulty values -1, 1, 2 and 3; any other value leaves the colours
		// and drawables as they are.
		switch (controlloColore) {
			// resetto lo sfondo e il background coerentemente con ogni difficoltà
			case -1:
				workoutLabel.setTextColor (getResources ().getColor (R.color.azzurro));
				layoutTimer.setBackgroundColor (getResources ().getColor (R.color.azzurro));
				cerchioTasto.setImageDrawable (getResources ()
						.getDrawable (R.drawable.cerchio_fatto_ricomincia_passeggino));
				break;
			case 1:
				workoutLabel.setTextColor (getResources ().getColor (R.color.giallo));
				layoutTimer.setBackgroundColor (getResources ().getColor (R.color.giallo));
				cerchioTasto.setImageDrawable (getResources ()
						.getDrawable (R.drawable.cerchio_fatto_ricomincia_facile));
				break;
			case 2:
				workoutLabel.setTextColor (getResources ().getColor (R.color.fucsia));
				layoutTimer.setBackgroundColor (getResources ().getColor (R.color.fucsia));
				cerchioTasto.setImageDrawable (getResources ()
						.getDrawable (R.drawable.cerchio_fatto_ricomincia_intermedio));
				break;
			case 3:
				workoutLabel.setTextColor (getResources ().getColor (R.color.viola));
				layoutTimer.setBackgroundColor (getResources ().getColor (R.color.viola));
				cerchioTasto.setImageDrawable (getResources ()
						.getDrawable (R.drawable.cerchio_fatto_ricomincia_avanzato));
				break;
		}
	}

	public void playBell () {
		// create returns null when the sound cannot be prepared, so the bell is then silently
		// skipped.
		final MediaPlayer mp = MediaPlayer.create (getApp (), R.raw.campana3);
		if (mp != null) {
			mp.setOnCompletionListener (new BellReleaseListener ());
			mp.start ();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	               Bundle savedInstanceState) {
		return inflater.inflate (R.layout.fragment_esecuzione_esercizio, container, false);
	}



	/**
	 * phase 1 fills, phase 2 empties over one second, phase 3 shrinks by 25 px per tick until the
	 * width goes negative.
	 */
	public void updateProgressBar(long elapsedMillis, long segmentMillis, int phase) {
		// larghezza barra timer
		int displayWidth = timerAnimation.getWidth ();

		if (phase == 1) {
			// primi 5s riempimento
			barWidth = (displayWidth / 100) * ((int)elapsedMillis / 50);
		}
		else if (phase == 2){
			// tra 5s e 6s svuotamento
			barWidth = displayWidth - (displayWidth / 50) * ((int) segmentMillis / 10);
		}
		else if (phase == 3) {

			// Once negative, the pause ends: timerRunning becomes true only if the limit had been
			// reached, and both counters restart at 0.
			if (barWidth >= 0) {
				barWidth -= 25;
			} else {
				if (!timeLimitReached){
					paused = false;
					timerRunning = false;
					timeLimitReached = false;
				}
				else{
					paused = false;
					timerRunning = true;
					timeLimitReached = false;
				}
				this.elapsedMillis = 0;
				this.segmentMillis = 0;
			}
		}
		timerText.setText ("");
		timerBar.getLayoutParams ().width = barWidth;
		timerBar.invalidate ();
		timerBar.getParent().requestLayout();
	}

	public void updateCountdown(long elapsedMillis, long segmentMillis, int phase, int timerDuration) {
		int displayWidth = timerAnimation.getWidth ();
		// With 1000 px, 30000 ms and a 45 s duration: 100 * 300 / 45 = 666 px.
		int countdownWidth = (displayWidth / 10) * ((int)elapsedMillis / 100) / timerDuration;
		int seconds = (int) elapsedMillis / 1000;
		DecimalFormat formatter = new DecimalFormat ("00");
		timerText.setText ("00:" + formatter.format (seconds));
		timerBar.getLayoutParams ().width = countdownWidth;
		timerBar.invalidate ();
		timerBar.getParent().requestLayout();
		// Only durations of 45 or 60 can set the limit flag; other durations never do.
		if ((seconds >= 45 && timerDuration == 45) || (seconds >= 60 && timerDuration == 60)) {
			timeLimitReached = true;
		}
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated (savedInstanceState);

		// Prendo l'Exercise passato dall'Intent
		exercise =
				(Exercise) getActivity ().getIntent ().getExtras ().getSerializable ("ESERCIZIO");
		difficulty = ((EsercizioActivity) getActivity ()).difficolta;

		// Esecuzione animazione frame
		ImageView animazione =
				(ImageView) getView ().findViewById (R.id.animazione);
		AnimationDrawable animationDrawable = buildFrameAnimation ();
		animazione.setImageDrawable (animationDrawable);
		// The animation starts 100 ms later, after the drawable has been attached to the view.
		handler.postDelayed (new AnimationStartRunnable (this, animationDrawable), 100);

		seriesNumber = (TextView) getView ().findViewById (R.id.numero_serie);

		// setto il nome dell'esercizio in maiuscolo
		TextView nomeEsercizio =
				(TextView) getView ().findViewById (R.id.nome_esercizio);
		nomeEsercizio.setText (exercise.getName ().toUpperCase (Locale.getDefault ()));
		// setto il numero ripetizioni
		TextView ripetizioni =
				(TextView) getView ().findViewById (R.id.numero_ripetizioni);
		ripetizioni.setText (exercise.getRepetitions () + " " +
				getResources ().getString (R.string.rip));

		// setto il numero serie
		seriesNumber.setText ("1/" + exercise.getSeries ());

		workoutLabel = (TextView) getView ().findViewById (R.id.allenamento_corso);
		// setto immagine serie
		seriesIcon = (ImageView) getView ().findViewById (R.id.ripetizioni_serie);

		// Bottone "Indietro" per tornare indietro all'esercizio
		ImageView indietro =
				(ImageView) getView ().findViewById (R.id.indietro);

		indietro.setOnClickListener (new BackClickListener (this));

		// Setto il colore degli elementi in base al livello di difficolta', come una specie di template system

		// setta il timerCerchio con l'immagine adeguata e lo sfondo adeguato per ogni difficolta'
		applyDifficultyColors (difficulty);

		timerText = (TextView) getView ().findViewById (R.id.timer);

		TextView infoPausa =
				(TextView) getView ().findViewById (R.id.info_pausa);
		infoPausa.setText (exercise.getDuration () + "''");

		// gestione tasti e animazioni
		timerAnimation = (ImageView) getView ().findViewById (R.id.animazione_timer);

		timerBar = (ImageView) getView ().findViewById (R.id.barra_timer);

		restLayout = (LinearLayout) getView ().findViewById (R.id.recupero_timer);
		// inizialmente invisibile
		restLayout.setVisibility (View.INVISIBLE);

		// Avvia Timer al touch
		startTimerButton =
				(FrameLayout) getView ().findViewById (R.id.avvia_timer);
		startTimerButton.setOnClickListener (new StartTimerClickListener (this, animationDrawable));
		// The first advanceSeries moves seriesStep from 1 to 2, so the counter reads 1/n during
		// the first series.
		advanceSeries ();
		resetTimer ();
		startTimer ();

	}

	/**
	 * Segmento timer che rappresenta intervalli di 40 millisecondi
	 */
	private Runnable tickRunnable = new TimerTickRunnable (this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the counter and stops the tick so no callback keeps running on the fragment after
        // this step.
        elapsedMillis =  0;
        handler.removeCallbacks (tickRunnable);
    }
}
