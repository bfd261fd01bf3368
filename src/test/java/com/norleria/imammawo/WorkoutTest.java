/*
 * Drives the app's screens under Robolectric: the main screen's zone and level buttons, the
 * workout list that a level opens, the exercise page with its timer, and the application object's
 * exercise lists and counters. Robolectric does not launch the next activity. The helpers
 * therefore chain by hand: main() builds the main screen, openLevel and openExercise read each
 * intent the shadows recorded and build the started screen from it, and returnResult hands a
 * page's result back to the list. Each exercise opened with openExercise needs one returnResult
 * before the next is opened, because the request it leaves queued is only taken there.
 */
package com.norleria.imammawo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.imammawo.dialog.ConfirmDialog;
import com.norleria.imammawo.model.Exercise;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

	/**
	 * The application Robolectric built, cast to the app's own class. Tests read and set its zone,
	 * exercise lists and counters directly, with no screen in between.
	 */
	private final OBApp app = (OBApp) RuntimeEnvironment.getApplication();

	private MainActivity main() {
		// setup() runs create, start and resume, so the views are laid out and respond to
		// performClick.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a level button on the main screen and opens the workout list it starts. */
	private AllenamentoActivity openLevel(MainActivity main, int button) {
		main.findViewById(button).performClick();
		// The click only records the intent. It is read back here so the list can be built from
		// exactly those extras.
		Intent started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(AllenamentoActivity.class, started).setup().get();
	}

	private View row(AllenamentoActivity list, int position) {
		// Runs pending main-looper tasks first so the ListView has made its child rows. getChildAt
		// counts visible children, so positions match rows only while they are on screen.
		ShadowLooper.idleMainLooper();
		return ((ListView) list.findViewById(R.id.listAllenamento)).getChildAt(position);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps a row of the list and opens the exercise page it starts. */
	private ActivityController<EsercizioActivity> openExercise(AllenamentoActivity list, int position) {
		row(list, position).performClick();
		// peek leaves the request queued so returnResult can take it later. The page is started
		// for a result, unlike the list.
		Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(EsercizioActivity.class, started).setup();
	}

	/** Hands the exercise page's result back to the list, as the system does. */
	private void returnResult(AllenamentoActivity list, EsercizioActivity exercise) {
		// Takes the request that openExercise only peeked. Without this, a later call would pair
		// this result with an older intent.
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		// Delivers the page's recorded code and intent to the list, as onActivityResult would
		// receive them.
		shadowOf(list).receiveResult(request.intent, shadowOf(exercise).getResultCode(),
				shadowOf(exercise).getResultIntent());
	}

	@Test
	public void zoneButtonsChooseAndClearTheFilter() {
		MainActivity main = main();
		main.findViewById(R.id.button_esercizi_spalle).performClick();
		// Choosing a zone stores it and swaps that zone's button for its "choose" twin. Other
		// zones keep their plain button.
		assertEquals("SPALLE", app.getZone());
		assertEquals(View.GONE, main.findViewById(R.id.button_esercizi_spalle).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_scegli_esercizi_spalle).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_esercizi_gambe).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.button_scegli_esercizi_gambe).getVisibility());

		main.findViewById(R.id.button_scegli_esercizi_spalle).performClick();
		// Tapping the shown twin clears the zone back to null instead of choosing again.
		assertNull(app.getZone());
		assertEquals(View.VISIBLE, main.findViewById(R.id.button_esercizi_spalle).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.button_scegli_esercizi_spalle).getVisibility());
	}

	@Test
	public void easyWorkoutListsTheGeneralExercisesAndCloses() {
		AllenamentoActivity list = openLevel(main(), R.id.button_esercizi_facili);
		assertEquals(list.getString(R.string.allenamento_facile), text(list.getWindow().getDecorView(), R.id.allenamento_tipo));
		assertEquals(list.getResources().getColor(R.color.giallo),
				((ColorDrawable) list.findViewById(R.id.barra_superiore_allenamento).getBackground()).getColor());
		// With no zone set, the easy level lists three exercises. The first row shows series,
		// seconds with two quotes, and reps.
		assertEquals(3, ((ListView) list.findViewById(R.id.listAllenamento)).getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("ARM CIRCLES", text(first, R.id.esercizio));
		assertEquals("2 series", text(first, R.id.serie));
		assertEquals("30''", text(first, R.id.durata));
		assertEquals("10 reps", text(first, R.id.ripetizioni));

		list.findViewById(R.id.indietro).performClick();
		// The back arrow finishes the list.
		assertTrue(list.isFinishing());
	}

	@Test
	public void skipMarksTheRowAndBackLeavesItAsItWas() {
		AllenamentoActivity list = openLevel(main(), R.id.button_esercizi_facili);
		EsercizioActivity exercise = openExercise(list, 0).get();
		View page = exercise.getWindow().getDecorView();
		assertEquals("Arm circles", text(page, R.id.title));
		assertEquals("2 series", text(page, R.id.info_serie));
		assertEquals("30''", text(page, R.id.info_pausa));

		exercise.findViewById(R.id.button_indietro).performClick();
		// Back from the page sets RESULT_FIRST_USER, which leaves the row's done layout gone, as
		// the next assertion checks.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(exercise).getResultCode());
		returnResult(list, exercise);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_esercizio_eseguito).getVisibility());

		exercise = openExercise(list, 0).get();
		exercise.findViewById(R.id.button_salta).performClick();
		// Skip finishes the page. The row then reads the "saltato" string.
		assertTrue(exercise.isFinishing());
		returnResult(list, exercise);
		assertEquals(list.getString(R.string.saltato), text(row(list, 0), R.id.text_esercizio_eseguito));
	}

	@Test
	public void timerRunsEachSeriesAndRestThenCompletesTheExercise() {
		AllenamentoActivity list = openLevel(main(), R.id.button_esercizi_facili);
		ActivityController<EsercizioActivity> controller = openExercise(list, 0);
		EsercizioActivity exercise = controller.get();
		exercise.findViewById(R.id.avvia_timer).performClick();
		// Moves the looper clock three seconds so the timer's posted updates run. The series reads
		// 1/2 and the bar has grown past zero width.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		View page = exercise.getWindow().getDecorView();
		assertEquals("ARM CIRCLES", text(page, R.id.nome_esercizio));
		assertEquals("1/2", text(page, R.id.numero_serie));
		assertTrue(exercise.findViewById(R.id.barra_timer).getLayoutParams().width > 0);

		// Back from the timer shows the exercise page again, also on a recreated screen; start it anew.
		exercise = controller.recreate().get();
		page = exercise.getWindow().getDecorView();
		exercise.findViewById(R.id.indietro).performClick();
		ShadowLooper.idleMainLooper();
		// Back on the timer does not finish the page; the exercise page with its title shows
		// again.
		assertFalse(exercise.isFinishing());
		assertEquals("Arm circles", text(page, R.id.title));
		exercise.findViewById(R.id.avvia_timer).performClick();
		// A timer shown on a recreated screen still completes this exercise.
		exercise = controller.recreate().get();
		page = exercise.getWindow().getDecorView();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		// Each pass taps start and sees the rest view. After 20 s the timer reads 00:ss, and 12 s
		// more (32 s in all) ends the series and its rest. After series 1 the button reads "vai"
		// and a tap moves to 2/2. After series 2 the page finishes with RESULT_OK.
		for (int series = 1; series <= 2; series++) {
			exercise.findViewById(R.id.avvia_timer).performClick();
			assertEquals(View.VISIBLE, exercise.findViewById(R.id.recupero_timer).getVisibility());
			ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
			assertTrue(text(page, R.id.timer).matches("00:\\d\\d"));
			ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
			if (series == 1) {
				assertEquals(exercise.getString(R.string.vai), text(page, R.id.testo_tasto_avvia_timer));
				assertFalse(exercise.isFinishing());
				exercise.findViewById(R.id.avvia_timer).performClick();
				assertEquals("2/2", text(page, R.id.numero_serie));
				ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			}
		}
		assertTrue(exercise.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(exercise).getResultCode());
		returnResult(list, exercise);
		// An OK result marks the row with the "eseguito" string.
		assertEquals(list.getString(R.string.eseguito), text(row(list, 0), R.id.text_esercizio_eseguito));
	}

	@Test
	public void seriesCounterStepsThroughFourSeries() {
		// Builds the page directly with difficulty 3 and the first advanced exercise, whose series
		// counter shows four.
		Intent intent = new Intent(app, EsercizioActivity.class)
				.putExtra("DIFFICOLTA", 3).putExtra("ESERCIZIO", app.getAdvancedExercises().get(0));
		EsercizioActivity exercise = Robolectric.buildActivity(EsercizioActivity.class, intent).setup().get();
		exercise.findViewById(R.id.avvia_timer).performClick();
		ShadowLooper.idleMainLooper();
		ExerciseTimerFragment timer = (ExerciseTimerFragment) exercise.getSupportFragmentManager()
				.findFragmentById(R.id.layout_contenitore);
		TextView series = (TextView) exercise.findViewById(R.id.numero_serie);
		assertEquals("1/4", series.getText().toString());
		for (int n = 2; n <= 4; n++) {
			// advanceSeries and finishExercise are called directly, so no clock time passes
			// between steps.
			timer.advanceSeries();
			assertEquals(n + "/4", series.getText().toString());
			// The rest after the series shown ends the exercise only after the last series.
			timer.finishExercise();
			assertEquals(n == 4, exercise.isFinishing());
		}
	}

	/** Completes every exercise of the list, as its timer does at the end of the last rest. */
	private void finishEveryExercise(AllenamentoActivity list) {
		// The row count comes from the adapter, not from the visible children.
		int rows = ((ListView) list.findViewById(R.id.listAllenamento)).getAdapter().getCount();
		for (int i = 0; i < rows; i++) {
			EsercizioActivity exercise = openExercise(list, i).get();
			// Ends the page with RESULT_OK straight away, skipping the timer.
			exercise.finishWithResult(Activity.RESULT_OK);
			returnResult(list, exercise);
		}
	}

	@Test
	public void finishedWorkoutCountsAndIsRecordedWithNoZone() {
		AllenamentoActivity list = openLevel(main(), R.id.button_esercizi_facili);
		finishEveryExercise(list);
		// A full general workout at the easy level raises the easy count to 1 and records today's
		// workout with difficulty 1.
		assertEquals(1, app.getEasyCount());
		assertEquals(1, app.getWorkoutForDay(Calendar.getInstance()).getDifficulty());

		// The list then shows a ConfirmDialog. Confirming it finishes the list.
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals(list.getString(R.string.allenamento_conteggiato), text(dialog.getWindow().getDecorView(), R.id.testo_conferma));
		dialog.findViewById(R.id.button_conferma).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void workoutOfOneZoneDoesNotCount() {
		MainActivity main = main();
		main.findViewById(R.id.button_esercizi_gambe).performClick();
		AllenamentoActivity list = openLevel(main, R.id.button_esercizi_facili);
		// The legs zone leaves a single exercise in the easy list.
		assertEquals(1, ((ListView) list.findViewById(R.id.listAllenamento)).getAdapter().getCount());
		finishEveryExercise(list);
		// A one-zone workout leaves the count at 0 and records nothing for today. The dialog shows
		// the "non conteggiato" string.
		assertEquals(0, app.getEasyCount());
		assertNull(app.getWorkoutForDay(Calendar.getInstance()));
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals(list.getString(R.string.allenamento_non_conteggiato), text(dialog.getWindow().getDecorView(), R.id.testo_conferma));
	}

	private static int[] ids(List<Exercise> exercises) {
		// Collects the exercise ids in list order, so assertArrayEquals also checks the order.
		int[] ids = new int[exercises.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = exercises.get(i).getId();
		}
		return ids;
	}

	@Test
	public void zoneFilterKeepsEntriesOfTheZoneElseTheGeneralList() {
		// With no zone, the intermediate list holds ids 1, 2 and 3. SPALLE turns it into 1 and 4,
		// so the zone's entries replace the general ones.
		assertArrayEquals(new int[] {1, 2, 3}, ids(app.getIntermediateExercises()));
		app.setZone("SPALLE");
		assertArrayEquals(new int[] {1, 4}, ids(app.getIntermediateExercises()));
		app.setZone("BUSTO");
		assertArrayEquals(new int[] {2, 4}, ids(app.getStrollerExercises()));
		app.setZone("GAMBE");
		assertArrayEquals(new int[] {3}, ids(app.getAdvancedExercises()));
	}

	@Test
	public void cellImageDropsTheFrameLetterAndFramesKeepTheirOrder() {
		Exercise first = app.getEasyExercises().get(0);
		// The cell image is the zone-and-number drawable without a frame letter. The frames keep
		// their a, b order.
		assertEquals(R.drawable.cella_spalle1, first.getImage());
		assertArrayEquals(new int[] {R.drawable.spalle1a, R.drawable.spalle1b}, first.getFrames());
	}

	@Test
	public void levelCountersStayInTheirBands() {
		// The easy counter steps 1 to 8, then a ninth call still returns 8.
		for (int i = 1; i <= 8; i++) {
			assertEquals(i, app.nextEasyCount());
		}
		assertEquals(8, app.nextEasyCount());
		// The intermediate counter starts at 9 and stops at 18. The advanced one starts at 19 and,
		// after eleven more calls, stops at 30.
		assertEquals(9, app.nextIntermediateCount());
		for (int i = 10; i <= 18; i++) {
			assertEquals(i, app.nextIntermediateCount());
		}
		assertEquals(18, app.nextIntermediateCount());
		assertEquals(19, app.nextAdvancedCount());
		for (int i = 20; i <= 30; i++) {
			app.nextAdvancedCount();
		}
		assertEquals(30, app.nextAdvancedCount());
		// The capped intermediate value, 18, is stored under the "intermedio" key of the
		// "traguardiCounters" preferences.
		assertEquals(18, app.getSharedPreferences("traguardiCounters", 0).getInt("intermedio", 0));
	}
}
