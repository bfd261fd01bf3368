/*
 * Starts the workout screen at level 1 without checking the purchase flag. The anchor image is
 * marked selected first, then the screen slides in from the bottom.
 */
package com.norleria.imammawo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

 class StartEasyWorkoutClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final ImageView image;
	
	StartEasyWorkoutClickListener(MainActivity a, ImageView anchor) {
		activity=a;
		this.image=anchor;
	}
	
	@Override
	public void onClick(View v) {
		image.setSelected(true);

			Intent workoutIntent=new Intent(activity.getApplicationContext(),AllenamentoActivity.class);
			workoutIntent.putExtra("DIFFICOLTA", 1);
			activity.startActivity(workoutIntent);
			activity.overridePendingTransition(R.anim.slide_in_bottom,R.anim.partial_fade_out);
		}
}
