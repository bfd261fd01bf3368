/*
 * String wheel adapter that takes its text size from the wheel size dimension in the owning
 * WeightFragment's resources and draws every item in the sans-serif typeface.
 */
package com.norleria.imammawo;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class SansSerifArrayAdapter extends ArrayWheelAdapter<String> {
	final WeightFragment fragment;
	
	public SansSerifArrayAdapter(WeightFragment fragment, Context context, String[] items) {
		super(context, items);
		this.fragment = fragment;
		// The fragment must be attached here, because getResources on a detached fragment throws
		// IllegalStateException.
		setTextSize(fragment.getResources().getDimensionPixelSize(R.dimen.wheel_size_text));
	}	
	
	@Override
	protected void configureTextView(TextView view) {
		// The base styling runs first, so the typeface set after it is the one that stays.
		super.configureTextView(view);
		view.setTypeface(Typeface.SANS_SERIF);
	}
}
