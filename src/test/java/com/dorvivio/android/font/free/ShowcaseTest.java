/*
 * Tests the screens that show off the current font: the full screen, the letter browser, the
 * feature page and the icon page. Each test writes a font path straight into APP_PREFS under font,
 * then opens a screen from its generated intent builder. It then checks that the screen's texts
 * use that font, what its clicks change, and what they start.
 */
package com.dorvivio.android.font.free;

import static com.dorvivio.android.font.free.Screens.font;
import static com.dorvivio.android.font.free.Screens.idle;
import static com.dorvivio.android.font.free.Screens.open;
import static com.dorvivio.android.font.free.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * commit, not apply, so the value is written before the screen opens and reads it.
   */
  private void chooseFont(String path) {
    context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit().putString("font", path).commit();
  }

  @Test
  public void screenShowsTheCurrentFontAndTogglesCaps() throws Exception {
    chooseFont("fonts/DejaVuSansMono.ttf");
    ScreenActivity_ screen = open(ScreenActivity_.screenBuilder(context).get());
    // All seven texts must use the stored font.
    for (TextView text : new TextView[] {screen.bigTextView, screen.bigText2View, screen.medTextView,
        screen.medText2View, screen.lowerView, screen.upperView, screen.numbersView}) {
      assertEquals("fonts/DejaVuSansMono.ttf", font(text));
    }
    // The upper view toggles caps: the first click turns caps on for the texts and the second
    // turns them off.
    screen.upperView.performClick();
    assertTrue(screen.bigTextView.isAllCaps() && screen.medText2View.isAllCaps());
    screen.upperView.performClick();
    assertTrue(!screen.bigText2View.isAllCaps() && !screen.medTextView.isAllCaps());
  }

  @Test
  public void unknownStoredFontFallsBackToThePacksFirst() throws Exception {
    // A path that is not in the pack must fall back to the first font, DejaVuSans-ExtraLight.
    chooseFont("fonts/Gone.ttf");
    LetterActivity_ letter = open(LetterActivity_.newIntentBuilder(context).get());
    assertEquals("DejaVuSans-ExtraLight", letter.font.getText().toString());
    assertEquals("fonts/DejaVuSans-ExtraLight.ttf", font(letter.letterText));
  }

  private static String shown(LetterActivity_ letter) {
    // Joins the character, its hex code and its decimal code, for example "A 0x0041 65".
    return letter.letterText.getText() + " " + letter.indexHex.getText() + " " + letter.indexInt.getText();
  }

  @Test
  public void letterShowsTheTypedCodeAndSavesIt() throws Exception {
    LetterActivity_ letter = open(LetterActivity_.newIntentBuilder(context).get());
    // With no code typed, the screen starts at 65.
    assertEquals("A 0x0041 65", shown(letter));
    // Input is read as decimal: 66 gives B, shown in hex as 0x0042.
    letter.charInput.setText("66");
    letter.findViewById(R.id.button).performClick();
    idle();
    assertEquals("B 0x0042 66", shown(letter));
    // The button also saves the glyph as letter_, then the four-digit hex code, then .png, in the
    // app's external files folder.
    assertTrue(new File(letter.getExternalFilesDir(null), "letter_0042.png").length() > 0);
    // Non-numeric input leaves the letter unchanged and sets the not_a_number error on the field.
    letter.charInput.setText("x");
    letter.findViewById(R.id.button).performClick();
    idle();
    assertEquals("B 0x0042 66", shown(letter));
    assertEquals(letter.getString(R.string.not_a_number), letter.charInput.getError().toString());
    // A tap on the letter steps forward one code, from 66 to 67, which is C.
    letter.findViewById(R.id.letterLayout).performClick();
    assertEquals("C 0x0043 67", shown(letter));
    // Each tap on the outer layout steps back one code, so two taps go from 67 to 65.
    letter.findViewById(R.id.layout).performClick();
    letter.findViewById(R.id.layout).performClick();
    assertEquals("A 0x0041 65", shown(letter));
  }

  @Test
  public void featureShowsTheNameAndOpensSettingsAndIcons() throws Exception {
    chooseFont("fonts/DejaVuSerif.ttf");
    FeatureActivity_ feature = open(FeatureActivity_.newIntentBuilder(context).get());
    // The page must show the app name in the stored font.
    assertEquals("Fifty6 Fonts", feature.featureText.getText().toString());
    assertEquals("fonts/DejaVuSerif.ttf", font(feature.featureText));
    feature.findViewById(R.id.button).performClick();
    assertEquals(ShortcutActivity.class.getName(), startedClass());
    // The button opens the settings shortcut, the first icon opens the icon page, and a tap on the
    // outer layout finishes the screen.
    feature.findViewById(R.id.iconText1).performClick();
    assertEquals(IconActivity_.class.getName(), startedClass());
    feature.findViewById(R.id.layout).performClick();
    assertTrue(feature.isFinishing());
  }

  @Test
  public void iconsOpenTheirScreensAndStepTheColour() throws Exception {
    chooseFont("fonts/DejaVuSerif.ttf");
    IconActivity_ icons = open(IconActivity_.newIntentBuilder(context).get());
    TextView[] texts = {icons.iconText1, icons.iconText2, icons.iconText3};
    Class<?>[] targets = {MessageMakerActivity_.class, SampleActivity_.class, LetterActivity_.class};
    // The three icons open the message maker, the sample and the letter screens in that order, and
    // each is drawn in the stored font.
    for (int i = 0; i < 3; i++) {
      assertEquals("fonts/DejaVuSerif.ttf", font(texts[i]));
      texts[i].performClick();
      assertEquals(targets[i].getName(), startedClass());
    }
    icons.findViewById(R.id.button).performClick();
    assertEquals(ShortcutActivity.class.getName(), startedClass());
    // A tap on the content steps its background colour; the first step must give white.
    icons.content.performClick();
    assertEquals(Color.WHITE, ((ColorDrawable) icons.content.getBackground()).getColor());
    icons.findViewById(R.id.layout).performClick();
    assertTrue(icons.isFinishing());
  }
}
