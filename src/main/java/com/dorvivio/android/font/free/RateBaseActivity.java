/*
 * Builds the rating dialog in code in onCreate, with five stars in a centred frame. The first
 * rating dismisses the dialog and goes to onRate, which stores the dont_show_again flag in
 * APP_PREFS and then opens either the store page or the survey. Cancelling only closes the screen.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.dorvivio.android.font.free.fifty6.R;

/**
 * Asks for a rating in a dialog. Four or five stars open the Play page, fewer open the survey;
 * either way the rating is not asked for again.
 */
public class RateBaseActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout frame = new LinearLayout(this);
    frame.setGravity(Gravity.CENTER);
    RatingBar stars = new RatingBar(this);
    stars.setNumStars(5);
    // Whole steps, so casting the rating to int in the listener loses nothing.
    stars.setStepSize(1);
    frame.addView(stars);
    final AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle(R.string.rate_title)
        .setView(frame)
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            // A back press or a tap outside finishes the screen without setting the flag.
            finish();
          }
        })
        .show();
    // Added after show(), because the listener needs the dialog that show() returns in order to
    // dismiss it.
    stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // dismiss, unlike cancel, doesn't run the cancel listener, so only onRate finishes the
        // activity on this path.
        dialog.dismiss();
        onRate((int) rating);
      }
    });
  }

  void onRate(int rating) {
    getSharedPreferences("APP_PREFS", MODE_PRIVATE).edit().putBoolean("dont_show_again", true).apply();
    // 4 or 5 open the store page of this package, and 1 to 3 open the survey.
    if (rating >= 4) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + getPackageName())));
    } else {
      SurveyActivity_.surveyBuilder(this).start();
    }
    finish();
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
