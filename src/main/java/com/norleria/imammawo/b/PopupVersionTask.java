package com.norleria.imammawo.b;

import android.app.Activity;

/**
 * Reads the popup's version text in the background and, when it differs from the version last
 * shown, hands the page to the UI thread.
 */
class PopupVersionTask implements Runnable {
	final PopupManager manager;
	final Activity activity;

	PopupVersionTask(PopupManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		String version = manager.readVersion();
		// A missing stored version is null and never equals a real one, so the first answer always
		// shows.
		if (version != null && !version.equals(manager.preferences.getString("version", null))) {
			activity.runOnUiThread(new PopupShowRunnable(manager, activity, version));
		}
	}
}
