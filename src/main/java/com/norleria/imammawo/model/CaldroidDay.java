package com.norleria.imammawo.model;

import com.norleria.imammawo.DateUtils;

import java.util.Calendar;

/**
 * A day of the calendar with the workout recorded on it; month is 0-based, as Calendar.MONTH.
 */
public class CaldroidDay {
	private long id;
	private int year;
	private int month;
	private int day;
	private int type;

	public CaldroidDay(long id, int year, int month, int day, int type) {
		this.id = id;
		this.year = year;
		this.month = month;
		this.day = day;
		this.type = type;
	}

	/**
	 * The day at midnight, built as DateUtils builds every calendar of the app.
	 */
	public Calendar getDate() {
		// set below changes only the date, so the time left here is cleared next.
		Calendar date = Calendar.getInstance();
		date.set(year, month, day);
		// Once the time is cleared, equals matches DateUtils.toCalendar of the same day.
		DateUtils.clearTime(date);
		return date;
	}

	/**
	 * 1 easy, 2 intermediate, 3 advanced, -1 stroller.
	 */
	public int getDifficulty() {
		return type;
	}
}
