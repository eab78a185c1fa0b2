/*
 * Shows the app name in the current font and routes taps: the button to the font settings
 * shortcut, the icon text to the icon screen, and the background to closing.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import com.dorvivio.android.font.free.fragments.FontEntry;

/**
 * The app's name in the current font, with a way to apply the font and one to its icons.
 */
public class FeatureBaseActivity extends Activity {
  LinearLayout content;
  TextView featureText;

  @Override
  protected void onStart() {
    // Runs on every return to the screen, so a font chosen elsewhere in the meantime is shown.
    super.onStart();
    featureText.setText(R.string.app_name);
    featureText.setTypeface(FontEntry.current(this).getTypeface(this));
  }

  void onButtonClick() {
    startActivity(new Intent(this, ShortcutActivity.class));
  }

  void onIconTextClick() {
    IconActivity_.newIntentBuilder(this).start();
  }

  void onLayoutClick() {
    finish();
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
