/*
 * Caldroid fragment whose only change is to build each month's grid with CalendarCellAdapter,
 * passing the Caldroid data and extraData through unchanged.
 */
package com.norleria.imammawo;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public class CalendarFragment extends CaldroidFragment {
	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new CalendarCellAdapter(getActivity(), month, year, getCaldroidData(), extraData);
	}
}
