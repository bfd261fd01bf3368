package com.norleria.imammawo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.roomorama.caldroid.CaldroidFragment;

/**
 * Hosts the calendar fragment. It is created in onCreateView and added by showCalendar to this
 * fragment's own manager, so it leaves with the section.
 */
public class HostCalendarFragment extends BaseFragment {
	private CalendarFragment calendarFragment;
	
	/**
	 * Call only after onAttach and onCreateView, because the calendar goes into this attached
	 * fragment and onCreateView creates it.
	 */
	public void showCalendar() {
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.calendar, calendarFragment);
        fragmentTransaction.commit();		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {				
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_calendario, container, false);
		        
        calendarFragment = new CalendarFragment();
        
        Bundle args = new Bundle();
        args.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
        // Shows only as many week rows as the month needs.
        args.putBoolean("sixWeeksInCalendar", false);
        calendarFragment.setArguments(args);                                
        
        return view;
	}
	
	@Override
	public void refreshContent() {
		// Throws if called before onCreateView has created the calendar.
		calendarFragment.refreshView();
	}		
}
