/*
 * Tests the message maker screen, reached the way users reach it: a click on the main screen's
 * menu, then opening the intent that click started. Typing updates the preview text, the title's
 * character count and whether the preview shows at all. Spinners and buttons set the preview's
 * font, size, colours and alignment. Share hands a PNG of the preview to a chooser.
 */
package com.dorvivio.android.font.free;

import static com.dorvivio.android.font.free.Screens.font;
import static com.dorvivio.android.font.free.Screens.idle;
import static com.dorvivio.android.font.free.Screens.open;
import static com.dorvivio.android.font.free.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.dorvivio.android.font.free.fifty6.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MessageMakerTest {
  private MessageMakerActivity_ maker;

  @Before
  public void openFromTheMenu() throws Exception {
    // The menu click only queues an intent; open then builds the activity it names, so maker is a
    // real started screen carrying that intent.
    shadowOf(MainScreenTest.launch()).clickMenuItem(R.id.action_message);
    maker = open(started());
  }

  @Test
  public void typedMessageShowsInThePreviewWithItsCount() {
    // The preview stays hidden while the text is empty, both at the start and after the text is
    // cleared.
    assertEquals(View.GONE, maker.content.getVisibility());
    maker.editText.setText("Hi there");
    assertEquals("Hi there", maker.text.getText().toString());
    // The count is in characters: "Hi there" has 8, the space included.
    assertEquals("8 characters", maker.getTitle().toString());
    assertEquals(View.VISIBLE, maker.content.getVisibility());
    maker.editText.setText("");
    assertEquals(View.GONE, maker.content.getVisibility());
  }

  @Test
  public void spinnersColoursAndJustificationStyleThePreview() {
    maker.fontSpinner.setSelection(2);
    // Index 4 of the size spinner must give 48 sp, which the assertion converts to pixels with
    // scaledDensity.
    maker.sizeSpinner.setSelection(4);
    // Runs posted work so the selection listeners have updated the preview before it is read.
    idle();
    assertEquals("fonts/DejaVuSerif.ttf", font(maker.text));
    assertEquals(48 * maker.getResources().getDisplayMetrics().scaledDensity,
        maker.text.getTextSize(), 0.01);
    // One click on each colour button sets white text on a #C62828 background.
    maker.findViewById(R.id.textColor).performClick();
    maker.findViewById(R.id.backgroundColor).performClick();
    assertEquals(Color.WHITE, maker.text.getCurrentTextColor());
    assertEquals(Color.parseColor("#C62828"),
        ((ColorDrawable) maker.content.getBackground()).getColor());
    assertEquals("Left", maker.justButton.getText().toString());
    String[] labels = {"Centre", "Right", "Left"};
    int[] gravities = {Gravity.CENTER_HORIZONTAL, Gravity.RIGHT, Gravity.LEFT};
    // Each click steps the alignment Left, Centre, Right and back to Left. The mask drops the
    // vertical gravity bits so only the horizontal part is compared.
    for (int i = 0; i < 3; i++) {
      maker.justButton.performClick();
      assertEquals(labels[i], maker.justButton.getText().toString());
      assertEquals(gravities[i], maker.text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
  }

  @Test
  public void shareOffersThePreviewAsAPng() throws Exception {
    maker.editText.setText("Hi there");
    // Lets the text change reach the preview before the preview is drawn to the file.
    idle();
    maker.findViewById(R.id.share).performClick();
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("image/png", share.getType());
    // The stream URI holds a file path, and the image read from it must match the preview's size
    // in pixels exactly.
    File png = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    BufferedImage image = ImageIO.read(png);
    assertEquals(maker.content.getWidth(), image.getWidth());
    assertEquals(maker.content.getHeight(), image.getHeight());
  }
}
