/*
 * Click handler that returns the main activity to section 0: both dividers are shown and the tabs
 * are recolored for index 0.
 */
package com.norleria.imammawo;

import android.view.View;

/**
 * Reset filtri (difficoltà) in testa
 *
 */
class HomeTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	HomeTabClickListener(MainActivity a) {
		activity=a;
	}
	
	@Override
	public void onClick(View v) {
		activity.topDivider.setVisibility(View.VISIBLE);
		activity.bottomDivider.setVisibility(View.VISIBLE);
		// INVISIBLE, not GONE, so the hidden home button still keeps its layout space.
		activity.homeButton.setVisibility(View.INVISIBLE);
		activity.updateTabColors(0);
		activity.openSection(0);
		
	}

}
