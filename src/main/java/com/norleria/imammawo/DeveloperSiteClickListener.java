/*
 * Opens a fixed developer web page in the browser. When the view is clicked, it starts an
 * ACTION_VIEW intent from the InfoActivity given at construction.
 */
package com.norleria.imammawo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the developer's page in the browser.
 */
class DeveloperSiteClickListener implements View.OnClickListener {

	/**
	 * Used only to start the browser intent. The listener keeps this reference for as long as a
	 * view holds the listener.
	 */
	final InfoActivity activity;

	DeveloperSiteClickListener(InfoActivity parentActivity) {
		activity=parentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/developer.html")));
	}

}
