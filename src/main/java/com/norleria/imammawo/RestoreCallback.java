/*
 * Single callback that RestoreRunnable calls when BillingManager's purchase check runs its
 * runnable.
 */
package com.norleria.imammawo;

public interface RestoreCallback {
	void onRestore();
}
