/*
 * Advances a stored alarm timestamp in the APP_PREFS preferences and then shows one of three
 * RatingPrompter prompts each time this service handles an intent. The two static helpers build
 * and probe the same broadcast PendingIntent to AlarmReceiver, which match because both use
 * request code 0 and the same target component.
 */
package com.dorvivio.android.font.free;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorvivio.android.font.free.receivers.AlarmReceiver;

import java.util.Calendar;
import java.util.Random;

public class AlarmService extends IntentService {
  public AlarmService() {
    super("AlarmService");
  }

  public static PendingIntent createAlarmIntent(Context context) {
    return PendingIntent.getBroadcast(context.getApplicationContext(),
        0, new Intent(context, AlarmReceiver.class),
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public static boolean isAlarmScheduled(Context context) {
    // FLAG_NO_CREATE returns null instead of making a new PendingIntent, so this is true only
    // while one matching createAlarmIntent's already exists.
    PendingIntent intent = PendingIntent.getBroadcast(context.getApplicationContext(),
        0, new Intent(context, AlarmReceiver.class),
        PendingIntent.FLAG_NO_CREATE);
    return intent != null;
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    RatingPrompter prompter = new RatingPrompter(getApplicationContext());

    SharedPreferences prefs = getSharedPreferences("APP_PREFS", MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();

    // Push the stored alarm time forward by 80 hours
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(System.currentTimeMillis());
    // With no stored value the current time is the default, so the first run stores now plus 80
    // hours; later runs add 80 hours to the stored value whatever the clock says.
    c.setTimeInMillis(prefs.getLong("alarm", c.getTimeInMillis()));
    c.add(Calendar.HOUR, 80);
    editor.putLong("alarm", c.getTimeInMillis());
    editor.commit();

    // The counter goes 0 to 1, then 1 to 2, so the rating dialog shows on at most the first two
    // runs.
    if (!prefs.getBoolean("dont_show_again", false) && prefs.getInt("rating_notification", 0) < 2) {
      prefs.edit().putInt("rating_notification", prefs.getInt("rating_notification", 0) + 1).apply();
      prompter.showRatingDialog();
    } else {
      // Later runs, and every run once dont_show_again is set, land here: on average one in four
      // shows the feedback prompt and the rest show the reminder.
      if (new Random().nextInt(4) == 0) {
        prompter.showFeedbackPrompt();
      } else {
        prompter.showRemindPrompt();
      }
    }
  }
}
