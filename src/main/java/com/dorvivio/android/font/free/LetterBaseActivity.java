/*
 * Holds one character code, which taps step up or down and the button sets from typed text, and
 * shows it in the current font with its hex and decimal forms. Setting a code from the field also
 * renders the letter layout into a bitmap and writes it as a PNG to the app's external files
 * folder.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import com.dorvivio.android.font.free.fragments.FontEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * One character of the current font, with its code in hex and decimal. The button shows the
 * character whose decimal code is typed and saves it as a PNG.
 */
public class LetterBaseActivity extends Activity {
  TextView letterText;
  TextView font;
  EditText charInput;
  TextView indexHex;
  TextView indexInt;

  /**
   * Starts at 65, so the screen opens on A.
   */
  private int code = 'A';

  @Override
  protected void onStart() {
    super.onStart();
    FontEntry current = FontEntry.current(this);
    letterText.setTypeface(current.getTypeface(this));
    font.setText(current.getName());
    showLetter();
  }

  private void showLetter() {
    // The cast keeps the low 16 bits: 65 shows A, and 65601 also shows A while the labels show the
    // full number.
    letterText.setText(String.valueOf((char) code));
    // At least four upper-case hex digits: 65 gives 0x0041.
    indexHex.setText(String.format(Locale.US, "0x%04X", code));
    indexInt.setText(String.valueOf(code));
  }

  void onButtonClick() {
    try {
      // Text that isn't a whole decimal number, such as "4A" or an empty field, keeps the old code
      // and puts an error on the field.
      code = Integer.parseInt(charInput.getText().toString());
    } catch (NumberFormatException e) {
      charInput.setError(getString(R.string.not_a_number));
      return;
    }
    showLetter();
    onSave();
  }

  void onLetterLayoutClick() {
    code++;
    showLetter();
  }

  void onLayoutClick() {
    code--;
    showLetter();
  }

  void onSave() {
    View letterLayout = findViewById(R.id.letterLayout);
    // Takes the layout's current size, so the layout must already be measured; the bitmap is full
    // ARGB at that size.
    Bitmap bitmap = Bitmap.createBitmap(letterLayout.getWidth(), letterLayout.getHeight(),
        Bitmap.Config.ARGB_8888);
    letterLayout.draw(new Canvas(bitmap));
    // Named by the code in hex, so 65 writes letter_0041.png and saving the same code again
    // overwrites it.
    File file = new File(getExternalFilesDir(null), String.format(Locale.US, "letter_%04X.png", code));
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      throw new IllegalStateException("The letter can't be saved", e);
    }
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
