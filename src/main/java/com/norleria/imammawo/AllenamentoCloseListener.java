/*
 * Click handler that closes the workout activity; the transition override comes after finish so
 * the activity exits fading in behind and sliding out downward.
 */
package com.norleria.imammawo;

import android.view.View;
import android.view.View.OnClickListener;

class AllenamentoCloseListener implements OnClickListener {
	final AllenamentoActivity activity;
	
	AllenamentoCloseListener(AllenamentoActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.partial_fade_in, R.anim.slide_out_bottom);
	}
}
