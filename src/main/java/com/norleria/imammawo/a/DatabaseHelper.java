/*
 * Creates the app's SQLite file on its first open. CalendarioAllenamenti gets one row per workout
 * day, with year, month and day in separate columns plus a type. Pesate gets one row per weigh-in,
 * with its stored differences.
 */
package com.norleria.imammawo.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the workouts of the calendar and the weight log.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// The last argument is schema version 1. SQLiteOpenHelper calls onCreate when the file has
		// no schema yet, and calls onUpgrade only when this number is raised.
		super(context, "imammawo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE CalendarioAllenamenti (id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "anno INTEGER, mese INTEGER, giorno INTEGER, tipo INTEGER)");
		db.execSQL("CREATE TABLE Pesate (id INTEGER PRIMARY KEY AUTOINCREMENT, data INTEGER, "
				+ "peso REAL, differenza_peso REAL, differenza_perc REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
