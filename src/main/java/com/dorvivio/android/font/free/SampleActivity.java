/*
 * Lists the pack's font names, and each row draws the edit text's current text in its font.
 * initViews must run first: it loads the banner, fills the size spinner, sets the sample text and
 * builds the adapter. The chosen font, size and colour scheme are kept in fields, and updateViews
 * applies all three to the edit text on every change, while typing only redraws the rows.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import com.dorvivio.android.font.free.fragments.FontEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Shows the typed text once per font of the pack. A tap on a row sets that font on the edit text,
 * the spinner sets its size, and invert swaps dark-on-light and light-on-dark.
 */
public class SampleActivity extends Activity {
  AdView adView;
  ListView listView;
  Spinner sizeSpinner;
  EditText editText;
  LinearLayout background;
  LayoutInflater inflater;

  /**
   * Null until showFonts runs, which initViews does only after it sets the sample text.
   */
  private ArrayAdapter<String> adapter;
  private String fontName;
  /**
   * Stays 0 until a size is picked, which leaves the edit text at its own size.
   */
  private float size;
  private boolean inverted;

  void initViews() {
    adView.loadAd(new AdRequest.Builder().build());
    sizeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
        getResources().getStringArray(R.array.sizes)));
    editText.setText(R.string.sample_text);
    loadInBackground();
  }

  void loadInBackground() {
    // Runs on the calling thread; FontEntry reads the font folder only on its first call.
    showFonts(FontEntry.names(this));
  }

  void showFonts(List<String> fonts) {
    adapter = new ArrayAdapter<String>(this, 0, fonts) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. New ones come from simple_list_item_1, whose root is a TextView.
        TextView row = (TextView) (convertView != null ? convertView
            : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        // Every row shows the same text in a different font; FontEntry.find scans the pack again
        // for each row drawn.
        row.setText(editText.getText());
        row.setTypeface(FontEntry.find(getContext(), getItem(position)).getTypeface(getContext()));
        return row;
      }
    };
    listView.setAdapter(adapter);
  }

  void onListItemClicked(String name) {
    fontName = name;
    updateViews();
  }

  void onSizeSelected(boolean selected, String size) {
    if (selected) {
      this.size = Float.parseFloat(size);
      updateViews();
    }
  }

  void invert() {
    inverted = !inverted;
    updateViews();
  }

  void updateViews() {
    if (fontName != null) {
      // Only once a row has been tapped; until then the edit text keeps its own typeface.
      editText.setTypeface(FontEntry.find(this, fontName).getTypeface(this));
    }
    // Skips the starting value 0, so the size changes only after the spinner reports one.
    if (size > 0) {
      editText.setTextSize(size);
    }
    // Not inverted means black text on white, and inverted means white text on black.
    background.setBackgroundColor(inverted ? Color.BLACK : Color.WHITE);
    editText.setTextColor(inverted ? Color.WHITE : Color.BLACK);
  }

  void onSampleTextChanged() {
    refreshViews();
  }

  void refreshViews() {
    if (adapter != null) {
      // Redraws the rows so they show the new text; the list of names stays the same.
      adapter.notifyDataSetChanged();
    }
  }

  void onMessageSelected() {
    MessageMakerActivity_.newIntentBuilder(this).start();
  }

  void onQuizSelected() {
    SurveyActivity_.surveyBuilder(this).start();
  }

  void onFontSelected() {
    WizardActivity_.wizardBuilder(this).start();
  }

  void onSettingsSelected() {
    startActivity(new Intent(this, ShortcutActivity.class));
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
