/*
 * Caldroid grid adapter that draws each day cell of the workout calendar. Every cell is reported
 * as disabled. For each position getView reuses or inflates the cell, colours the day number,
 * turns the date into a local Calendar and asks the OBApp for that day's workout and for the next
 * workout date. It shows at most one difficulty dot plus a separate dot for the next workout, then
 * lets Caldroid apply its own per-date resources.
 */
package com.norleria.imammawo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norleria.imammawo.model.CaldroidDay;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public class CalendarCellAdapter extends CaldroidGridAdapter {
	/**
	 * Taken from the application context, so the app's Application class must be OBApp or the cast
	 * throws.
	 */
	private OBApp app;
	
	public CalendarCellAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
			Map<String, Object> extraData) {
		
		super(context, month, year, caldroidData, extraData);
		
		app = (OBApp) context.getApplicationContext();		
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position, together with areAllItemsEnabled below, makes the
		// grid treat no day cell as enabled.
		return false;
	}	
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}	

	@Override
    public View getView(int position, View convertView,
            ViewGroup parent) {
        View cellView = convertView;

        // For reuse
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cellView = inflater.inflate(R.layout.calendario_cell, null);
        }

        TextView tv = (TextView) cellView.findViewById(R.id.calendario_giorno);                
        
        // datetimeList and month come from CaldroidGridAdapter and describe the grid currently
        // shown, including leading and trailing days of adjacent months.
        DateTime day = datetimeList.get(position);        
        Resources resources = context.getResources();
        
        // Other-month days are grey; the others are set black again, since a recycled cell can
        // keep the grey text.
        if (day.getMonth() != this.month) {
        	tv.setTextColor(resources.getColor(R.color.caldroid_date_other_month));
        } else {
        	tv.setTextColor(Color.BLACK);
        }                

        // Concatenating with an empty string turns the day number into text, for example 7 becomes
        // "7".
        tv.setText("" + day.getDay());
        
        Calendar calendario = Calendar.getInstance();  // il calendario utilizzato dai metodi della classe DateUtils va confezionato così
        
        // The date4j day is converted at midnight in the device's default time zone, so the
        // lookups below compare local calendar days.
        calendario.setTimeInMillis(day.getMilliseconds(TimeZone.getDefault()));
        DateUtils.clearTime(calendario);        
        
        CaldroidDay giornoAllenamento = app.getWorkoutForDay(calendario);
        
        // Nascondiamo tutti i pallini
        cellView.findViewById(R.id.pallino_facile).setVisibility(View.INVISIBLE);
        cellView.findViewById(R.id.pallino_intermedio).setVisibility(View.INVISIBLE);
        cellView.findViewById(R.id.pallino_avanzato).setVisibility(View.INVISIBLE);
        cellView.findViewById(R.id.pallino_prossimo).setVisibility(View.INVISIBLE);        
        
        // Visualizziamo solamente quelli che ci interessano        
        if (giornoAllenamento != null) {
	        // Only difficulties 1, 2 and 3 map to the easy, intermediate and advanced dots; any
	        // other value leaves all three hidden.
	        switch (giornoAllenamento.getDifficulty()) {
	        case 1:        	
	        	cellView.findViewById(R.id.pallino_facile).setVisibility(View.VISIBLE);
	        	break;
	        case 2:        
	        	cellView.findViewById(R.id.pallino_intermedio).setVisibility(View.VISIBLE);
	        	break;
	        case 3:
	        	cellView.findViewById(R.id.pallino_avanzato).setVisibility(View.VISIBLE);
	        	break;
	        }
        }
        
        // Fetched once per cell; when null no cell gets the next-workout dot.
        Calendar prossimoAllenamento = app.getNextWorkoutDate();
        
        if (prossimoAllenamento != null) {
        	// Calendar.equals compares the exact instant and the calendar settings, so the stored
        	// next date must be built the same way as this midnight Calendar; a 09:30 time on the
        	// same day would not match.
        	if (prossimoAllenamento.equals(calendario)) {
        		cellView.findViewById(R.id.pallino_prossimo).setVisibility(View.VISIBLE);
        	}
        }        
        
        // Called last so the Caldroid base adapter can apply any per-date backgrounds and text
        // colours over those set above.
        this.setCustomResources(day, cellView, tv);
        return cellView;
    }    
}
