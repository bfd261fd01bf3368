package com.norleria.imammawo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the workout reminders that AlarmScheduler sets and shows their notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A fresh scheduler is built for each broadcast, since the receiver keeps no state between
		// alarms.
		new AlarmScheduler(context).showNotification(intent);
	}
}
