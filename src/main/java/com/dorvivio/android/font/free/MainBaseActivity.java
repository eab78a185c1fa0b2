/*
 * Lists the pack's fonts in a grid and stores the chosen one under "font" in APP_PREFS, where
 * FontEntry.current and the other screens read it. The grid is rebuilt on every resume, so it
 * follows a font chosen elsewhere, and the choice is written again on pause. When the screen is
 * created it also schedules the repeating alarm whose receiver runs AlarmService. The menu hooks
 * open the sample, message, survey, wizard and settings screens.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import com.dorvivio.android.font.free.fragments.FontEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * The launcher screen: the pack's fonts in a grid, each drawn in itself. A tap makes a font the
 * current one and shows it on ScreenActivity_.
 */
public class MainBaseActivity extends Activity {
  /**
   * 80 hours in milliseconds, which is 288,000,000. It serves both as the delay before the first
   * alarm and as the repeat period.
   */
  static final long ALARM_INTERVAL = 80 * AlarmManager.INTERVAL_HOUR;

  AdView adView;
  GridView grid;
  LayoutInflater inflater;

  private List<FontEntry> fonts;
  private FontEntry selected;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skipped when an alarm is already set, so recreating the screen doesn't restart the period.
    if (!AlarmService.isAlarmScheduled(this)) {
      // A first trigger time stored under "alarm" wins, otherwise the first alarm comes one
      // interval from now; RTC fires by wall-clock time without waking the device.
      long first = getSharedPreferences("APP_PREFS", MODE_PRIVATE)
          .getLong("alarm", System.currentTimeMillis() + ALARM_INTERVAL);
      ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC, first,
          ALARM_INTERVAL, AlarmService.createAlarmIntent(this));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    reload();
  }

  @Override
  protected void onPause() {
    saveState();
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    showInterstitial();
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    release();
    super.onDestroy();
  }

  void loadAds() {
    adView.loadAd(new AdRequest.Builder().build());
  }

  void reload() {
    fonts = FontEntry.list(this);
    // Read again here, so a choice saved by another screen replaces the one held in this field.
    selected = FontEntry.current(this);
    refreshGrid();
  }

  void refreshGrid() {
    // The resource id 0 is never inflated, because getView builds each cell itself.
    grid.setAdapter(new ArrayAdapter<FontEntry>(this, 0, fonts) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused. New ones come from simple_list_item_1, whose root is a
        // TextView, which the cast relies on.
        TextView cell = (TextView) (convertView != null ? convertView
            : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        FontEntry font = getItem(position);
        cell.setText(font.getName());
        // Each entry caches its Typeface, so scrolling doesn't load the font file again.
        cell.setTypeface(font.getTypeface(getContext()));
        return cell;
      }
    });
  }

  void onFontEntryClick(FontEntry entry) {
    selected = entry;
    // Saved before the screen starts because ScreenActivity reads FontEntry.current, and so this
    // preference, in onStart; apply updates the in-memory preferences at once and writes them to
    // disk later.
    saveState();
    ScreenActivity_.screenBuilder(this).start();
  }

  void saveState() {
    // Null only before the first reload.
    if (selected != null) {
      getSharedPreferences("APP_PREFS", MODE_PRIVATE).edit().putString("font", selected.getPath()).apply();
    }
  }

  void onSampleClick() {
    SampleActivity_.sampleBuilder(this).start();
  }

  void onSupportClick() {
    Intent intent = new Intent(Intent.ACTION_SENDTO,
        Uri.parse("mailto:" + getString(R.string.support_email)));
    // The subject is the app name followed by the build's version name.
    intent.putExtra(Intent.EXTRA_SUBJECT,
        getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    startActivity(intent);
  }

  void openMessage() {
    MessageMakerActivity_.newIntentBuilder(this).start();
  }

  void openQuiz() {
    SurveyActivity_.surveyBuilder(this).start();
  }

  void openFont() {
    WizardActivity_.wizardBuilder(this).start();
  }

  void openSettings() {
    startActivity(new Intent(this, ShortcutActivity.class));
  }

  void showInterstitial() {
    InterstitialAd interstitial = new InterstitialAd(this);
    interstitial.loadAd(new AdRequest.Builder().build());
    interstitial.show();
  }

  void release() {
    // Called from onDestroy before super, to release the banner.
    adView.destroy();
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
