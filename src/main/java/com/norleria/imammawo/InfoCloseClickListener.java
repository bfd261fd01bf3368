/*
 * Closes the info screen and plays the same rotate animation pair that OpenInfoClickListener uses
 * when it opens the screen.
 */
package com.norleria.imammawo;

import android.view.View;

class InfoCloseClickListener implements View.OnClickListener {

	final InfoActivity activity;
	
	InfoCloseClickListener(InfoActivity parentActivity) {
		activity=parentActivity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
		activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
					
	}

}
