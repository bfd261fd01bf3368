package com.norleria.imammawo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * Starts the workout screen at level 2 when the purchase flag is set and marks the anchor image
 * selected. Otherwise it opens the billing screen and leaves the image unselected.
 */
class StartIntermediateWorkoutClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	private final ImageView image;
	private final OBApp app;
	
	StartIntermediateWorkoutClickListener(MainActivity a, OBApp app, ImageView anchor) {
		activity=a;
		this.app=app;
		this.image=anchor;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		if (app.isPurchased()) {
			image.setSelected(true);
			 intent=new Intent(activity.getApplicationContext(),AllenamentoActivity.class);
		} else {
			intent=new Intent(activity.getApplicationContext(),ActivityBilling.class);
		}
		// The level extra is added on both paths, and both screens slide in from the bottom.
		intent.putExtra("DIFFICOLTA", 2);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_bottom,R.anim.partial_fade_out);
		
	}
}
