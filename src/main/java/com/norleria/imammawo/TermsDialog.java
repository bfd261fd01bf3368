/*
 * Shows a terms dialog once per preference name, keeping acceptance flags in the private
 * "terms.dat" preferences. The resource-id overload resolves its strings and delegates to the
 * string overload. If the flag is already true the listener's onAccepted runs at once and no
 * dialog appears. Otherwise the dialog's only button stores the flag and accepts, and cancelling
 * it declines.
 */
package com.norleria.imammawo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class TermsDialog {
    public static void showTermsDialog(Activity parent, String preferenceName, int titleId, int messageId, int buttonId, TermsListener listener) {
        showTermsDialog(parent, preferenceName, parent.getString(titleId), parent.getString(messageId), parent.getString(buttonId), listener);
    }

    public static void showTermsDialog(Activity activity, String preferenceName, String title, String message, String buttonName, TermsListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences("terms.dat", Context.MODE_PRIVATE);
        
        // A missing key reads as false, so the dialog is shown the first time each name is used.
        if (preferences.getBoolean(preferenceName, false)) {
            listener.onAccepted();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            
            // A null or empty title is left unset, giving a dialog with only the message.
            if (title != null && title.length() > 0) {
                dialog.setTitle(title);
            }

            dialog.setMessage(message);
            // Cancelable so that dismissing without pressing the button reaches the cancel
            // listener and counts as a decline.
            dialog.setCancelable(true);
            dialog.setPositiveButton(buttonName, new TermsAcceptListener(preferences, preferenceName, listener));
            dialog.setOnCancelListener(new TermsCancelListener(listener));
            dialog.show();
        }
    }        
}
