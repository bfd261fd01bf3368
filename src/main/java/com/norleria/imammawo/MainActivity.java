/*
 * Main screen with a home area and three tabs (calendar, goals, weight) that swap one fragment in
 * a single container. showSection clears the back stack, puts the new fragment in the container
 * and remembers the section. Back from any section but home restores home and resets the look of
 * the tabs. onCreate opens home first, then wires the tab, info and workout-level buttons to
 * listener classes, and onResume asks the current fragment to refresh.
 */
package com.norleria.imammawo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends android.support.v4.app.FragmentActivity {

	/**
	 * Fragment last put in the container; onResume refreshes it.
	 */
	private BaseFragment currentFragment;
	/**
	 * 0 is home, 1 calendar, 2 goals and 3 weight; onBackPressed compares it with 0.
	 */
	private int currentSection;
	ImageView homeButton;
	View topDivider;
	View bottomDivider;

	private FrameLayout calendarButton;
	private FrameLayout goalsButton;
	private FrameLayout weightButton;

	/**
	 * Calendar (1) gets a white icon and text on a clear background, with a clear container; any
	 * other value resets the calendar tab. Goals (2) and weight (3) turn white when pressed and
	 * grey otherwise, so 0 greys every tab.
	 */
	final void updateTabColors (int pressed) {
		if (pressed == 1) {
			final ImageView immagine = (ImageView) findViewById(R.id.immagine_calendario);
			immagine.setImageResource(R.drawable.icona_calendario_bianco);

			final TextView titolo = (TextView) findViewById(R.id.titolo_calendario);
			titolo.setTextColor(Color.WHITE);

			calendarButton.setBackgroundColor(Color.TRANSPARENT);

			final FrameLayout contenitore = (FrameLayout) findViewById(R.id.layout_contenitore);
			contenitore.setBackgroundColor(Color.TRANSPARENT);
		} else {
			resetCalendarTab();
		}

		goalsButton.setBackgroundColor((pressed == 2) ?
				Color.WHITE : getResources().getColor(R.color.grigio));
		weightButton.setBackgroundColor((pressed == 3) ?
				Color.WHITE : getResources().getColor(R.color.grigio));
	}
	
	private void showSection(int section) {
		// The section must be 0 to 3; any other value leaves newFragment null.
		BaseFragment newFragment = null;

		this.currentSection = section;

		switch (section) {
			case 0 :
				newFragment = new HomeFragment();
				break;
			case 1 :
				newFragment = new HostCalendarFragment();
				break;
			case 2 :
				newFragment = new GoalsFragment();
				break;
			case 3 :
				newFragment = new WeightFragment();
				break;
		}

		final FragmentManager gestoreFragment = getSupportFragmentManager();

		// Reset the stack
		while (gestoreFragment.getBackStackEntryCount() > 0) {
			gestoreFragment.popBackStackImmediate();
		}

		// Then add the current fragment
		FragmentTransaction ft = gestoreFragment.beginTransaction();
		ft.replace(R.id.layout_contenitore, newFragment);
		ft.commit();

		currentFragment = newFragment;
		// Runs the commit now so the fragment is attached before showCalendar is called on it.
		gestoreFragment.executePendingTransactions();

		// If it's the calendar, show it
		if (section == 1) {
			HostCalendarFragment calendar = (HostCalendarFragment)newFragment;
			calendar.showCalendar();
		}
	}

	private void resetCalendarTab() {
		final ImageView immagine = (ImageView) findViewById(R.id.immagine_calendario);
		immagine.setImageResource(R.drawable.icona_calendario);

		final TextView titolo = (TextView) findViewById(R.id.titolo_calendario);
		titolo.setTextColor(Color.BLACK);

		calendarButton.setBackgroundColor(getResources().getColor(R.color.grigio));

		final FrameLayout contenitore = (FrameLayout) findViewById(R.id.layout_contenitore);
		contenitore.setBackgroundColor(Color.WHITE);
	}

	public void openSection (int section) {
		showSection(section);
	}

	@Override
	public void onBackPressed () {
		// From any section but home, back returns to home and restores the home look: grey tabs, a
		// hidden home button and both dividers shown. Only on home does back leave the activity.
		if (currentSection != 0) {
			resetCalendarTab();
			openSection(0);
			goalsButton.setBackgroundColor(getResources().getColor(R.color.grigio));
			weightButton.setBackgroundColor(getResources().getColor(R.color.grigio));
			homeButton.setVisibility(View.INVISIBLE);
			topDivider.setVisibility(View.VISIBLE);
			bottomDivider.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Init view
		openSection(0);

		topDivider = findViewById(R.id.linea1);
		bottomDivider = findViewById(R.id.linea2);
		topDivider.setVisibility(View.VISIBLE);
		bottomDivider.setVisibility(View.VISIBLE);

		final ImageView home = (ImageView) findViewById(R.id.home);
		homeButton = home;
		home.setVisibility(View.INVISIBLE);
		home.setOnClickListener(new HomeTabClickListener(this));

        // Associo un evento al tab di selezione del calendario
        calendarButton = (FrameLayout) findViewById(R.id.calendario);
        calendarButton.setOnClickListener(new CalendarTabClickListener(this));

        // Associo un evento al tab di selezione dei traguardi
        goalsButton = (FrameLayout) findViewById(R.id.traguardi);
        goalsButton.setOnClickListener(new GoalsTabClickListener(this));

        // Associo un evento al tab di selezione delle misure
        weightButton = (FrameLayout) findViewById(R.id.peso);
        weightButton.setOnClickListener(new WeightTabClickListener(this));

        // Associo un evento al tasto info
        final ImageView info = (ImageView) findViewById(R.id.info);
        info.setOnClickListener(new OpenInfoClickListener(this));

		// Add listeners to workout list
		final LinearLayout facili             = (LinearLayout) findViewById( R.id.button_esercizi_facili    );
		final LinearLayout intermedi          = (LinearLayout) findViewById( R.id.button_esercizi_intermedi );
		final LinearLayout avanzati           = (LinearLayout) findViewById( R.id.button_esercizi_avanzati  );
		final LinearLayout passeggino         = (LinearLayout) findViewById( R.id.button_esercizi_passeggino);

		final ImageView facili_selector       = (ImageView)    findViewById( R.id.selector_esercizi_facili    );
		final ImageView intermedi_selector    = (ImageView)    findViewById( R.id.selector_esercizi_intermedi );
		final ImageView avanzati_selector     = (ImageView)    findViewById( R.id.selector_esercizi_avanzati  );
		final ImageView passeggino_selector   = (ImageView)    findViewById( R.id.selector_esercizi_passeggino);

		// All four level selectors start unselected, and each listener receives its own selector.
		facili_selector.setSelected(false);
		intermedi_selector.setSelected(false);
		avanzati_selector.setSelected(false);
		passeggino_selector.setSelected(false);

		// The easy listener takes no OBApp, unlike the other three.
		facili.setOnClickListener(new StartEasyWorkoutClickListener(this, facili_selector));
		OBApp g = (OBApp) getApplication();
		intermedi.setOnClickListener(new StartIntermediateWorkoutClickListener(this, g, intermedi_selector));
		avanzati.setOnClickListener(new StartAdvancedWorkoutClickListener(this, g, avanzati_selector));
		passeggino.setOnClickListener(new StartStrollerWorkoutClickListener(this, g, passeggino_selector));

		// Attaches the application's popup to this activity once every button is wired.
		g.getPopup().attach(this);
    }

	@Override
	protected void onResume() {
		super.onResume();

		// When the app is resuming, update current fragment
		if (currentFragment != null) {
			currentFragment.refreshContent();
		}
	}

}
