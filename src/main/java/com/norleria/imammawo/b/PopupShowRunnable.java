package com.norleria.imammawo.b;

import android.app.Activity;

/**
 * Shows the popup's page over the activity on the UI thread.
 */
class PopupShowRunnable implements Runnable {
	final PopupManager manager;
	final Activity activity;
	final String version;

	PopupShowRunnable(PopupManager manager, Activity activity, String version) {
		this.manager = manager;
		this.activity = activity;
		this.version = version;
	}

	@Override
	public void run() {
		// Called through runOnUiThread, because the dialog and the WebView must be built on the
		// main thread.
		manager.show(activity, version);
	}
}
