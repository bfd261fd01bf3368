/*
 * Screen for entering a weight and listing past weigh-ins. onCreateView inflates the layout and
 * fills the kilogram and gram wheels, and onActivityCreated wires the save button and loads the
 * history. refreshWeightList is also called by the save and delete listeners, and it builds a
 * fresh adapter from the app's history each time. The wheel fields are package-visible because
 * SaveWeightClickListener reads their current items.
 */
package com.norleria.imammawo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.norleria.imammawo.a.WeightEntry;

import java.util.List;

import kankan.wheel.widget.WheelView;

public class WeightFragment extends BaseFragment {

	private WeightEntry currentWeight;
	WheelView kgWheel=null;
	WheelView grWheel=null;
	
	private void initWheels(){
		kgWheel.setViewAdapter(new SansSerifNumericAdapter(this,getActivity() , 20,200,20));

		// Ten labels, so gram index i stands for i*100 g, which SaveWeightClickListener reads as
		// i/10 kg.
		String[] gr={"000","100","200","300","400","500","600","700","800","900"}; 
		grWheel.setViewAdapter(new SansSerifArrayAdapter(this, getActivity(), gr));
		
	}
	
	/**
	 * Replaces the list adapter with one built from a new history query, so inserts, deletions and
	 * the recalculated differences all show.
	 */
	public void refreshWeightList() {
		List<WeightEntry> wHistory=getApp().getWeightHistory();
		// The list is found through the activity's view tree, so this works only once the fragment
		// view is attached, as it is from onActivityCreated on.
		ListView list=(ListView)getActivity().findViewById(R.id.elenco_pesi);
		list.setAdapter(new WeightHistoryAdapter(this, getActivity(), R.layout.elenco_pesi_item, wHistory));
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_peso, container,false);

		kgWheel=(WheelView)v.findViewById(R.id.peso_kg);
		grWheel=(WheelView)v.findViewById(R.id.peso_gr);
		
		initWheels();
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		currentWeight=new WeightEntry();
		
		Button salva=(Button)getActivity().findViewById(R.id.salva);
		salva.setOnClickListener(new SaveWeightClickListener(this));
		
		refreshWeightList();
	}
	

	@Override
	public void onResume() {
		super.onResume();
	}
}
