/*
 * Builds its message and OK button in the constructor. The dismiss listener, not the button, opens
 * the font settings, so a back press or an outside tap leads there too.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorvivio.android.font.free.callback.FontSettingsCallback;

/**
 * Shows a message with an OK button. Once dismissed, it asks its activity, a
 * FontSettingsCallback, to open the font settings.
 */
public class InterstitialDialog extends AlertDialog {

  public InterstitialDialog(final Activity activity, String message) {
    super(activity);
    setMessage(message);
    // The cast chooses the listener overload over the Message one; with no listener, a tap only
    // dismisses the dialog.
    setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok),
        (DialogInterface.OnClickListener) null);
    setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        ((FontSettingsCallback) activity).launchFontSettings();
      }
    });
  }
}
