/*
 * Hosts one exercise as fragments: page 0 is the exercise page and page 1 is a timer pushed on the
 * back stack, with fragment tracking which page is shown. Leaving ends the activity with a result
 * that carries the exercise id and level for AllenamentoActivity. OK means completed, CANCELED
 * means skipped, and RESULT_FIRST_USER means the screen was left with back.
 */
package com.norleria.imammawo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.norleria.imammawo.model.Exercise;

public class EsercizioActivity extends android.support.v4.app.FragmentActivity {
	
	/**
	 * Sent back by finishWithResult. On restore they are read from the intent, and on a fresh
	 * start nothing in this class sets them.
	 */
	public int esercizioCorrente;
	public int difficolta;
	private int fragment = -1;

	private void showFragment( int f, Bundle savedInstanceState ) {
		BaseFragment newFragment = null;

		switch (f) {
			case 0:
				newFragment = new ExerciseFragment();
				break;
			case 1:
				newFragment = new ExerciseTimerFragment();
		}


		final FragmentManager gestoreFragment = getSupportFragmentManager();
		fragment = f;
		FragmentTransaction ft = gestoreFragment.beginTransaction();
		ft.replace(R.id.layout_contenitore, newFragment);

		// Only the timer goes on the back stack. Back from it therefore returns to the exercise
		// page, and the entry count equals the page number, which onCreate relies on after a
		// restore.
		if (f == 1) {
			ft.addToBackStack(null);
		}

		ft.commit();
	}

	public void finishWithResult (int result) {
		Intent data = new Intent(getApplication(), AllenamentoActivity.class);
		data.putExtra("ESERCIZIO", esercizioCorrente);
		data.putExtra("DIFFICOLTA", difficolta);

		if (result == RESULT_OK) {
			setResult(RESULT_OK, data);
		} else if (result == RESULT_CANCELED) {
			setResult(RESULT_CANCELED, data);
		} else {
			setResult(RESULT_FIRST_USER, data);
		}

		finish();
		overridePendingTransition(R.anim.partial_slide_in_left, R.anim.slide_out_right);
	}

	public void navigateTo(int f, Bundle savedInstanceState) {
		showFragment(f, savedInstanceState);
	}

	@Override
	public void onBackPressed () {
		// On the timer, back pops it and marks page 0 as shown. On the exercise page, back ends
		// the activity with RESULT_FIRST_USER.
		if (fragment == 1) {
			fragment = 0;
			super.onBackPressed();
			overridePendingTransition(R.anim.partial_slide_in_left, R.anim.slide_out_right);
		} else {
			finishWithResult(RESULT_FIRST_USER);
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView(R.layout.activity_esercizio);
		if (savedInstanceState == null) {
			navigateTo(0, savedInstanceState);
		} else {
			// The manager has put the shown page back; only the timer is on the back stack, and
			// a restored timer needs what the exercise page takes from the intent.
			fragment = getSupportFragmentManager().getBackStackEntryCount();
			difficolta = getIntent().getIntExtra("DIFFICOLTA", 0);
			esercizioCorrente = ((Exercise) getIntent().getSerializableExtra("ESERCIZIO")).getId();
		}
	}

}
