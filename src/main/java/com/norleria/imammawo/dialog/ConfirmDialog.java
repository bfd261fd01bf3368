/*
 * Builds a modal dialog with no title from the dialog_conferma layout. Its text picks one of two
 * strings by the counted flag. Back cannot cancel it, so the only way out is its button. That
 * button closes the dialog and then passes the click on to the caller's listener.
 */
package com.norleria.imammawo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norleria.imammawo.R;

/**
 * End-of-workout dialog: says whether the workout counted, and its button runs the given listener.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final View.OnClickListener listener;

	public ConfirmDialog(Activity activity, boolean counted, View.OnClickListener listener) {
		super(activity);
		this.listener = listener;
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_conferma);
		setCancelable(false);
		((TextView) findViewById(R.id.testo_conferma)).setText(counted ?
				R.string.allenamento_conteggiato : R.string.allenamento_non_conteggiato);
		findViewById(R.id.button_conferma).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the listener runs, so whatever the listener starts
		// happens with this dialog already closing.
		dismiss();
		listener.onClick(v);
	}
}
