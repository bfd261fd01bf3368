/*
 * Starts a frame animation when run. ExerciseTimerFragment posts it with a 100 ms delay after
 * putting the drawable into its ImageView.
 */
package com.norleria.imammawo;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
	private final AnimationDrawable animationDrawable;
	final ExerciseTimerFragment fragment;

	AnimationStartRunnable(ExerciseTimerFragment fragment, AnimationDrawable animationDrawable) {
		this.fragment = fragment;
		this.animationDrawable = animationDrawable;
	}

	@Override
	public void run() {
		animationDrawable.start();
	}
}
