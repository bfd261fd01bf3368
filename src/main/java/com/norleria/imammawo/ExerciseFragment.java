/*
 * Shows one exercise from the hosting EsercizioActivity's launch intent. onActivityCreated reads
 * the exercise and difficulty from the intent extras, writes both into the activity, fills the
 * image and text views, disables the timer and skip controls when the exercise forbids either,
 * colours the screen by difficulty and wires the back, skip and start-timer listeners. Those
 * listeners call back into the activity, and StartTimerListener reads the exercise field set here.
 * onResume restores the image alpha each time the screen comes back.
 */
package com.norleria.imammawo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.imammawo.model.Exercise;

public class ExerciseFragment extends BaseFragment {
	/**
	 * Package-private so StartTimerListener can pass it on; null until onActivityCreated has run.
	 */
	Exercise exercise;
	
	private ImageView imageView;
			
	/**
	 * Maps -1 to the light blue theme and 1, 2, 3 to yellow, fuchsia and violet; any other value
	 * leaves both backgrounds as the layout defines them.
	 */
	private void applyColorTheme(int difficolta) {		
		View topView = getView().findViewById(R.id.layout_top);
		View bottomView = getView().findViewById(R.id.avvia_timer);
		
		switch (difficolta) {
		case -1:
			topView.setBackgroundColor(getResources().getColor(R.color.azzurro));
			bottomView.setBackgroundColor(getResources().getColor(R.color.azzurro));
			break;
		case 1:
			topView.setBackgroundColor(getResources().getColor(R.color.giallo));
			bottomView.setBackgroundColor(getResources().getColor(R.color.giallo));
			break;
		case 2:
			topView.setBackgroundColor(getResources().getColor(R.color.fucsia));
			bottomView.setBackgroundColor(getResources().getColor(R.color.fucsia));
			break;
		case 3:
			topView.setBackgroundColor(getResources().getColor(R.color.viola));
			bottomView.setBackgroundColor(getResources().getColor(R.color.viola));
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {				
		return inflater.inflate(R.layout.fragment_scheda_esercizio, container, false);		
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The launching intent must carry extras with "ESERCIZIO" and "DIFFICOLTA"; a missing
		// DIFFICOLTA reads as 0, which matches no colour case.
		Bundle extras = getActivity().getIntent().getExtras();
		exercise = (Exercise) extras.getSerializable("ESERCIZIO");
		
		((EsercizioActivity) getActivity()).difficolta = extras.getInt("DIFFICOLTA");
		((EsercizioActivity) getActivity()).esercizioCorrente = exercise.getId();
		
		imageView = (ImageView) getView().findViewById(R.id.immagine_esercizio);
		
		imageView.setImageResource(exercise.getImage());
		// 255 is full opacity; the same reset is repeated in onResume.
		imageView.getDrawable().setAlpha(255);
		
		((TextView) getView().findViewById(R.id.title)).setText(exercise.getName());
		((TextView) getView().findViewById(R.id.info_esercizio)).setText(exercise.getDescription());
		((TextView) getView().findViewById(R.id.info_serie)).setText(exercise.getSeries() + " " +  getResources().getString(R.string.serie));
		((TextView) getView().findViewById(R.id.info_pausa)).setText(exercise.getDuration() + "\'\'");
		((TextView) getView().findViewById(R.id.info_ripetizione)).setText(exercise.getRepetitions() + " " +  getResources().getString(R.string.rip));
		
		// Either flag alone disables both the timer and the skip button.
		if (exercise.isTimerDisabled() || exercise.isSkipDisabled()) {
			// Non consentiamo di far partire il timer
			getView().findViewById(R.id.immagine_timer).setVisibility(View.INVISIBLE);
			// The timer text is removed from the layout with GONE while the image uses INVISIBLE
			// and keeps its space.
			getView().findViewById(R.id.testo_timer).setVisibility(View.GONE);
			getView().findViewById(R.id.avvia_timer).setEnabled(false);		
			
			// Non permettiamo di saltare l'esercizio
			getView().findViewById(R.id.linear_salta).setVisibility(View.INVISIBLE);
			getView().findViewById(R.id.button_salta).setEnabled(false);			
		}
		
		// Uses the difficulty just stored in the activity, so it must run after the extras are
		// read.
		applyColorTheme(((EsercizioActivity) getActivity()).difficolta);		
		
		ImageView backButton = (ImageView) getView().findViewById(R.id.button_indietro);
			
		// BackButtonListener marks this image selected when clicked, so it is cleared here
		// whenever the view is set up again.
		backButton.setSelected(false);		
		backButton.setOnClickListener(new BackButtonListener(this, backButton));        
		
        // The skip button may already be disabled above; the listener is attached either way.
        View skipButton = getView().findViewById(R.id.button_salta);
        skipButton.setOnClickListener(new SkipButtonListener(this));                        
                
        // The same view may have been disabled above, in which case the listener is attached but
        // clicks are not delivered.
        View startTimerView = getView().findViewById(R.id.avvia_timer);
        startTimerView.setOnClickListener(new StartTimerListener(this));        
	}

	@Override
	public void onResume() {
		// onResume runs after onActivityCreated, so imageView is already assigned here.
		super.onResume();
		// Ripristiniamo il canale alpha dell'immagine
		imageView.getDrawable().setAlpha(255);
	}		
}
