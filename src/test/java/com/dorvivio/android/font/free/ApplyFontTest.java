/*
 * Robolectric tests for applying a font: the settings shortcut shows its message and then opens
 * the display settings, a recreated shortcut closes at once without the dialog, and the wizard
 * pages through its steps and returns to the first one.
 */
package com.dorvivio.android.font.free;

import static com.dorvivio.android.font.free.Screens.open;
import static com.dorvivio.android.font.free.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import com.dorvivio.android.font.free.fifty6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplyFontTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void shortcutShowsTheMessageThenOpensTheSettingsAndCloses() throws Exception {
    // Opens the main screen and clicks its settings item, which starts the shortcut.
    shadowOf(MainScreenTest.launch()).clickMenuItem(R.id.action_settings);
    Intent shortcut = started();
    // No font settings screen here, so the display settings are the ones that open.
    shadowOf(app).checkActivities(true);
    // Registers a display settings activity so that the intent resolves while the check is on.
    ResolveInfo display = new ResolveInfo();
    display.activityInfo = new ActivityInfo();
    display.activityInfo.packageName = "com.android.settings";
    display.activityInfo.name = "DisplaySettings";
    shadowOf(app.getPackageManager())
        .addResolveInfoForIntent(new Intent(Settings.ACTION_DISPLAY_SETTINGS), display);
    // setup runs create, start and resume, so the dialog is already showing after it.
    ActivityController<ShortcutActivity> controller =
        Robolectric.buildActivity(ShortcutActivity.class, shortcut).setup();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(app.getString(R.string.interstitial_shortcut), shadowOf(dialog).getMessage());
    // OK dismisses the dialog, and the dismissal opens the settings.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertEquals(Settings.ACTION_DISPLAY_SETTINGS, started().getAction());
    // On coming back from the settings, the shortcut should be finishing.
    controller.pause().resume();
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void recreatedShortcutClosesWithoutTheDialog() {
    Bundle saved = new Bundle();
    // Marks the ad as already shown, the state a recreated shortcut would have.
    saved.putBoolean("AdShown", true);
    ActivityController<ShortcutActivity> controller =
        Robolectric.buildActivity(ShortcutActivity.class).create(saved);
    assertTrue(controller.get().isFinishing());
    // Robolectric resets the latest dialog between tests, so null here means none was shown.
    assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void wizardPagesThroughItsStepsAndItsFontItemGoesBack() throws Exception {
    shadowOf(MainScreenTest.launch()).clickMenuItem(R.id.action_font);
    WizardActivity_ wizard = open(started());
    String[] steps = app.getResources().getStringArray(R.array.wizard_steps);
    ViewPager pager = wizard.pager;
    assertEquals(steps.length, pager.getAdapter().getCount());
    // Needs at least four entries in @array/wizard_steps.
    pager.setCurrentItem(3);
    assertTrue(Screens.texts(pager).contains(steps[3]));
    // clickMenuItem returns true when the item is handled.
    assertTrue(shadowOf(wizard).clickMenuItem(R.id.action_font));
    assertEquals(0, pager.getCurrentItem());
    MainScreenTest.assertMenu(wizard, false);
  }
}
