/*
 * Renders each WeightEntry as a row with its date, weight and the two stored differences, and
 * attaches a long-press delete listener to each row. A new row view is inflated on every getView
 * call, and convertView is not reused.
 */
package com.norleria.imammawo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norleria.imammawo.a.WeightEntry;

import java.util.List;

public class WeightHistoryAdapter extends ArrayAdapter<WeightEntry>{

	/**
	 * Package-visible so the row listeners can reach the app and call refreshWeightList.
	 */
	WeightFragment fragment;
	
	public WeightHistoryAdapter(WeightFragment f, Context context, int resource,
			List<WeightEntry> objects) {
		super(context, resource, objects);
		fragment=f;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater layInflater=(LayoutInflater)fragment.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v=layInflater.inflate(R.layout.elenco_pesi_item, null);
		
		TextView uiData= (TextView)v.findViewById(R.id.data);
		TextView uiPeso = (TextView)v.findViewById(R.id.peso);
		TextView uiPesoDif = (TextView)v.findViewById(R.id.peso_dif);
		TextView uiPercDif = (TextView)v.findViewById(R.id.percentuale_dif);
		
		final WeightEntry weight=getItem(position);
		uiData.setText(DateUtils.format(weight.getDate()));
		uiPeso.setText(weight.getWeight()+" kg");
		// The oldest entry has no predecessor, so "-.-" replaces the values that were computed
		// against 0.
		uiPesoDif.setText((weight.isOldest()?"-.-":weight.getWeightDifference())+" kg");
		uiPercDif.setText((weight.isOldest()?"-.-":weight.getWeightDifferencePercent())+"");
		
		// The listener captures this adapter and the entry, so the delete path knows both the id
		// and the fragment to refresh.
		v.setOnLongClickListener(new WeightEntryLongClickListener(this, weight));

		return v;
	}	
}
