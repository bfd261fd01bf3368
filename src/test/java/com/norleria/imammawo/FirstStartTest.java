/*
 * Drives the first-launch flow under Robolectric. The splash shows the terms dialog after its
 * delay. Accepting opens MainActivity and finishes the splash, and the acceptance is kept, so a
 * later start goes straight on without a dialog. Backing out finishes the splash with no next
 * activity and keeps nothing, so the dialog shows again.
 */
package com.norleria.imammawo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

	private SplashScreen startSplash() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Moves the main looper two seconds ahead. The splash's 1500 ms delayed runnable then
		// fires and shows the terms dialog.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return splash;
	}

	@Test
	public void acceptOpensMainScreenAndLaterStartsSkipTheTerms() {
		SplashScreen splash = startSplash();
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(terms.isShowing());
		assertEquals(splash.getString(R.string.general_agreement_terms),
				shadowOf(terms).getMessage().toString());

		terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the accept click posted, so the started activity and the finishing state
		// are visible below.
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		SplashScreen again = startSplash();
		// The shown-dialog list still holds only the first start's dialog, so the second start
		// showed none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void cancellingTheTermsClosesTheAppWithoutTheMainScreen() {
		SplashScreen splash = startSplash();
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Not accepted, so the next start asks again.
		startSplash();
		// One terms dialog for each of the two starts.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
