/*
 * Builds the goals grid from the goal descriptions string array and the easy, intermediate and
 * advanced counts held by the app. Each index gets a ribbon image, coloured if reached and grey if
 * not, a text and a 1-based number, collected as string maps and bound to the grid through a
 * SimpleAdapter. refreshContent rebuilds the whole grid from scratch each time and is first called
 * from onActivityCreated. Indices 0 to 7 belong to the easy tier, 8 to 17 to the intermediate tier
 * and 18 to 29 to the advanced tier.
 */
package com.norleria.imammawo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalsFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_traguardi, container, false);
		return view;		
	}		
	
	@Override
	public void refreshContent() {
		// Looked up in the activity's view hierarchy, so the fragment's layout must already be
		// attached when this runs.
		GridView gridView = (GridView) getActivity().findViewById(R.id.gridview_traguardi);
		
		// Drawable ids are stored as strings because SimpleAdapter binds a numeric string to an
		// ImageView as an image resource.
		String foto_traguardo_grigio = Integer.toString(R.drawable.fiocco_traguardo_grigio);
		String foto_traguardo_giallo = Integer.toString(R.drawable.fiocco_traguardo_giallo);
		String foto_traguardo_rosso = Integer.toString(R.drawable.fiocco_traguardo_rosso);
		String foto_traguardo_ciano = Integer.toString(R.drawable.fiocco_traguardo_ciano);
						
		String[] descrizioni_traguardi = getResources().getStringArray(R.array.traguardi_descrizioni);	
		
		int facili = getApp().getEasyCount();
		int intermedi = getApp().getIntermediateCount();
		int avanzati = getApp().getAdvancedCount();			
				
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();  
		
		String prossimo = "";
		
		// The array must have at most 30 entries, since an index past 29 matches no tier, gets no
		// image and then fails at the image check below.
		for(int i = 0; i <= (descrizioni_traguardi.length - 1); i++) {
			Map<String, String> item = new HashMap<String, String>();			
		
			// Each tier compares the absolute index with its count: facili = 3 colours indices 0,
			// 1 and 2, and intermedi = 10 colours indices 8 and 9.
			if (i >= 0 && i <= 7) {
				// raggiunto?
				if (i < facili) {
					item.put("immagine", foto_traguardo_giallo);
				} else {
					item.put("immagine", foto_traguardo_grigio);
				}
				
				// prima descrizione?
				if (i == 0 && item.get("immagine").equals(foto_traguardo_grigio)) {
					// The first goal of a tier gets its special text only while it is still grey.
					prossimo = getResources().getString(R.string.traguardo_facile_first_undone_descrizione);
				} else {
					// For indices other than 0, 8 and 18 this text is replaced by the check below,
					// so only the tier's first goal keeps the value set here.
					prossimo = descrizioni_traguardi[i];
				}				
			} else if(i > 7 && i <= 17) {
				// raggiunto?
				if (i < intermedi) {
					item.put("immagine", foto_traguardo_rosso);
				} else {
					item.put("immagine", foto_traguardo_grigio);
				}
				
				// prima descrizione?
				if (i == 8 && item.get("immagine").equals(foto_traguardo_grigio)) {
					prossimo = getResources().getString(R.string.traguardo_intermedio_first_undone_descrizione);
				} else {
					prossimo = descrizioni_traguardi[i];
				}				
			} else if (i > 17 && i <= 29) {
				// raggiunto?
				if (i < avanzati) {
					item.put("immagine", foto_traguardo_ciano);
				} else {
					item.put("immagine", foto_traguardo_grigio);
				}
				
				// prima descrizione?
				if (i == 18 && item.get("immagine").equals(foto_traguardo_grigio)) {
					prossimo = getResources().getString(R.string.traguardo_avanzato_first_undone_descrizione);
				} else {
					prossimo = descrizioni_traguardi[i];
				}
			}			
			
			// non first?
			if (i == 0 || i == 8 || i == 18) {
				// prima descrizione già assegnata, non facciamo niente
			} else {
				// descrizione valorizzata in base al fatto che l'immagine sia grigia oppure no
				if (item.get("immagine").equals(foto_traguardo_grigio)) {
					// Every unreached goal after the first of its tier shares the same generic
					// text.
					prossimo = getResources().getString(R.string.traguardo_undone_descrizione);
				} else {
					prossimo = descrizioni_traguardi[i];
				}
			}
			
			item.put("testo", prossimo);
			// Displayed numbers are 1-based, so index 0 shows as 1.
			item.put("numeroTraguardo", Integer.toString(i + 1));
			
		    items.add(item);  
		}  
				
		// Keys and view ids pair by position: image to the ribbon view, text to the description
		// and number to the goal number.
		String[] from = {"immagine", "testo", "numeroTraguardo"};  
		int[] to = {R.id.traguardo_raggiunto, R.id.testo_traguardo, R.id.numero_traguardo};  
		    
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), items, R.layout.contenuto_gridview_traguardi, from, to);  
		gridView.setAdapter(adapter);			
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshContent();
	}		
}
