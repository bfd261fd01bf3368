/*
 * Selects the chest group on the home screen. It marks only the chest tab, clears all three choose
 * buttons, then has HomeFragment store and render BUSTO.
 */
package com.norleria.imammawo;

import android.view.View;

class ChestClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ChestClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.shoulderButton.setSelected (false);
		fragment.chestButton.setSelected (true);
		fragment.legsButton.setSelected (false);

		fragment.shoulderChooseButton.setSelected (false);
		fragment.chestChooseButton.setSelected (false);
		fragment.legsChooseButton.setSelected (false);

		fragment.selectGroup ("BUSTO");
	}
}
