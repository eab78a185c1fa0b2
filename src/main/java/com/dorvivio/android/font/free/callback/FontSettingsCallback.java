/*
 * The hook InterstitialDialog calls on its activity when it is dismissed.
 */
package com.dorvivio.android.font.free.callback;

/**
 * Implemented by an activity that can open the phone's font settings.
 */
public interface FontSettingsCallback {
  void launchFontSettings();
}
