/*
 * Numeric wheel adapter for the weight screen that sizes its text from the wheel size dimension,
 * draws items in sans-serif and records the index of the last item view it was asked for.
 */
package com.norleria.imammawo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

class SansSerifNumericAdapter extends NumericWheelAdapter {
	final WeightFragment fragment;
	
	/**
	 * Stored from the constructor; nothing in this class reads it.
	 */
	int styleRes;
    int position;    

    public SansSerifNumericAdapter(WeightFragment fragment, Context context, int minValue, int maxValue, int styleRes) {       
    	super(context, minValue, maxValue);
    	this.fragment = fragment;
        this.styleRes = styleRes;               
        // The fragment must be attached, because getResources on a detached fragment throws
        // IllegalStateException.
        setTextSize(fragment.getResources().getDimensionPixelSize(R.dimen.wheel_size_text));
    }
    
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Holds the index of the most recently requested item view, which follows the order the
        // wheel builds views and is not necessarily the centred value.
        position = index;
        return super.getItem(index, cachedView, parent);
    }

    @Override
    protected void configureTextView(TextView view) {
        // The base styling runs first, so the sans-serif typeface set after it is kept.
        super.configureTextView(view);
        view.setTypeface(Typeface.SANS_SERIF);               
    }
}
