package com.norleria.imammawo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the page of the vendor's other apps in the browser.
 */
class AppsClickListener implements View.OnClickListener {

	final InfoActivity activity;

	AppsClickListener(InfoActivity parentActivity) {
		activity=parentActivity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_VIEW with a web URI lets the system pick the app that opens the page.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/apps.html")));
	}

}
