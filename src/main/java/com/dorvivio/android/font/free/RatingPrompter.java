/*
 * Wraps a Context in order to start the rating screen, or to post a notification whose tap opens a
 * target screen. Both prompts use the same notification id, so posting one replaces the other.
 */
package com.dorvivio.android.font.free;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dorvivio.android.font.free.fifty6.R;

/**
 * Asks for a rating with RateActivity_, or posts a notification that opens the survey or the font
 * settings shortcut.
 */
public class RatingPrompter {
  private static final int NOTIFICATION_ID = 1;

  private final Context context;

  public RatingPrompter(Context context) {
    this.context = context;
  }

  public void showRatingDialog() {
    // A context that isn't an activity can start an activity only in a new task, hence the flag.
    context.startActivity(new Intent(context, RateActivity_.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public void showFeedbackPrompt() {
    notify(R.string.feedback_prompt, SurveyActivity_.surveyBuilder(context).get());
  }

  public void showRemindPrompt() {
    notify(R.string.remind_prompt, new Intent(context, ShortcutActivity.class));
  }

  private void notify(int text, Intent target) {
    // With request code 0 and FLAG_UPDATE_CURRENT, a pending intent equal to this one is reused
    // with its extras replaced. The flag is added to the caller's intent itself.
    PendingIntent tap = PendingIntent.getActivity(context, 0,
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT);
    // Auto-cancel removes the notification once it is tapped.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(text))
        .setContentIntent(tap)
        .setAutoCancel(true);
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
        .notify(NOTIFICATION_ID, builder.build());
  }
}
