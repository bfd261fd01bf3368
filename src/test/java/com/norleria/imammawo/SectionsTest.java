/*
 * Exercises MainActivity's sections under Robolectric. Tab clicks swap the fragment in
 * layout_contenitore and recolour the tabs. The Caldroid calendar marks recorded and next workouts
 * and greys days from other months. The goals grid colours and describes goals from each level's
 * counter. The weight section saves from two wheels and deletes after a confirm. Two tests call
 * OBApp directly: one for the next-workout date, and one for how weight differences follow date
 * order after back-dated inserts and deletes.
 */
package com.norleria.imammawo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.imammawo.a.WeightEntry;
import com.roomorama.caldroid.CaldroidFragment;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	private final OBApp app = (OBApp) RuntimeEnvironment.getApplication();

	private MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * The fragment held in the content container, which is the section on screen.
	 */
	private static Object section(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.layout_contenitore);
	}

	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/**
	 * Collects every view with the id, root included, depth-first. Calendar cells repeat ids, so
	 * findViewById would return only the first.
	 */
	private static void findAll(View view, int id, List<View> found) {
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				findAll(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	@Test
	public void tabsOpenTheirSectionsAndHomeOrBackReturn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// A selected tab shows white title text on a transparent background, and the home button
		// appears.
		main.findViewById(R.id.calendario).performClick();
		assertTrue(section(main) instanceof HostCalendarFragment);
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.titolo_calendario)).getCurrentTextColor());
		assertEquals(Color.TRANSPARENT, color(main.findViewById(R.id.calendario)));
		assertEquals(View.VISIBLE, main.findViewById(R.id.home).getVisibility());

		main.findViewById(R.id.traguardi).performClick();
		assertTrue(section(main) instanceof GoalsFragment);
		// Selecting another tab turns that tab white and puts the calendar tab back to grigio.
		assertEquals(Color.WHITE, color(main.findViewById(R.id.traguardi)));
		assertEquals(main.getResources().getColor(R.color.grigio), color(main.findViewById(R.id.calendario)));
		// The calendar leaves with its section, so a recreated screen has none to put back.
		main = controller.recreate().get();
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.calendar));

		// Opening peso and then pressing home returns to HomeFragment and hides the home button
		// again.
		main.findViewById(R.id.peso).performClick();
		main.findViewById(R.id.home).performClick();
		assertTrue(section(main) instanceof HomeFragment);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.home).getVisibility());

		main.findViewById(R.id.peso).performClick();
		assertTrue(section(main) instanceof WeightFragment);
		// Back from a section returns to HomeFragment without finishing. Back again from home
		// finishes the activity.
		main.onBackPressed();
		assertTrue(section(main) instanceof HomeFragment);
		assertEquals(main.getResources().getColor(R.color.grigio), color(main.findViewById(R.id.peso)));
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void calendarShowsTheWorkoutDotAndTheNextWorkoutDot() {
		// An intermediate workout (2) recorded today must mark today's cell, and the next-workout
		// dot must sit two days later. Cells are matched by their day-number text.
		app.recordWorkout(2);
		MainActivity main = main();
		main.findViewById(R.id.calendario).performClick();
		ShadowLooper.idleMainLooper();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.DAY_OF_MONTH, 2);
		assertDotsOnlyOn(main, R.id.pallino_intermedio, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		assertDotsOnlyOn(main, R.id.pallino_prossimo, next.get(Calendar.DAY_OF_MONTH));
		// No easy workout was recorded, so every easy dot must stay invisible.
		List<View> easy = new ArrayList<View>();
		findAll(main.getWindow().getDecorView(), R.id.pallino_facile, easy);
		for (View dot : easy) {
			assertEquals(View.INVISIBLE, dot.getVisibility());
		}
	}

	@Test
	public void calendarGreysOnlyOtherMonthsDaysAfterSwipingMonths() {
		MainActivity main = main();
		main.findViewById(R.id.calendario).performClick();
		ShadowLooper.idleMainLooper();
		int grey = main.getResources().getColor(R.color.caldroid_date_other_month);
		// Six right-arrow clicks step six months ahead. After each click, the grid for the month
		// on screen is picked by the pager's current item modulo 4.
		for (int swipe = 0; swipe < 6; swipe++) {
			main.findViewById(com.caldroid.R.id.calendar_right_arrow).performClick();
			ShadowLooper.idleMainLooper();
			CaldroidFragment calendar = (CaldroidFragment) ((HostCalendarFragment) section(main))
					.getChildFragmentManager().findFragmentById(R.id.calendar);
			GridView grid = calendar.getFragments().get(calendar.getDateViewPager().getCurrentItem() % 4).getGridView();
			// Measured and laid out by hand so that the grid creates its child views before they
			// are read.
			grid.measure(1000, 1000);
			grid.layout(0, 0, 1000, 1000);
			for (int i = 0; i < grid.getChildCount(); i++) {
				DateTime day = (DateTime) grid.getAdapter().getItem(i);
				TextView label = (TextView) grid.getChildAt(i).findViewById(R.id.calendario_giorno);
				// A label must be grey exactly when its day belongs to a month other than the one
				// shown.
				assertEquals(day.getMonth() != calendar.getMonth(), label.getCurrentTextColor() == grey);
			}
		}
	}

	/**
	 * Asserts that the dot with dotId shows on at least one cell, and only on cells whose label
	 * reads day. Each dot is found through its label's parent cell.
	 */
	private void assertDotsOnlyOn(MainActivity main, int dotId, int day) {
		List<View> cells = new ArrayList<View>();
		findAll(main.getWindow().getDecorView(), R.id.calendario_giorno, cells);
		int shown = 0;
		for (View label : cells) {
			View cell = (View) label.getParent();
			if (cell.findViewById(dotId).getVisibility() == View.VISIBLE) {
				assertEquals(Integer.toString(day), ((TextView) label).getText().toString());
				shown++;
			}
		}
		// Without this check, a dot that showed nowhere would pass the loop.
		assertTrue(shown > 0);
	}

	/**
	 * Each goal item is a map of strings. immagine holds the drawable id as text, testo the
	 * description, and numeroTraguardo the 1-based goal number.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, String> goal(GridView grid, int index) {
		return (Map<String, String>) grid.getAdapter().getItem(index);
	}

	@Test
	public void goalsColourAndDescribeWhatEachLevelsCounterPassed() {
		MainActivity main = main();
		main.findViewById(R.id.traguardi).performClick();
		GridView grid = (GridView) main.findViewById(R.id.gridview_traguardi);
		// Before any workout, the first goal of each level carries that level's first-undone text.
		// So easy goals start at index 0, intermediate at 8 and advanced at 18.
		assertEquals(main.getString(R.string.traguardo_facile_first_undone_descrizione), goal(grid, 0).get("testo"));
		assertEquals(main.getString(R.string.traguardo_intermedio_first_undone_descrizione), goal(grid, 8).get("testo"));
		assertEquals(main.getString(R.string.traguardo_avanzato_first_undone_descrizione), goal(grid, 18).get("testo"));

		// Two easy, one intermediate and one advanced workout. Goals 1 and 2 turn yellow, goal 9
		// red and goal 19 cyan, and the other 26 stay grey.
		app.nextEasyCount();
		app.nextEasyCount();
		app.nextIntermediateCount();
		app.nextAdvancedCount();
		main = main();
		main.findViewById(R.id.traguardi).performClick();
		grid = (GridView) main.findViewById(R.id.gridview_traguardi);
		assertEquals(30, grid.getAdapter().getCount());
		String[] expected = new String[30];
		java.util.Arrays.fill(expected, Integer.toString(R.drawable.fiocco_traguardo_grigio));
		expected[0] = Integer.toString(R.drawable.fiocco_traguardo_giallo);
		expected[1] = Integer.toString(R.drawable.fiocco_traguardo_giallo);
		expected[8] = Integer.toString(R.drawable.fiocco_traguardo_rosso);
		expected[18] = Integer.toString(R.drawable.fiocco_traguardo_ciano);
		for (int i = 0; i < 30; i++) {
			assertEquals("goal " + (i + 1), expected[i], goal(grid, i).get("immagine"));
		}
		// Reached goals show the same-index entry of traguardi_descrizioni. Goal 3, not reached,
		// shows the generic undone text; the first-undone text appeared above only while the
		// counter was zero.
		String[] texts = main.getResources().getStringArray(R.array.traguardi_descrizioni);
		assertEquals(texts[1], goal(grid, 1).get("testo"));
		assertEquals(texts[8], goal(grid, 8).get("testo"));
		assertEquals(main.getString(R.string.traguardo_undone_descrizione), goal(grid, 2).get("testo"));
		// numeroTraguardo is 1-based, so index 8 is goal 9.
		assertEquals("9", goal(grid, 8).get("numeroTraguardo"));
	}

	/** Drags a wheel by the given number of items, up for the next ones. */
	private static void turn(View wheel, int items) {
		// One wheel item is taken as 24 dp, and the drag goes 1% past whole items. Turning by 45
		// moves 45 × 24 × density × 1.01 pixels upward.
		float step = 24 * wheel.getResources().getDisplayMetrics().density;
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 - items * step * 1.01f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 - items * step * 1.01f, 0));
	}

	private static String cell(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void weightLogSavesFromTheWheelsAndDeletesAfterConfirming() {
		MainActivity main = main();
		main.findViewById(R.id.peso).performClick();
		// Turning kg by 45 and grams by 3 saves 65.3, so the wheels start at 20 and 0. The next
		// turn of -2 then saves 63.3.
		turn(main.findViewById(R.id.peso_kg), 45);
		turn(main.findViewById(R.id.peso_gr), 3);
		main.findViewById(R.id.salva).performClick();
		turn(main.findViewById(R.id.peso_kg), -2);
		main.findViewById(R.id.salva).performClick();
		ShadowLooper.idleMainLooper();

		ListView list = (ListView) main.findViewById(R.id.elenco_pesi);
		assertEquals(2, list.getAdapter().getCount());
		// Newest first. 63.3 is 2.0 below 65.3, and -2 / 65.3 is about -3.06 percent, shown as
		// -3.0.
		assertEquals("63.3 kg", cell(list, 0, R.id.peso));
		assertEquals("-2.0 kg", cell(list, 0, R.id.peso_dif));
		assertEquals("-3.0", cell(list, 0, R.id.percentuale_dif));
		assertEquals("65.3 kg", cell(list, 1, R.id.peso));
		// The oldest entry has no earlier weight, so its difference shows as -.- kg.
		assertEquals("-.- kg", cell(list, 1, R.id.peso_dif));

		// A long press on the older entry asks first. The negative button must keep both entries.
		list.getChildAt(1).performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, app.getWeightHistory().size());

		list.getChildAt(1).performLongClick();
		// The positive button deletes the entry. The list is looked up again, and the remaining
		// 63.3 entry becomes the oldest.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		list = (ListView) main.findViewById(R.id.elenco_pesi);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("63.3 kg", cell(list, 0, R.id.peso));
		assertEquals("-.- kg", cell(list, 0, R.id.peso_dif));
	}

	@Test
	public void recordedWorkoutDropsTheCachedMonthAndSetsTheNextWorkout() {
		// On fresh app data there is no workout today and no next-workout date.
		assertNull(app.getWorkoutForDay(Calendar.getInstance()));
		assertNull(app.getNextWorkoutDate());
		app.recordWorkout(3);
		assertEquals(3, app.getWorkoutForDay(Calendar.getInstance()).getDifficulty());

		Calendar expected = Calendar.getInstance();
		DateUtils.clearTime(expected);
		expected.add(Calendar.DAY_OF_MONTH, 2);
		// A time-cleared calendar two days on. Calendar.equals also compares time zone and
		// calendar settings, so both sides come from Calendar.getInstance().
		assertEquals(expected, app.getNextWorkoutDate());
	}

	/**
	 * The current time minus the given days, with the time of day kept.
	 */
	private static Calendar daysAgo(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -days);
		return day;
	}

	@Test
	public void weightDifferencesFollowDateOrderAfterBackDatedInsertAndDelete() {
		// Inserted out of date order: 60 two days ago, 63 yesterday, 61 today. The history is
		// newest first, each entry against the one before it: 61 − 63 = −2, then 63 − 60 = 3,
		// which is 5 percent of 60. The 60 entry is the oldest.
		app.addWeight(daysAgo(0), 61f);
		app.addWeight(daysAgo(2), 60f);
		app.addWeight(daysAgo(1), 63f);
		List<WeightEntry> history = app.getWeightHistory();
		assertEquals(61f, history.get(0).getWeight(), 0f);
		assertEquals(-2f, history.get(0).getWeightDifference(), 0.001f);
		assertEquals(3f, history.get(1).getWeightDifference(), 0.001f);
		assertEquals(5f, history.get(1).getWeightDifferencePercent(), 0.001f);
		assertTrue(history.get(2).isOldest());

		// Deleting the 63 entry makes today's difference be taken against 60 again, giving 1, with
		// the percent expected as 2.
		assertTrue(app.deleteWeight(history.get(1).getId()));
		history = app.getWeightHistory();
		assertEquals(2, history.size());
		assertEquals(1f, history.get(0).getWeightDifference(), 0.001f);
		assertEquals(2f, history.get(0).getWeightDifferencePercent(), 0.001f);
		// An id 100 above the remaining one is expected to match no row, so deleteWeight returns
		// false.
		assertFalse(app.deleteWeight(history.get(0).getId() + 100));
	}
}
