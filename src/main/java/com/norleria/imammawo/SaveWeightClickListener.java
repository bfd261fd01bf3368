/*
 * Saves the weight picked on the two wheels with the current time, then reloads the history list.
 */
package com.norleria.imammawo;

import android.view.View;

import java.util.Calendar;

class SaveWeightClickListener implements View.OnClickListener {

	final WeightFragment fragment;
	
	SaveWeightClickListener(WeightFragment f) {
		fragment=f;
	}
	
	@Override
	public void onClick(View v) {
		// Wheel indexes map to kilograms: a kg index of 50 and a gram index of 3 give 50+20+0.3 =
		// 70.3.
		float kg=fragment.kgWheel.getCurrentItem()+20+ fragment.grWheel.getCurrentItem() / 10f ;
		fragment.getApp().addWeight(Calendar.getInstance(),kg);
		fragment.refreshWeightList();
	}

}
