package com.norleria.imammawo;

import android.support.v4.app.Fragment;

// Classe base per i fragment dell'app
public class BaseFragment extends Fragment {
	/**
	 * Assumes the application class is OBApp and the fragment is attached to an activity.
	 */
	protected OBApp getApp() {
		return (OBApp) getActivity().getApplication();
	}
	
	/**
	 * Does nothing by default. Subclasses override it to reload their content.
	 */
	public void refreshContent() {

	}
}
