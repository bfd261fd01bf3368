package com.norleria.imammawo;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Scales the tab margins to the measured home view height, once per registration.
 */
class HomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HomeFragment home;
	private final View view;

	HomeLayoutListener(HomeFragment home, View view) {
		this.home = home;
		this.view = view;
	}

	@Override
	@TargetApi (Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings ("deprecation")
	public void onGlobalLayout () {
		// Gets rid of ViewTreeObserver listener, it only needs to run once
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// removeGlobalOnLayoutListener is the older API name; removing the listener first
			// prevents a layout loop from the margin changes.
			view.getViewTreeObserver ()
					.removeOnGlobalLayoutListener (this);
		} else {
			view.getViewTreeObserver ()
					.removeGlobalOnLayoutListener (this);
		}

		// riproporzionare i margini con i tre gruppi di bottoni in fondo allo schermo
		// rispetto a un'altezza di riferimento di 592
		float scaleFactor = view.getHeight () / 592f;
		// do il fattore di scala a ciascun margine
		int x = (int) (45 * scaleFactor);
		int y = (int) (40 * scaleFactor);
		int z = (int) (50 * scaleFactor);
		// accedo al oggetto layoutparams collegato al tasto per
		// impostare la misure da codice.
		((ViewGroup.MarginLayoutParams) home.shoulderButton.getLayoutParams())
				.rightMargin = x;
		((ViewGroup.MarginLayoutParams) home.chestButton.getLayoutParams())
				.leftMargin = y;
		((ViewGroup.MarginLayoutParams) home.legsButton.getLayoutParams())
				.rightMargin = z;

		((ViewGroup.MarginLayoutParams) home.shoulderChooseButton.getLayoutParams())
				.rightMargin = x;
		((ViewGroup.MarginLayoutParams) home.chestChooseButton.getLayoutParams())
				.leftMargin = y;
		((ViewGroup.MarginLayoutParams) home.legsChooseButton.getLayoutParams())
				.rightMargin = z;
		// aggiorno i layout con le misure
		home.shoulderButton.requestLayout ();
		// requestLayout is needed because editing the params in place does not trigger a new
		// layout.
		home.chestButton.requestLayout ();
		home.legsButton.requestLayout ();

		home.shoulderChooseButton.requestLayout ();
		home.chestChooseButton.requestLayout ();
		home.legsChooseButton.requestLayout ();

	}
}
