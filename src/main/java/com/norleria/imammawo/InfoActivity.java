/*
 * Shows the app's information page. It wires a back button and three links to listener classes
 * that each receive this activity, and plays rotate animations when the system back closes it.
 */
package com.norleria.imammawo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Questa activity mostra le informazioni relative all'app
 *
 */
public class InfoActivity extends Activity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after super, so the rotation replaces the default exit transition.
		overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_info );

		// Associo un evento alla pressione della back
		ImageButton indietro = (ImageButton) findViewById( R.id.indietro );
		indietro.setOnClickListener(new InfoCloseClickListener(this));

		ImageView buttonHome = (ImageView) findViewById( R.id.onClickNorleriaHome );
		buttonHome.setOnClickListener(new HomeClickListener(this));

		TextView buttonDeveloper = (TextView) findViewById( R.id.onClickDlsolutions );
		buttonDeveloper.setOnClickListener(new DeveloperSiteClickListener(this));

		TextView buttonApps = (TextView) findViewById( R.id.onClickNorleriaApps );
		buttonApps.setOnClickListener(new AppsClickListener(this));
	}

}
