/*
 * Applies the current font to all seven specimen views each time the screen starts, so a font
 * chosen while the screen was hidden shows on return. The all-caps toggle keeps its state in a
 * field and changes only the four sample lines.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dorvivio.android.font.free.fragments.FontEntry;

/**
 * A specimen of the current font: sample lines, a-z, A-Z and 0-9. A tap on A-Z toggles all caps
 * on the sample lines.
 */
public class ScreenActivity extends Activity {
  TextView bigTextView;
  TextView bigText2View;
  TextView medTextView;
  TextView medText2View;
  TextView lowerView;
  TextView upperView;
  TextView numbersView;

  private boolean allCaps;

  @Override
  protected void onStart() {
    super.onStart();
    Typeface typeface = FontEntry.current(this).getTypeface(this);
    for (TextView view : new TextView[] {bigTextView, bigText2View, medTextView, medText2View,
        lowerView, upperView, numbersView}) {
      view.setTypeface(typeface);
    }
  }

  void onUpperClicked() {
    allCaps = !allCaps;
    // The a-z, A-Z and 0-9 rows keep their case, so the lowercase row stays lowercase.
    for (TextView view : new TextView[] {bigTextView, bigText2View, medTextView, medText2View}) {
      view.setAllCaps(allCaps);
    }
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
