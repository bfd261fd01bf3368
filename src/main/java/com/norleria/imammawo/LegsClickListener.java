/*
 * Click handler that selects only the legs button among the six group buttons. It then filters the
 * home fragment by the fixed group key "GAMBE" rather than by null as the choose listeners do.
 */
package com.norleria.imammawo;

import android.view.View;

class LegsClickListener implements View.OnClickListener {

	final HomeFragment tabs;
	
	LegsClickListener(HomeFragment tabContainer) {
		tabs=tabContainer;
	}
	
	@Override
	public void onClick(View v) {
		tabs.shoulderButton.setSelected(false);
		tabs.chestButton.setSelected(false);
		tabs.legsButton.setSelected(true);
		
		tabs.shoulderChooseButton.setSelected(false);
		tabs.chestChooseButton.setSelected(false);
		tabs.legsChooseButton.setSelected(false);
		
		tabs.selectGroup("GAMBE");
	}
}
