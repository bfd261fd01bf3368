/*
 * Lists the exercises of the chosen level, taken from the OBApp application object by the
 * DIFFICOLTA extra, and follows the result of each exercise screen. Each result marks the matching
 * exercise done or skipped and refreshes the list. Once every exercise is done or skipped, the
 * level counter and the workout record are updated while the app has no zone, and a confirmation
 * dialog is shown.
 */
package com.norleria.imammawo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.imammawo.model.Exercise;
import com.norleria.imammawo.dialog.ConfirmDialog;

import java.util.List;

/**
 * Questa activity mostra l'elenco degli esercizi proposti per allenarsi
 * in base al livello di difficoltà scelto dall'utente
 *
 */
public class AllenamentoActivity extends Activity {
	/**
	 * The same list object is handed to the adapter, so flags set on its items appear after
	 * notifyDataSetChanged.
	 */
	private List<Exercise> esercizi;
	private ExerciseListAdapter adapter;
	private int difficoltaSelezionata = 0;

	/**
	 * Counts and records the workout only while getZone() returns null, and the dialog's second
	 * argument tells it whether that happened. Level -1 is recorded without any counter being
	 * bumped.
	 */
	private void showConfirmDialog () {
		OBApp g = (OBApp) getApplicationContext();

		if (g.getZone() == null) {
			switch (difficoltaSelezionata) {
				case 1:
					g.nextEasyCount();
					break;
				case 2:
					g.nextIntermediateCount();
					break;
				case 3:
					g.nextAdvancedCount();
					break;
			}

			g.recordWorkout(difficoltaSelezionata);
		}

		ConfirmDialog dialog = new ConfirmDialog(this, g.getZone() == null, new AllenamentoBackListener(this));
		dialog.show();
	}

	private void applyDifficulty( int difficolta ) {
		final TextView tipoAllenamento = (TextView) findViewById( R.id.allenamento_tipo );
		final LinearLayout barraSuperiore = (LinearLayout) findViewById( R.id.barra_superiore_allenamento );

		switch ( difficolta ) {
			case 1 :
				barraSuperiore.setBackgroundColor( getResources().getColor( R.color.giallo ) );
				tipoAllenamento.setText( getResources().getString( R.string.allenamento_facile ) );
				break;
			case 2 :
				barraSuperiore.setBackgroundColor( getResources().getColor( R.color.fucsia ) );
				tipoAllenamento.setText( getResources().getString( R.string.allenamento_intermedio ) );
				break;
			case 3 :
				barraSuperiore.setBackgroundColor( getResources().getColor( R.color.viola ) );
				tipoAllenamento.setText( getResources().getString( R.string.allenamento_avanzato ) );
				break;
			case -1 :
				barraSuperiore.setBackgroundColor( getResources().getColor( R.color.azzurro ) );
				tipoAllenamento.setText( getResources().getString( R.string.allenamento_passeggino ) );
				break;
		}
	}

	/**
	 * An exercise counts once if it is done or skipped. For example, 5 items with 3 done and 2
	 * skipped give 5 == 5, which opens the dialog. An empty list gives 0 == 0 and opens it too.
	 */
	private void checkAllCompleted() {
		int fatti = 0;
		for (Exercise esercizio : esercizi) {
			if ((esercizio.isDone() == true) || (esercizio.isSkipped() == true)) {
				fatti++;
			}
		}

		if (fatti == esercizi.size()) {
			showConfirmDialog();
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		// Handles only request code 1 with OK, meaning completed, or CANCELED, meaning skipped.
		// RESULT_FIRST_USER, which the exercise screen sends when it is left with back, leaves the
		// list unchanged. The data intent must be non-null here.
		if (((resultCode == RESULT_OK) || (resultCode == RESULT_CANCELED)) && (requestCode == 1)) {
			Bundle b = data.getExtras();
			int id = b.getInt("ESERCIZIO");
			// Taken from the result, so that showConfirmDialog counts the level of the finished
			// exercise.
			difficoltaSelezionata = b.getInt("DIFFICOLTA");

			for (Exercise e : esercizi) {
				if (e.getId() == id) {
					// Exactly one of the two flags ends up true. Only the first item with a
					// matching id is updated.
					e.setSkipped(resultCode == RESULT_CANCELED);
					e.setCompleted(resultCode == RESULT_OK);
					break;
				}
			}

			checkAllCompleted();

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed () {
		super.onBackPressed();
		overridePendingTransition(R.anim.partial_fade_in, R.anim.slide_out_bottom);
	}

	@Override
	protected void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_allenamento );

		ListView allenamentoLayout = (ListView) findViewById( R.id.listAllenamento );

		final Bundle b = getIntent().getExtras();
		difficoltaSelezionata = b.getInt( "DIFFICOLTA" );

		final ImageView indietro = (ImageView) findViewById( R.id.indietro );
		indietro.setOnClickListener(new AllenamentoCloseListener(this));
		applyDifficulty( difficoltaSelezionata );

		final OBApp app = (OBApp) getApplication();

		// For any other value, esercizi keeps its previous value, which is null on a fresh start.
		switch (difficoltaSelezionata) {
			case 1 :
				esercizi = app.getEasyExercises();
				break;
			case 2 :
				esercizi = app.getIntermediateExercises();
				break;
			case 3 :
				esercizi = app.getAdvancedExercises();
				break;
			case -1 :
				esercizi = app.getStrollerExercises();
				break;
			default:
				break;
		}

		adapter = new ExerciseListAdapter(this, esercizi, difficoltaSelezionata);
		allenamentoLayout.setAdapter( adapter );
	}

}
