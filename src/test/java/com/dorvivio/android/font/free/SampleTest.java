/*
 * Tests the sample screen, opened with the main screen's sample button. The screen has a list that
 * shows the typed text once per font, a row tap that sets the edit box's font, a size spinner, and
 * an invert button that swaps black and white. The menu check reuses MainScreenTest.assertMenu, so
 * this screen must offer the same menu targets.
 */
package com.dorvivio.android.font.free;

import static com.dorvivio.android.font.free.Screens.font;
import static com.dorvivio.android.font.free.Screens.idle;
import static com.dorvivio.android.font.free.Screens.open;
import static com.dorvivio.android.font.free.Screens.started;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleTest {
  private SampleActivity_ sample;

  @Before
  public void openFromTheMainScreen() throws Exception {
    MainScreenTest.launch().findViewById(R.id.sample).performClick();
    sample = open(started());
  }

  private TextView row(int position) {
    // A null convertView gives a fresh row, so each call reflects the current text.
    return (TextView) sample.listView.getAdapter().getView(position, null, sample.listView);
  }

  @Test
  public void listShowsTheTypedTextOncePerFont() {
    assertEquals(3, sample.listView.getAdapter().getCount());
    // Before anything is typed, the rows show the sample_text string.
    assertEquals(sample.getString(R.string.sample_text), row(0).getText().toString());
    sample.editText.setText("Hello");
    idle();
    // Row 2 is the third font, DejaVuSerif, and it must show the typed text in that font.
    assertEquals("Hello", row(2).getText().toString());
    assertEquals("fonts/DejaVuSerif.ttf", font(row(2)));
  }

  @Test
  public void rowSetsTheFontAndSpinnerTheSize() {
    // Row 1 is DejaVuSansMono, and spinner index 3 must give 32 sp.
    sample.listView.performItemClick(null, 1, 1);
    sample.sizeSpinner.setSelection(3);
    idle();
    assertEquals("fonts/DejaVuSansMono.ttf", font(sample.editText));
    assertEquals(32 * sample.getResources().getDisplayMetrics().scaledDensity,
        sample.editText.getTextSize(), 0.01);
  }

  @Test
  public void invertSwapsDarkOnLightAndBack() {
    // The first click gives white text on black; the second restores black on white.
    sample.findViewById(R.id.invert).performClick();
    idle();
    assertEquals(Color.BLACK, ((ColorDrawable) sample.background.getBackground()).getColor());
    assertEquals(Color.WHITE, sample.editText.getCurrentTextColor());
    sample.findViewById(R.id.invert).performClick();
    idle();
    assertEquals(Color.WHITE, ((ColorDrawable) sample.background.getBackground()).getColor());
    assertEquals(Color.BLACK, sample.editText.getCurrentTextColor());
  }

  @Test
  public void menuGoesWhereTheMainScreensGoes() {
    MainScreenTest.assertMenu(sample, true);
  }
}
