/*
 * Stores two named alarm times in the private "alarms" preferences and mirrors them into
 * AlarmManager, then turns the matching broadcast into a notification. scheduleAlarm saves the
 * epoch millis under the alarm name and calls rescheduleAlarm, which cancels any pending broadcast
 * with that action and sets a new wake-up alarm if the key exists. rescheduleAllAlarms repeats
 * this for both names from the stored values. showNotification picks the text from the broadcast's
 * action and does nothing for any other action.
 */
package com.norleria.imammawo;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

public class AlarmScheduler {
	private Context context;
	private SharedPreferences preferences;
	
	public AlarmScheduler(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("alarms", Context.MODE_PRIVATE);
	}
	
	private void rescheduleAlarm(String alarmName) {
    	AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);    	
    	// The Intent's action is the alarm name and the request code is always 0, so the same name
    	// always matches the same PendingIntent and the cancel below removes the alarm set
    	// earlier.
    	PendingIntent pending = PendingIntent.getBroadcast(context, 0, new Intent(alarmName), 0);
    	
    	alarmManager.cancel(pending);
    	
    	// With no stored time the alarm stays cancelled, so removing the key and rescheduling
    	// turns that alarm off.
    	if (preferences.contains(alarmName)) {
    		alarmManager.set(AlarmManager.RTC_WAKEUP, preferences.getLong(alarmName, 0), pending);
    	}		
	}	
	
	public void rescheduleAllAlarms() {
		rescheduleAlarm("ALLENAMENTO_ALARM1");
		rescheduleAlarm("ALLENAMENTO_ALARM2");
	}
	
	public void showNotification(Intent intent) {
		String action = intent.getAction();
		Resources resources = context.getResources();
		
		String nomeApplicazione = resources.getString(R.string.title_app);
		String notificationText = "";
		
		if (action.equals("ALLENAMENTO_ALARM1")) {
			notificationText = resources.getString(R.string.notifica_allenamento_domani);
		} else if (action.equals("ALLENAMENTO_ALARM2")) {
			notificationText = resources.getString(R.string.notifica_allenamento_oggi);
		} else {
			// non fa niente
			return;
		}		
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
		    .setSmallIcon(R.drawable.ic_launcher)			    
		    .setContentTitle(nomeApplicazione)
		    .setContentText(notificationText);
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);		
		// The fixed id 1 means an ALARM2 notification replaces a still-shown ALARM1 one rather
		// than stacking.
		notificationManager.notify(1, builder.build());
	}
	
	public void scheduleAlarm(Calendar calendar, String alarmName) {
        SharedPreferences.Editor editor = preferences.edit();
        
        editor.putLong(alarmName, calendar.getTimeInMillis());
        // commit writes synchronously, so rescheduleAlarm reads the new time and not the previous
        // one.
        editor.commit();
        
        rescheduleAlarm(alarmName);
	}
}
