package com.norleria.imammawo.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The vendor popup: the version text at versionUrl is read in the background and, when it differs
 * from the version last shown, the page at pageUrl shows in a dialog over the attached activity.
 * No answer shows nothing.
 */
public class PopupManager {
	private final String pageUrl;
	private final String versionUrl;
	final SharedPreferences preferences;

	public PopupManager(Context context, String pageUrl, String versionUrl) {
		this.pageUrl = pageUrl;
		this.versionUrl = versionUrl;
		// The last version shown persists in the "popup" preferences, so each version shows only
		// once across restarts.
		this.preferences = context.getSharedPreferences("popup", Context.MODE_PRIVATE);
	}

	public void attach(Activity activity) {
		// The read goes to its own thread because Android forbids network calls on the main
		// thread.
		new Thread(new PopupVersionTask(this, activity)).start();
	}

	String readVersion() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(versionUrl).openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			try {
				// Only the first line counts, trimmed. An empty body gives null, and nothing
				// shows.
				String line = in.readLine();
				return line == null ? null : line.trim();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Any I/O failure reads as no answer.
			return null;
		}
	}

	void show(Activity activity, String version) {
		WebView page = new WebView(activity);
		page.loadUrl(pageUrl);
		new AlertDialog.Builder(activity).setView(page).setPositiveButton(android.R.string.ok, null).show();
		// Stored as soon as the dialog opens, so closing it without reading still counts as shown.
		preferences.edit().putString("version", version).commit();
	}
}
