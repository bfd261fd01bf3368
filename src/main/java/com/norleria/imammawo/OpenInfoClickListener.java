/*
 * Opens the info screen with the rotate animation pair that InfoCloseClickListener also uses.
 */
package com.norleria.imammawo;

import android.content.Intent;
import android.view.View;

class OpenInfoClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenInfoClickListener(MainActivity parentActivity) {
		activity=parentActivity;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent infoIntent=new Intent(activity.getApplicationContext(), InfoActivity.class);
		// NO_HISTORY keeps the info screen off the back stack once the user leaves it.
		infoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(infoIntent);
		
		activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
		
	}

}
