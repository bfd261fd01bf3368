/*
 * Selects the shoulder group on the home screen. It marks only the shoulder tab, clears all three
 * choose buttons, then stores and renders SPALLE through selectGroup.
 */
package com.norleria.imammawo;

import android.view.View;

class ShoulderClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ShoulderClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.shoulderButton.setSelected (true);
		fragment.chestButton.setSelected (false);
		fragment.legsButton.setSelected (false);

		fragment.shoulderChooseButton.setSelected (false);
		fragment.chestChooseButton.setSelected (false);
		fragment.legsChooseButton.setSelected (false);
		fragment.selectGroup ("SPALLE");
	}
}
