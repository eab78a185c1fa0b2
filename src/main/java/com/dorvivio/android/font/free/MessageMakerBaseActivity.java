/*
 * Keeps a preview TextView in step with the edit text and the spinners. Colour and justification
 * are index fields that cycle through their arrays. setupViews loads the banner and fills the size
 * and font spinners, and the selection hooks then set the size and typeface. Sharing renders the
 * preview container to a bitmap, writes message.png to the app's external files folder and offers
 * it through a chooser.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import com.dorvivio.android.font.free.fragments.FontEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes a message in a font of the pack, with its size, colours and justification, and shares
 * the preview as a PNG image.
 */
public class MessageMakerBaseActivity extends Activity {
  private static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};

  Button justButton;
  EditText editText;
  Spinner fontSpinner;
  Spinner sizeSpinner;
  LinearLayout content;
  TextView text;
  ScrollView background;
  AdView adView;

  private int textColor;
  // Index into @array/colors: the preview starts black on white.
  private int backgroundColor = 1;
  /**
   * Index into GRAVITIES; 0 means left.
   */
  private int justification;
  /**
   * Set by onShareClick and read by saveMessage, so saveMessage needs a share to run first.
   */
  private Bitmap message;

  void setupViews() {
    adView.loadAd(new AdRequest.Builder().build());
    sizeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
        getResources().getStringArray(R.array.sizes)));
    justButton.setText(getResources().getStringArray(R.array.justify)[justification]);
    // The names come from the pack list straight away, with no background step.
    onFontsLoaded(FontEntry.names(this));
  }

  void onFontsLoaded(List<String> fontNames) {
    fontSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fontNames));
  }

  void onFontSelected(boolean selected, String name) {
    // Acts only when selected is true. The name must belong to the pack, because find returns null
    // for any other name.
    if (selected) {
      text.setTypeface(FontEntry.find(this, name).getTypeface(this));
    }
  }

  void onSizeSelected(boolean selected, String size) {
    if (selected) {
      // Entries of @array/sizes are parsed as floats in sp, and an entry that isn't a number makes
      // parseFloat throw.
      text.setTextSize(Float.parseFloat(size));
    }
  }

  void refreshCount() {
    text.setText(editText.getText());
    // The title shows the count of characters in the edit text: "Hello, world" gives 12.
    setTitle(getString(R.string.char_count, editText.length()));
  }

  void refreshPreview() {
    // An empty preview is removed from the layout (GONE), not just made invisible.
    content.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
  }

  void onTextColorClick() {
    String[] colors = getResources().getStringArray(R.array.colors);
    // Moves to the next colour and wraps round: with five colours, index 4 goes back to 0.
    textColor = (textColor + 1) % colors.length;
    text.setTextColor(Color.parseColor(colors[textColor]));
  }

  void onBackgroundColorClick() {
    String[] colors = getResources().getStringArray(R.array.colors);
    // Starts from 1, so the first tap shows index 2.
    backgroundColor = (backgroundColor + 1) % colors.length;
    content.setBackgroundColor(Color.parseColor(colors[backgroundColor]));
  }

  void onTextJustClick() {
    // Cycles through left, centre and right, then back to left.
    justification = (justification + 1) % GRAVITIES.length;
    text.setGravity(GRAVITIES[justification]);
    justButton.setText(getResources().getStringArray(R.array.justify)[justification]);
  }

  void onShareClick() {
    // The bitmap takes the container's laid-out size and copies what it shows at this moment.
    message = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
    content.draw(new Canvas(message));
    saveMessage();
  }

  void saveMessage() {
    // The name is fixed, so each share overwrites the previous image.
    File file = new File(getExternalFilesDir(null), "message.png");
    try (OutputStream out = new FileOutputStream(file)) {
      message.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      throw new IllegalStateException("The message can't be saved", e);
    }
    // The stream is a file URI into the app's external files folder, and the chooser lets the user
    // pick the receiving app.
    Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    startActivity(Intent.createChooser(share, getString(R.string.share_title)));
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
