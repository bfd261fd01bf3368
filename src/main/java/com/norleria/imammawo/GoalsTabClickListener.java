/*
 * Click handler that opens section 2 of the main activity: it hides both dividers, shows the home
 * button and recolors the tabs for index 2.
 */
package com.norleria.imammawo;

import android.view.View;

class GoalsTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	GoalsTabClickListener(MainActivity a) {
		activity=a;
	}
	
	@Override
	public void onClick(View v) {
		activity.topDivider.setVisibility(View.GONE);
		activity.bottomDivider.setVisibility(View.GONE);
		activity.updateTabColors(2);
		activity.homeButton.setVisibility(View.VISIBLE);
		activity.openSection(2);
		
	}

}
