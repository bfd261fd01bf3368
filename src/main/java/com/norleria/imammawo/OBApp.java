/*
 * Serves data to the screens from the SQLite database and two preference files that onCreate
 * opens: workout calendar days, weight history, exercise lists and per-level counters. Calendar
 * rows are read one month at a time into calendarCache, and recordWorkout evicts that month and
 * the cached last workout so later reads see the insert. Each weight insert or delete reruns
 * recalculateWeightDifferences, which rewrites the stored differences of every row. Exercise lists
 * are parsed from JSON assets on each call and filtered by the zone set through setZone. onCreate
 * must run before any counter getter or database call, because it loads the counters and the
 * database handle.
 */
package com.norleria.imammawo;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.norleria.imammawo.model.CaldroidDay;
import com.norleria.imammawo.a.DatabaseHelper;
import com.norleria.imammawo.model.Exercise;
import com.norleria.imammawo.a.WeightEntry;
import com.norleria.imammawo.b.PopupManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OBApp extends Application {

	private SQLiteDatabase database;
	private SharedPreferences preferences;
	private PopupManager popup;
	private int easyCount;
	private int intermediateCount;
	private int advancedCount;
	
	/**
	 * Cache keyed by year*100+month with the zero-based Calendar month (0 to 11), so each
	 * year-month gets its own key. Each inner array is keyed by day of month.
	 */
	private SparseArray<SparseArray<CaldroidDay>> calendarCache = new SparseArray<SparseArray<CaldroidDay>>();
	/**
	 * Null means no zone filter; loadExercises then keeps only entries whose general_list is above
	 * 0.
	 */
	private String zone=null;
	private CaldroidDay lastWorkout;
	/**
	 * Separate flag so that a null result (no workouts yet) is cached too and not queried again on
	 * every call.
	 */
	private boolean lastWorkoutLoaded=false;
	
	/**
	 * Returns the workout stored for the calendar's day, or null if there is none. The first
	 * lookup in a month reads all of that month's rows in one query and caches them.
	 */
	public CaldroidDay getWorkoutForDay(Calendar cal) {
		
		DateUtils.toCalendar(cal);
		
		int year=cal.get(Calendar.YEAR);
		int month=cal.get(Calendar.MONTH);
		int day=cal.get(Calendar.DAY_OF_MONTH);
		
		int dateKey=year*100+month;
		
		SparseArray<CaldroidDay> monthWorkouts=calendarCache.get(dateKey);
		if (monthWorkouts==null) {
			monthWorkouts=new SparseArray<CaldroidDay>();
				
			// Rows come ordered by day and then by type descending, with at most 31 rows. When one
			// day has two rows, append replaces the earlier value, so the lowest type is kept; the
			// LIMIT counts rows, not days.
			Cursor cursor= database.rawQuery("SELECT * FROM CalendarioAllenamenti WHERE anno ="+year+" AND mese = "+month
					+" ORDER BY giorno,tipo DESC LIMIT 31", null);
			while (cursor.moveToNext()) {
				int giorno = cursor.getInt(cursor.getColumnIndex("giorno"));
				monthWorkouts.append(giorno, new CaldroidDay(
						cursor.getLong(cursor.getColumnIndex("id")),
						year,
						month,
						cursor.getInt(cursor.getColumnIndex("giorno")),
						cursor.getInt(cursor.getColumnIndex("tipo"))));	
			}

			cursor.close();
			calendarCache.put(dateKey,monthWorkouts);
		}
		return monthWorkouts.get(day);
		
	}
	
	public void setZone(String z) {
		this.zone=z;
	}
	
	/**
	 * Reads flag "pr" from the "settings" preference file on every call, which is not the counters
	 * file; it is false when the flag is absent.
	 */
	public boolean isPurchased() {
		SharedPreferences settings= this.getSharedPreferences("settings", Activity.MODE_PRIVATE);
		return settings.getBoolean("pr", false);
	}
	
	/**
	 * Inserts a row for today with the given type and returns false only when the insert reports
	 * no row id.
	 */
	public boolean recordWorkout(int type) {
		boolean result=true;
		Calendar now=Calendar.getInstance();
		ContentValues cv=new ContentValues();
		int year=now.get(Calendar.YEAR);
		int month=now.get(Calendar.MONTH);
		int day=now.get(Calendar.DAY_OF_MONTH);
		
		cv.put("anno", year);
		cv.put("mese",month);
		cv.put("giorno", day);
		cv.put("tipo", type);
		
		long rowId=database.insert("CalendarioAllenamenti", null, cv);
		
		//Il mese è stato modificato, il suo vecchio valore è da eliminare
		int dateKey=year*100+month;
		// The month is evicted even when the insert fails; that only forces a fresh query on the
		// next read.
		calendarCache.delete(dateKey);
		
		if (rowId>0) {
		
			//Se la transazione ha avuto successo imposto l'allarme di oggi e domani
			AlarmScheduler scheduler = new AlarmScheduler(this);
			
			// The adds accumulate, so the first alarm fires 23 hours from now and the second 47
			// hours from now.
			now.add(Calendar.HOUR, 23);
			scheduler.scheduleAlarm(now, "ALLENAMENTO_ALARM1");

			now.add(Calendar.HOUR, 24);
			scheduler.scheduleAlarm(now, "ALLENAMENTO_ALARM2");

			
			// Clearing the loaded flag makes the next getLastWorkout call query again and see the
			// new row.
			this.lastWorkoutLoaded=false;
			this.lastWorkout=null;
			
		} else {
			result=false;
		}
		
		
		return result;
	}
	
	/**
	 * Returns true only when a row with that id was deleted; differences are recalculated only in
	 * that case.
	 */
	public boolean deleteWeight(long id) {
		boolean result=false;
		int deleted=database.delete("Pesate","id="+id, null);
		if (deleted >0) {
			recalculateWeightDifferences();
			result=true;
		}
		return result;
	}
	
	/**
	 * Stores the instant as epoch milliseconds and the weight in kg; on success the differences of
	 * all rows are rewritten.
	 */
	public boolean addWeight(Calendar cal, float kg) {
		boolean result=false;
		ContentValues cv=new ContentValues();
		cv.put("data", cal.getTimeInMillis());
		cv.put("peso", kg);
		long rowId=database.insert("Pesate", null, cv);
		if (rowId>0) {
			recalculateWeightDifferences();
			result=true;
		}
		
		return result;
	}
	
	/**
	 * Walks all rows oldest first and stores, for each row, its change from the row before.
	 */
	private void recalculateWeightDifferences() {
		
		// The oldest row has no predecessor, so its values are computed against 0;
		// getWeightHistory marks that row, and the adapter then shows "-.-" for it.
		float lastWeight=0;
		
		Cursor cursor=database.rawQuery("SELECT * FROM Pesate ORDER BY data ASC", null);
		while (cursor.moveToNext()) {
			long weightId =cursor.getInt(cursor.getColumnIndex("id"));
			float currentWeight =cursor.getFloat(cursor.getColumnIndex("peso"));
			float diffWeight=currentWeight-lastWeight;
			
			//Round to the 2 decimal
			float roundedDiffWeight=(float)(Math.round(diffWeight*100)/100.0);
			
			// The ratio is rounded to two decimals before it is scaled, so the percent is a whole
			// number: 70.0 then 68.5 gives -1.5/70 = -0.0214, rounded to -0.02, stored as about
			// -2.
			float diffWeightPerc= (float)(Math.round((diffWeight/lastWeight)*100)/100.0) * 100f;
			
			ContentValues cv= new ContentValues();
			cv.put("differenza_peso", roundedDiffWeight);
			cv.put("differenza_perc", diffWeightPerc);
			database.update("Pesate",cv, "id="+weightId, null);
			lastWeight=currentWeight;
			
		}
		cursor.close();
		
	}
	
	/**
	 * Reads the three level counters from the "traguardiCounters" preferences; each is 0 when it
	 * was never saved.
	 */
	private void loadCounters() {
		easyCount= preferences.getInt("facile", 0);
		intermediateCount= preferences.getInt("intermedio", 0);
		advancedCount= preferences.getInt("avanzato", 0);
	}
	
	public String getZone() {
		return zone;
	}
	
	public List<Exercise> getEasyExercises() {
		return loadEasyExercises(zone);
	}
	
	public List<Exercise> getIntermediateExercises() {
		return loadIntermediateExercises(zone);
	}
	
	public List<Exercise> getAdvancedExercises() {
		return loadAdvancedExercises(zone);

	}
	
	public List<Exercise> getStrollerExercises() {
		return loadStrollerExercises(zone);
	}
	
	public int getEasyCount() {
		return easyCount;
	}
	
	public int getIntermediateCount() {
		return intermediateCount;
	}
	
	public int getAdvancedCount() {
		return advancedCount;
	}
	
	/**
	 * Advances the level-1 counter, saves it and returns the new value; the two methods below do
	 * the same for levels 2 and 3.
	 */
	public int nextEasyCount() {
		incrementLevelCounter(1);
		return easyCount;
	}
	
	public int nextIntermediateCount() {
		incrementLevelCounter(2);
		return intermediateCount;
	}
	
	public int nextAdvancedCount() {
		incrementLevelCounter(3);
		return advancedCount;
	}
	
	/**
	 * Each level moves within its own range and then stays at its cap. Level 1 goes 1 to 8. Level
	 * 2 jumps from 0 to 9 and then rises to 18, and level 3 jumps from 0 to 19 and then rises to
	 * 30. For example, an intermediate count of 0 becomes 9, and 18 stays 18. Any other type
	 * changes nothing, but the editor is still committed.
	 */
	private void incrementLevelCounter(int workoutType) {
		SharedPreferences.Editor pEditor=preferences.edit();
		
		switch (workoutType) {
		case 1: 
			if (easyCount<8) {
				easyCount++;
			} else {
				easyCount=8;
			}
			pEditor.putInt("facile", easyCount);
			break;
		case 2: 
			if (intermediateCount==0) {
				intermediateCount=9;
			} else {
				if (intermediateCount<18) {
					intermediateCount++;
				} else {
					intermediateCount=18;
				}
			}
			pEditor.putInt("intermedio", intermediateCount);
			break;
		case 3: 
			if (advancedCount==0) {
				advancedCount=19;
			} else {
				if (advancedCount<30) {
					advancedCount++;
				} else {
					advancedCount=30;
				}
			}
			pEditor.putInt("avanzato", advancedCount);
			break;
		}
		// commit writes synchronously, so the new value is on disk before the caller gets it.
		pEditor.commit();
	}
	
	/**
	 * Returns all weigh-ins newest first; an empty table gives an empty list.
	 */
	public List<WeightEntry> getWeightHistory() {
		
		List<WeightEntry> history= new ArrayList<WeightEntry>();
		
		Cursor cursor= database.rawQuery("SELECT * FROM Pesate ORDER BY data DESC", null);
		while (cursor.moveToNext()) {
			WeightEntry entry=new WeightEntry(	cursor.getLong(cursor.getColumnIndex("id")),
												cursor.getLong(cursor.getColumnIndex("data")),
												cursor.getFloat(cursor.getColumnIndex("peso")),
												cursor.getFloat(cursor.getColumnIndex("differenza_peso")),
												cursor.getFloat(cursor.getColumnIndex("differenza_perc")));
			// Because of the descending order, the last cursor row is the oldest weigh-in, the one
			// whose differences were computed against 0.
			if (cursor.isLast()) {
				entry.markAsOldest();
			}
			
			history.add(entry);
		}
		cursor.close();
		
		return history;
	}
	
	/**
	 * Returns the most recent workout by year, month and day, or null if none is stored; the query
	 * runs only while the loaded flag is false.
	 */
	public CaldroidDay getLastWorkout() {
		
		if (!lastWorkoutLoaded) {
			lastWorkoutLoaded=true;
			this.lastWorkout=null;
			// For a day with several rows, the one with the highest type is chosen.
			Cursor cur=database.rawQuery("SELECT * FROM CalendarioAllenamenti ORDER BY anno DESC, mese DESC, giorno DESC, tipo DESC LIMIT 1", null);
			if (cur.moveToNext()) {
				this.lastWorkout=new CaldroidDay(cur.getLong(cur.getColumnIndex("id")), 
						cur.getInt(cur.getColumnIndex("anno")), cur.getInt(cur.getColumnIndex("mese")), cur.getInt(cur.getColumnIndex("giorno")), cur.getInt(cur.getColumnIndex("tipo")));
			}
			cur.close();
		}
		return lastWorkout;
	}
	
	/**
	 * Gives the day two days after the last workout, with month and year rollover left to
	 * Calendar.add; it is null when no workout is recorded.
	 */
	public Calendar getNextWorkoutDate() {
		Calendar result=null;
		
		CaldroidDay lastWorkout=getLastWorkout();
		
		if (lastWorkout!=null) {
			result=DateUtils.toCalendar(lastWorkout.getDate());
			result.add(Calendar.DAY_OF_MONTH,2);
		}
		return result;
	}
	
	/**
	 * Reads the asset file for the level (-1, 1, 2 or 3) and returns the exercises that pass the
	 * zone filter. Any exception while reading or parsing is printed, and the exercises added so
	 * far are returned.
	 */
	private List<Exercise> loadExercises(int workoutLevel, String zone){
		
		List<Exercise> result= new ArrayList<Exercise>();
		
		AssetManager assetMgr=this.getAssets();
		
		// The language code is used to pick the keys titolo_ and descrizione_ (for example
		// "titolo_en"). A missing key throws and ends the load.
		String language=Locale.getDefault().getLanguage();
		
		String assetFile=null;
		
		switch (workoutLevel) {
			case -1:  assetFile="esercizi_passeggino.json"; break;
			case 1:  assetFile="esercizi_facili.json"; break;
			case 2: assetFile="esercizi_intermedi.json"; break;
			case 3: assetFile="esercizi_avanzati.json"; break;
		}
		
		InputStream is;
		ByteArrayOutputStream sb=new ByteArrayOutputStream();
		byte[] buf=new byte[1024];
		
		try {
			is = assetMgr.open(assetFile);
			int read;
			// All bytes are read first and decoded once with the default charset, so a character
			// split across two 1024-byte reads stays whole.
			while ((read=is.read(buf))>=0) {
				sb.write(buf, 0, read);
			}
			is.close();
			JSONArray exercises=  new JSONArray(sb.toString());
			JSONObject currObj;
			Exercise currExercise;
			
			int currLevel;
			
			for (int i=0;i<exercises.length();i++) {
				currObj=exercises.getJSONObject(i);
				currLevel=currObj.getInt("general_list");
				
				// && binds tighter than ||, so without a zone an entry needs general_list > 0, and
				// with a zone its zona text must contain the zone.
				if (zone == null && currLevel >0 || zone !=null && currObj.getString("zona").contains(zone)) {
					// The cell image drops one lowercase letter before .png and is prefixed with
					// "cella_": for example "push1a.png" becomes "cella_push1.png".
					String cellImage="cella_"+currObj.getString("imm1").replaceAll("[a-z]\\.png$", ".png");
					
					// Only the non-empty step images are kept
					List<String> images=new ArrayList<String>();
					if (currObj.getString("imm1").trim().length()>0) {
						images.add(currObj.getString("imm1").trim());
					}
					if (currObj.getString("imm2").trim().length()>0) {
						images.add(currObj.getString("imm2").trim());
					}
					if (currObj.getString("imm3").trim().length()>0) {
						images.add(currObj.getString("imm3").trim());
					}
					// Step images map in order to drawable ids, so the array holds between 0 and 3
					// entries.
					int[] imageIds=new int[images.size()];
					for (int j=0;j<imageIds.length;j++) {
						imageIds[j]=resourceIdOf(images.get(j));
					}
					
					currExercise= new Exercise(
							currObj.getInt("position"),
							currObj.getString("zona"),
							currObj.getString("titolo_"+language),
							currObj.getString("descrizione_"+language),
							currObj.getInt("serie"),
							currObj.getInt("ripetizioni"),
							currObj.getInt("pausa"),
							resourceIdOf(cellImage),
							imageIds
					);
					result.add(currExercise);
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		return result;

	}
	
	private List<Exercise> loadEasyExercises(String zone) {
		return loadExercises(1, zone);
	}
	
	
	private List<Exercise> loadIntermediateExercises(String zone) {
		return loadExercises(2, zone);
	}

	private List<Exercise> loadAdvancedExercises(String zone) {
		return loadExercises(3, zone);
	}

	private List<Exercise> loadStrollerExercises(String zone) {
		return loadExercises(-1, zone);
	}
	
	/**
	 * Removes the last four characters (the ".png" extension) and looks up a drawable of that
	 * name; getIdentifier returns 0 when there is none.
	 */
	private int resourceIdOf(String resourceFileName) {
		//Rimuove l'estensione
		String resourceName=resourceFileName.substring(0,resourceFileName.length()-4);
		return this.getResources().getIdentifier(resourceName, "drawable", this.getPackageName());
	}
	

	@Override
	public void onCreate() {
		super.onCreate();
		// The database handle must exist before any query method is called.
		database=new DatabaseHelper(this).getWritableDatabase();
		preferences=this.getSharedPreferences("traguardiCounters",Activity.MODE_PRIVATE);
		// The popup pages are chosen by device language: Italian gets one pair and every other
		// language gets the English pair.
		if (isItalian()) { 
			popup=new PopupManager(this,"http://www.vendor.example/imammawo/popup.html",
					"http://www.vendor.example/imammawo/popup.ver");
		} else {
			
			popup=new PopupManager(this,"http://www.vendor.example/imammawo/popup_en.html",
					"http://www.vendor.example/imammawo/popup_en.ver");
		}
		
		// Must run after preferences is assigned, because it reads from it.
		loadCounters();
		
	}
	
	public PopupManager getPopup() {
		return this.popup;
	}
	
	/**
	 * Restituisce la lingua principale del dispositivo, in lowerCase, secondo ISO 639-1
	 */
	public String getLanguage(){
		return Locale.getDefault().getLanguage();
	}
	
	/**
	 * Restituisce se la lingua è l'italiano.
	 */
	public boolean isItalian(){
		return "it".equals(getLanguage());
	}
	
	
	
}
