/*
 * Click handler that opens section 1 of the main activity: it hides the top divider, shows the
 * bottom divider and the home button, and recolors the tabs for index 1.
 */
package com.norleria.imammawo;

import android.view.View;

class CalendarTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	CalendarTabClickListener(MainActivity a) {
		activity=a;
	}
	
	@Override
	public void onClick(View v) {
		activity.topDivider.setVisibility(View.GONE);
		activity.bottomDivider.setVisibility(View.VISIBLE);
		activity.updateTabColors(1);
		activity.homeButton.setVisibility(View.VISIBLE);
		activity.openSection(1);
		
	}

}
