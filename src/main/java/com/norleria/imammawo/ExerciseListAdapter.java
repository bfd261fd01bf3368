package com.norleria.imammawo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.imammawo.model.Exercise;

import java.util.List;
import java.util.Locale;

/**
 * Lists exercises with a row style that depends on done or skipped state and on the difficulty
 * colour.
 */
public class ExerciseListAdapter extends BaseAdapter {

	public ExerciseListAdapter(Activity activity, List<Exercise> exercises, int colorIndex) {
		this.activity = activity;
		this.exercises = exercises;
		this.colorIndex = colorIndex;
	}

	// il colore della lista nella schermata degli esercizi cambia a seconda della difficolta' scelta
	private int colorForIndex(int index, Context context) {
        // A colorIndex outside -1, 1, 2 and 3 returns 0, which is a fully transparent colour.
        int color = 0x000000 ;
		switch (index) {

			case 3:
				color = context.getResources ().getColor (R.color.viola);
				break;
			case 2:
				color = context.getResources ().getColor (R.color.fucsia);
				break;
			case 1:
				color = context.getResources ().getColor (R.color.giallo);
				break;
			case -1:
				color = context.getResources ().getColor (R.color.azzurro);
				break;
		}
		return color;
	}

	/**
	 * Index che identifica la difficoltà scelta nell'interfaccia
	 */

	int colorIndex;

	Activity activity;

	/**
	 * Specifica la lista degli esercizi
	 */
	List<Exercise> exercises;

	Exercise currentExercise;

	@Override
	public int getCount () {
		// exercises must not be null; an empty list shows no rows.
		return exercises.size ();
	}

	@Override
	public Object getItem (int location) {
		return exercises.get (location);
	}

	@Override
	public long getItemId (int id) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {

		// indico alla lista quale layout utilizzare per ciascun item
		LayoutInflater inflater = (LayoutInflater) activity.
				getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated every time and convertView is never reused.
		View itemView =
				inflater.inflate (R.layout.esercizi_list, parent, false);

		// esercizio della posizione corrente
		currentExercise = exercises.get (position);

		// cambia la grafica dell'item a seconda dell'esercizio eseguito o saltato
		itemView.findViewById (R.id.layout_esercizio_eseguito).setVisibility (
				currentExercise.isDone () || currentExercise.isSkipped () ? View.VISIBLE : View.GONE);
		itemView.findViewById (R.id.immagine).setVisibility (
				currentExercise.isDone () || currentExercise.isSkipped () ? View.GONE : View.VISIBLE);
		itemView.findViewById (R.id.dati_esercizio_eseguito).setVisibility (
				currentExercise.isDone () || currentExercise.isSkipped () ? View.VISIBLE : View.GONE);
		itemView.findViewById (R.id.dati_esercizio)
				.setVisibility (
						currentExercise.isDone () || currentExercise.isSkipped () ? View.GONE : View.VISIBLE);
		// colore in base alla difficolta' per esercizi saltati o eseguiti, sfondo bianco per ogni altro
		itemView.findViewById (R.id.singolo_esercizio).setBackgroundColor (
				currentExercise.isDone () ||
						currentExercise.isSkipped () ? colorForIndex (colorIndex, activity) :
						Color.WHITE);

		if (currentExercise.isDone () || currentExercise.isSkipped ()) {

			// setta il nome e lo stato dell'esercizio
			((TextView) itemView.findViewById (R.id.text_esercizio_eseguito)).
					setText (currentExercise.isDone () ?
							R.string.eseguito :
							R.string
									.saltato);

			// setta l'immagine dell'esercizio eseguito breve
			((ImageView) itemView.findViewById (R.id.dati_esercizio_eseguito))
					.setImageResource (
							currentExercise.getImage ());

			// setta il nome dell'esercizio in maiuscolo
			((TextView) itemView.findViewById (R.id.esercizio))
					.setText (currentExercise.getName ().
							toUpperCase (Locale.getDefault ()));
			((TextView) itemView.findViewById (R.id.esercizio)).setTextColor (
					Color.WHITE);
			((ImageView) itemView.findViewById (R.id.avanti)).setImageResource (
					R.drawable.info_bianco);

		} else {

			// setta il nome dell'esercizio in maiuscolo
			((TextView) itemView.findViewById (R.id.esercizio))
					.setText (currentExercise.getName ()
							.toUpperCase (Locale.getDefault ()));

			// setta il testo serie
			((TextView) itemView.findViewById (R.id.serie))
					.setText (currentExercise.getSeries () + " " + activity.
							getResources ()
							.getString (R.string.serie));


			// setta il testo durata
			((TextView) itemView.findViewById (R.id.durata))
					.setText (currentExercise.getDuration () + "''");
			// setta il testo ripetizioni
			((TextView) itemView.findViewById (R.id.ripetizioni))
					.setText (currentExercise.getRepetitions () +
							" " +
							activity.getResources ()
									.getString (R.string.rip));
			// setta l'immagine dell'esercizio
			((ImageView) itemView.findViewById (R.id.immagine))
					.setImageResource (
							currentExercise.getImage ());

		}
		itemView.setOnClickListener (new ExerciseItemClickListener (this, position));
		return itemView;
	}
}
