package com.norleria.imammawo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Day calendars of the app are all built here the same way (Calendar.getInstance(), time cleared),
 * so that Calendar.equals matches two of them on the same day.
 */
public class DateUtils {

	/**
	 * A new calendar on the same day as the given one, at midnight.
	 */
	public static Calendar toCalendar(Calendar date) {
		Calendar result = Calendar.getInstance();
		// Only the instant is copied; the result keeps getInstance's default time zone.
		result.setTimeInMillis(date.getTimeInMillis());
		clearTime(result);
		return result;
	}

	/**
	 * Zeroes only the time fields; the day and the time zone stay as they were.
	 */
	public static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	public static String format(long millis) {
		// Built on every call because SimpleDateFormat isn't thread-safe. Day and month are
		// zero-padded and hours run 00 to 23, in the default time zone.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(millis));
	}
}
