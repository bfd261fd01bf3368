package com.norleria.imammawo;

import android.media.MediaPlayer;

/**
 * Releases the bell's player once its sound has played.
 */
class BellReleaseListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
		// A released player can't be reused, so each bell needs a new one.
		mp.release();
	}
}
