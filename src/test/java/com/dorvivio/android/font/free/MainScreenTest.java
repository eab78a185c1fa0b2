/*
 * Drives the launcher screen as a user would, starting whatever activity the manifest names for
 * launch. The tests check the font grid, what a font tap stores and starts, the sample and support
 * buttons, the options menu, and the rating alarm set on first start. launch and assertMenu are
 * shared with the other screen tests, which reach their screens through this one. Started intents
 * are read one at a time from Robolectric's queue, so each check consumes the intent its own click
 * produced.
 */
package com.dorvivio.android.font.free;

import static com.dorvivio.android.font.free.Screens.open;
import static com.dorvivio.android.font.free.Screens.started;
import static com.dorvivio.android.font.free.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** The launcher activity, as the manifest names it. */
  static MainActivity_ launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    // The generic result is cast to MainActivity_ at the call site, so a different launcher class
    // fails with ClassCastException.
    return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
  }

  /** Also the README's start command: prints what the main screen shows. */
  @Test
  public void launcherShowsThePacksFontsEachInItself() throws Exception {
    MainActivity_ main = launch();
    GridView grid = main.grid;
    // The pack has three fonts, and the loop below reads exactly that many cells.
    assertEquals(3, grid.getAdapter().getCount());
    StringBuilder fonts = new StringBuilder();
    for (int i = 0; i < 3; i++) {
      // A null convertView makes the adapter build a fresh cell on each call.
      TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
      // Each cell must be drawn in its own font, the asset under fonts/ named after the cell's
      // text; for example, DejaVuSerif gives fonts/DejaVuSerif.ttf.
      assertEquals("fonts/" + cell.getText() + ".ttf", Screens.font(cell));
      fonts.append(cell.getText()).append('\n');
    }
    assertEquals("DejaVuSans-ExtraLight\nDejaVuSansMono\nDejaVuSerif\n", fonts.toString());
    // Prints the title, the font names, and then every visible text in the window, one per line.
    System.out.println(main.getTitle() + "\n" + fonts + Screens.texts(main.getWindow().getDecorView()));
  }

  @Test
  public void tapOnAFontMakesItCurrentAndShowsIt() throws Exception {
    MainActivity_ main = launch();
    // Position 2 is the third font, DejaVuSerif, and the click must start the full screen.
    main.grid.performItemClick(null, 2, 2);
    assertEquals(ScreenActivity_.class.getName(), startedClass());
    // The choice is stored under the key font in the APP_PREFS preferences, which ShowcaseTest
    // also writes directly.
    assertEquals("fonts/DejaVuSerif.ttf",
        context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getString("font", null));
  }

  @Test
  public void buttonsOpenTheSampleAndASupportMail() throws Exception {
    MainActivity_ main = launch();
    main.findViewById(R.id.sample).performClick();
    assertEquals(SampleActivity_.class.getName(), startedClass());
    main.findViewById(R.id.support).performClick();
    Intent mail = started();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:" + context.getString(R.string.support_email), mail.getDataString());
    // The expected subject contains the version, so this assertion fails whenever the version
    // changes.
    assertEquals("Fifty6 Fonts 3.16.1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
  }

  /** The same four targets on every screen with the menu; the wizard's font item differs. */
  static void assertMenu(android.app.Activity activity, boolean fontOpensWizard) {
    int[] items = {R.id.action_message, R.id.action_quiz, R.id.action_settings, R.id.action_font};
    Class<?>[] targets = {MessageMakerActivity_.class, SurveyActivity_.class, ShortcutActivity.class,
        WizardActivity_.class};
    // With fontOpensWizard false, only the first three items are tried, so the font item's target
    // is left unchecked.
    for (int i = 0; i < (fontOpensWizard ? 4 : 3); i++) {
      // clickMenuItem returns the screen's handling result, so an item the screen does not handle
      // fails here rather than at the class check.
      assertTrue(shadowOf(activity).clickMenuItem(items[i]));
      assertEquals(targets[i].getName(), startedClass());
    }
  }

  @Test
  public void menuOpensMessageSurveySettingsAndWizard() throws Exception {
    assertMenu(launch(), true);
  }

  @Test
  public void firstStartSchedulesTheRatingAlarmOnce() throws Exception {
    // Launching twice stands for two starts, yet only one alarm may be scheduled.
    launch();
    launch();
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
    assertEquals(1, scheduled.size());
    // The repeat interval is 80 hours, which is 288,000,000 ms.
    assertEquals(80 * AlarmManager.INTERVAL_HOUR, scheduled.get(0).getIntervalMs());
    assertTrue(AlarmService.isAlarmScheduled(context));
  }
}
