/*
 * Covers three app features under Robolectric: the info screen's links and back button, the pair
 * of workout reminders set on recording (set again after a reboot), and the popup fetched over
 * HTTP. Reminder times are read from the alarms preferences and from the shadow AlarmManager and
 * NotificationManager. The popup test runs a real loopback HttpServer and polls the main looper
 * until a dialog appears or a time limit passes.
 */
package com.norleria.imammawo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norleria.imammawo.b.PopupManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InfoRemindersPopupTest {

	/**
	 * The Robolectric application cast to the app's own class, so the tests can call its workout
	 * methods directly.
	 */
	private final OBApp app = (OBApp) RuntimeEnvironment.getApplication();

	@Test
	public void infoOpensTheVendorPagesAndCloses() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.info).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
		// The three link views of the info screen. Each click must start a VIEW intent for a page
		// under the same site.
		int[] links = {R.id.onClickNorleriaHome, R.id.onClickDlsolutions, R.id.onClickNorleriaApps};
		for (int link : links) {
			info.findViewById(link).performClick();
			Intent page = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertTrue(page.getDataString().startsWith("http://www.vendor.example/"));
		}
		// The indietro view must close the info screen.
		info.findViewById(R.id.indietro).performClick();
		assertTrue(info.isFinishing());
	}

	private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void recordedWorkoutSetsTwoRemindersThatNotify() throws Exception {
		long before = System.currentTimeMillis();
		app.recordWorkout(1);
		long first = app.getSharedPreferences("alarms", 0).getLong("ALLENAMENTO_ALARM1", 0);
		long second = app.getSharedPreferences("alarms", 0).getLong("ALLENAMENTO_ALARM2", 0);
		// The first reminder comes 23 hours after recording, with one minute of slack for the
		// call's own time. The second comes a day after the first. Recording at 10:00 gives
		// reminders at 09:00 the next day and 09:00 the day after.
		assertTrue(first - before >= 23 * 3600000L && first - before < 23 * 3600000L + 60000);
		assertEquals(24 * 3600000L, second - first);
		assertEquals(2, alarms().size());

		// Fires only the first reminder's PendingIntent. The broadcast is delivered on the main
		// looper, which the idle call below runs.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
			if (alarm.getTriggerAtMs() == first) {
				alarm.operation.send();
			}
		}
		ShadowLooper.idleMainLooper();
		assertEquals(1, notifications().size());
		assertEquals(app.getString(R.string.title_app), shadowOf(notifications().get(0)).getContentTitle());
		assertEquals(app.getString(R.string.notifica_allenamento_domani), shadowOf(notifications().get(0)).getContentText());

		// After an intent with an unrelated action, the first notification still carries the
		// workout-tomorrow text.
		new AlarmScheduler(app).showNotification(new Intent("ANOTHER_ACTION"));
		assertEquals(app.getString(R.string.notifica_allenamento_domani), shadowOf(notifications().get(0)).getContentText());
	}

	@Test
	public void rebootSetsTheStoredRemindersAgain() {
		// Stores two future reminder times, an hour ahead and a day after that, under the keys
		// recordWorkout uses. It then sends the boot broadcast, after which both alarms must be
		// set.
		long time = System.currentTimeMillis() + 3600000L;
		app.getSharedPreferences("alarms", 0).edit().putLong("ALLENAMENTO_ALARM1", time)
				.putLong("ALLENAMENTO_ALARM2", time + 86400000L).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals(2, alarms().size());
	}

	/** Serves the popup's version and page on loopback. */
	private static HttpServer serve(final String version) throws IOException {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// Paths ending in .ver get the version text, and every other path gets a small
				// HTML page.
				byte[] body = (exchange.getRequestURI().getPath().endsWith(".ver") ? version : "<p>News</p>").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** Lets the background read finish and its answer reach the main looper (bounded). */
	private static void settle(int shownBefore) throws InterruptedException {
		// Polls at most 40 times at 50 ms, about two seconds, and stops as soon as the count of
		// shown dialogs changes. When no dialog is expected, it waits the full time.
		for (int i = 0; i < 40 && ShadowDialog.getShownDialogs().size() == shownBefore; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void popupShowsANewVersionOnceAndNothingOffline() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HttpServer server = serve("7");
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			PopupManager popup = new PopupManager(app, base + "/popup.html", base + "/popup.ver");
			// Baseline for settle: only dialogs shown after this count matter.
			int shown = ShadowDialog.getShownDialogs().size();
			popup.attach(main);
			settle(shown);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(base + "/popup.html", shadowOf(findWebView(dialog.getWindow().getDecorView())).getLastLoadedUrl());
			// The shown version is stored, and this is what keeps the next attach from showing the
			// same version again.
			assertEquals("7", app.getSharedPreferences("popup", 0).getString("version", null));

			// Same version served again, so no dialog appears. settle waits its full time, and the
			// count stays one above the baseline.
			popup.attach(main);
			settle(shown + 1);
			assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		} finally {
			// Once stopped, the same URLs fail to connect. readVersion then catches the
			// IOException and returns null, so nothing is shown or stored.
			server.stop(0);
		}

		// The stored version is cleared first, so only the failed read, not a matching version,
		// can explain the missing dialog.
		app.getSharedPreferences("popup", 0).edit().clear().commit();
		int shown = ShadowDialog.getShownDialogs().size();
		new PopupManager(app, base + "/popup.html", base + "/popup.ver").attach(main);
		settle(shown);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertNull(app.getSharedPreferences("popup", 0).getString("version", null));
	}

	/**
	 * Depth-first search of the dialog's view tree for the WebView the popup puts there. Returns
	 * null if there is none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
