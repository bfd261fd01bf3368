/*
 * Click handler that clears the selected state of all six group buttons in the home fragment
 * except the chest choose button. It then calls selectGroup with null, so no group name is passed.
 */
package com.norleria.imammawo;

import android.view.View;

class ChestChooseClickListener implements View.OnClickListener {

	final HomeFragment tabs;
	
	ChestChooseClickListener(HomeFragment tabContainer){
		tabs = tabContainer;
	}
	@Override
	public void onClick(View v) {
		
		tabs.shoulderButton.setSelected(false);
		tabs.chestButton.setSelected(false);
		tabs.legsButton.setSelected(false);	
		
		tabs.shoulderChooseButton.setSelected(false);
		tabs.chestChooseButton.setSelected(true);
		tabs.legsChooseButton.setSelected(false);
		
		tabs.selectGroup(null);
	}
}
