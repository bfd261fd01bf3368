package com.norleria.imammawo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Start screen with three group tabs, each with a plain and a chosen button; only one of each pair
 * is visible.
 */
public class HomeFragment extends BaseFragment {


	ImageView shoulderButton;
	ImageView chestButton;
	ImageView legsButton;
	ImageView shoulderChooseButton;
	ImageView chestChooseButton;
	ImageView legsChooseButton;
	/**
	 * null means no group chosen, so every plain button shows and every chosen button hides.
	 */
	private String selectedGroup = null;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	               Bundle savedInstanceState) {
		View result = inflater.inflate (R.layout.fragment_home, container, false);

		// collego i bottoni statici della pagina di partenza alle rispettive
		// viste definite nel xml (R.layout.fragment_home).
		// R è una classe usata da Android per le risorse.
		shoulderButton = (ImageView) result.
				findViewById (R.id.button_esercizi_spalle);
		chestButton = (ImageView) result.
				findViewById (R.id.button_esercizi_busto);
		legsButton = (ImageView) result.
				findViewById (R.id.button_esercizi_gambe);

		shoulderChooseButton = (ImageView) result.
				findViewById (R.id.button_scegli_esercizi_spalle);
		chestChooseButton = (ImageView) result.
				findViewById (R.id.button_scegli_esercizi_busto);
		legsChooseButton = (ImageView) result.
				findViewById (R.id.button_scegli_esercizi_gambe);
		// Imposto i margini delle tre tab in fondo alla pagina di partenza
		// dopo che la vista è stata misurata.
		final View homeView = result.findViewById (R.id.home_ragazza);
		ViewTreeObserver vto = homeView.getViewTreeObserver ();
		// Margins depend on the measured height, so they are set in a layout listener and not
		// here.
		vto.addOnGlobalLayoutListener (new HomeLayoutListener (this, homeView));
		return result;
	}


	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated (savedInstanceState);

		// gestisco la tab di gruppo scelta
		selectedGroup = getApp ().getZone ();

		shoulderButton.setSelected (false);
		chestButton.setSelected (false);
		legsButton.setSelected (false);
		shoulderChooseButton.setSelected (false);
		chestChooseButton.setSelected (false);
		legsChooseButton.setSelected (false);

		// collego i bottoni alle proprie azioni
		shoulderButton.setOnClickListener (new ShoulderClickListener (this));
		chestButton.setOnClickListener (new ChestClickListener (this));
		legsButton.setOnClickListener (new LegsClickListener (this));

		shoulderChooseButton.setOnClickListener (new ShoulderChooseClickListener (this));
		chestChooseButton.setOnClickListener (new ChestChooseClickListener (this));
		legsChooseButton.setOnClickListener (new LegsChooseClickListener (this));
	}

	@Override
	public void onResume () {
		super.onResume ();
		// risimulo l'ultima scelta del gruppo esercizi
		updateSelection ();
	}

	/**
	 * Renderizza la scelta del gruppo di esercizi
	 */
	private void updateSelection () {
		shoulderButton.setVisibility (isGroupSelected ("SPALLE") ? View.GONE :
				View.VISIBLE);
		chestButton.setVisibility (isGroupSelected ("BUSTO") ? View.GONE :
				View.VISIBLE);
		legsButton.setVisibility (isGroupSelected ("GAMBE") ? View.GONE :
				View.VISIBLE);

		shoulderChooseButton.
				setVisibility (isGroupSelected ("SPALLE") ? View.VISIBLE :
						View.GONE);
		chestChooseButton.
				setVisibility (isGroupSelected ("BUSTO") ? View.VISIBLE :
						View.GONE);
		legsChooseButton.
				setVisibility (isGroupSelected ("GAMBE") ? View.VISIBLE :
						View.GONE);
	}

	/**
	 * Attiva il gruppo di esercizi selezionato e ridisegna i bottoni scelta
	 * gruppo (tabs) sotto.
	 */
	void selectGroup (String type) {

		// Saved in the app first so updateSelection and later screens read the same value.
		getApp ().setZone (type);
		selectedGroup = type;

		// mostra o nascondi i tasti
		updateSelection ();
	}

	/**
	 * Controlla se il gruppo selezionato è già attivo.
	 */
	private boolean isGroupSelected (String type) {
		// Exact string match; the group names are "SPALLE", "BUSTO" and "GAMBE".
		return selectedGroup != null && selectedGroup.equals (type);
	}
}
