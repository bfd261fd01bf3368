/*
 * Click handler that opens section 3 of the main activity: it shows the top divider, hides the
 * bottom divider, recolors the tabs and shows the home button.
 */
package com.norleria.imammawo;

import android.view.View;

class WeightTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	WeightTabClickListener(MainActivity a) {
		activity=a;
	}
	
	@Override
	public void onClick(View v) {
		activity.topDivider.setVisibility(View.VISIBLE);
		activity.bottomDivider.setVisibility(View.GONE);
		activity.updateTabColors(3);
		activity.homeButton.setVisibility(View.VISIBLE);
		activity.openSection(3);
		
	}

}
