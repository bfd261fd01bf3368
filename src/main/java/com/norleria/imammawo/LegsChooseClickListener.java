/*
 * Click handler that clears the selected state of all six group buttons in the home fragment
 * except the legs choose button. It then calls selectGroup with null, so no group name is passed.
 */
package com.norleria.imammawo;

import android.view.View;

class LegsChooseClickListener implements View.OnClickListener {

	final HomeFragment tabs;
	
	LegsChooseClickListener(HomeFragment container) {
		this.tabs=container;
	}
	
	@Override
	public void onClick(View v) {
		tabs.shoulderButton.setSelected(false);
		tabs.chestButton.setSelected(false);
		tabs.legsButton.setSelected(false);	
		
		tabs.shoulderChooseButton.setSelected(false);
		tabs.chestChooseButton.setSelected(false);
		tabs.legsChooseButton.setSelected(true);		
		
		tabs.selectGroup(null);
	}
}
