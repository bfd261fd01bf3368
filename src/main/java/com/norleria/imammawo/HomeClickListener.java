/*
 * Opens the home page in the browser. When the view is clicked, it starts an ACTION_VIEW intent
 * from the InfoActivity passed to the constructor.
 */
package com.norleria.imammawo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the vendor's home page in the browser.
 */
class HomeClickListener implements View.OnClickListener {

	final InfoActivity activity;

	HomeClickListener(InfoActivity parentActivity) {
		activity=parentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/")));
	}

}
