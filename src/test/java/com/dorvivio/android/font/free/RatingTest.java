/*
 * Follows the rating flow end to end. The main screen schedules an alarm; fireAlarm sends its
 * PendingIntent and runs the AlarmService that starts. The service either opens the rate screen
 * or, after two prompts, posts a notification. rate sets stars on the dialog's rating bar, and the
 * tests check where five and two stars lead, including the survey that mails its answers. Every
 * test must launch the main screen first, because fireAlarm reads the first scheduled alarm.
 */
package com.dorvivio.android.font.free;

import static com.dorvivio.android.font.free.Screens.idle;
import static com.dorvivio.android.font.free.Screens.open;
import static com.dorvivio.android.font.free.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** Fires the alarm that the main screen schedules and runs the service that it starts. */
  private void fireAlarm() throws Exception {
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // get(0) throws when nothing is scheduled, so MainScreenTest.launch must run first.
    shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
    // Lets whatever the send posted take effect before the started service is read.
    idle();
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
    // Runs the service's intent handling on this thread, so anything it starts is already queued
    // when the call returns.
    Robolectric.buildIntentService(AlarmService.class, service).handleIntent();
  }

  private RateActivity_ rate(int stars) throws Exception {
    // Consumes the next started activity, which must be the rate screen the service opened.
    RateActivity_ rate = open(started());
    // The rating bar is the first child of the latest dialog's custom view. Setting its rating
    // fires its listener, which decides what happens next.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setRating(stars);
    return rate;
  }

  @Test
  public void fiveStarsOpenThePlayPageAndStopTheAsking() throws Exception {
    MainScreenTest.launch();
    fireAlarm();
    RateActivity_ rate = rate(5);
    // The expected link uses BuildConfig.APPLICATION_ID, so it follows the built app id.
    assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, started().getDataString());
    assertTrue(rate.isFinishing());
    // Five stars must also set dont_show_again in APP_PREFS.
    assertTrue(app.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getBoolean("dont_show_again", false));
  }

  @Test
  public void twoStarsOpenTheSurveyWhichMailsItsAnswers() throws Exception {
    MainScreenTest.launch();
    fireAlarm();
    rate(2);
    SurveyActivity_ survey = open(started());
    List<String> questions = Arrays.asList(app.getResources().getStringArray(R.array.survey_questions));
    // One answer per question, in question order.
    int[] answers = {R.id.yes, R.id.no, R.id.yes};
    ViewPager pager = survey.pager;
    for (int answer : answers) {
      // The pager also keeps neighbouring pages as children, so the current page is found by
      // matching its question text, not by child index.
      for (int i = 0; i < pager.getChildCount(); i++) {
        View page = pager.getChildAt(i);
        TextView question = (TextView) page.findViewById(R.id.question);
        if (question.getText().equals(questions.get(pager.getCurrentItem()))) {
          // Answering must move the pager on to the next question, or the outer loop would answer
          // the same one again.
          page.findViewById(answer).performClick();
          break;
        }
      }
    }
    // After the last answer the survey mails the answers, one line per question: the question, a
    // space, Yes or No, then a newline.
    Intent mail = started();
    assertEquals("mailto:" + app.getString(R.string.support_email), mail.getDataString());
    assertEquals(questions.get(0) + " Yes\n" + questions.get(1) + " No\n" + questions.get(2) + " Yes\n",
        mail.getStringExtra(Intent.EXTRA_TEXT));
    assertTrue(survey.isFinishing());
  }

  @Test
  public void afterTwoRatingPromptsANotificationComesInstead() throws Exception {
    MainScreenTest.launch();
    // The first two alarms each start the rate screen.
    for (int i = 0; i < 2; i++) {
      fireAlarm();
      assertEquals(RateActivity_.class.getName(), started().getComponent().getClassName());
    }
    fireAlarm();
    // The third alarm starts no activity, and started returns null when the queue is empty.
    assertEquals(null, started());
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    String target = shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    // Either the survey or the settings shortcut is accepted as the notification's target; on
    // failure, the message names the target found.
    assertTrue(target, target.equals(SurveyActivity_.class.getName())
        || target.equals(ShortcutActivity.class.getName()));
  }
}
