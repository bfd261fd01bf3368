package com.norleria.imammawo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the splash, then the general agreement (SplashTermsRunnable), which opens
 * MainActivity once accepted.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The Handler is tied to the main looper, so the terms step runs there 1500 ms after
		// creation.
		new Handler().postDelayed(new SplashTermsRunnable(this), 1500);
	}
}
