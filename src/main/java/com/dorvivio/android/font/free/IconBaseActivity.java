/*
 * Draws three icon labels in the current font and sends each to its own screen. The button opens
 * the font settings shortcut, a tap on the content area cycles its colour, and a tap on the outer
 * layout closes the screen.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import com.dorvivio.android.font.free.fragments.FontEntry;

/**
 * Three labelled icons in the current font that open the message maker, the sample screen and the
 * letter screen. A tap on the icons steps their background through @array/colors.
 */
public class IconBaseActivity extends Activity {
  LinearLayout content;
  TextView iconText1;
  TextView iconText2;
  TextView iconText3;

  private int color;

  @Override
  protected void onStart() {
    super.onStart();
    // Read on each start, so coming back after a font change shows the new font; FontEntry caches
    // the Typeface, so all three labels share one object.
    Typeface typeface = FontEntry.current(this).getTypeface(this);
    iconText1.setTypeface(typeface);
    iconText2.setTypeface(typeface);
    iconText3.setTypeface(typeface);
  }

  void onIconText1Click() {
    MessageMakerActivity_.newIntentBuilder(this).start();
  }

  void onIconText2Click() {
    SampleActivity_.sampleBuilder(this).start();
  }

  void onIconText3Click() {
    LetterActivity_.newIntentBuilder(this).start();
  }

  void onButtonClick() {
    startActivity(new Intent(this, ShortcutActivity.class));
  }

  void onContentClick() {
    String[] colors = getResources().getStringArray(R.array.colors);
    // The first tap moves from 0 to 1, and the last index wraps round: with four colours, 3
    // becomes 0.
    color = (color + 1) % colors.length;
    content.setBackgroundColor(Color.parseColor(colors[color]));
  }

  void onLayoutClick() {
    finish();
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
