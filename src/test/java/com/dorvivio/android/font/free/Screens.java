/*
 * Helpers shared by all screen tests. open starts an activity from the same intent the app would
 * send. idle and started drain the main looper, and started then returns the next activity that
 * was started. font and texts read what a view shows. Because started idles first, intents posted
 * by a click are in the queue before it is read.
 */
package com.dorvivio.android.font.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens screens as the app starts them, and reads what they show and start. */
final class Screens {
  private Screens() {
  }

  /** Starts the activity that an intent names, runs its background work at once, and shows it. */
  static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
    // AndroidAnnotations background tasks now run inline on the calling thread, so their results
    // are in place when open returns. The setting is global and stays for the rest of the run.
    BackgroundExecutor.setExecutor(Runnable::run);
    @SuppressWarnings("unchecked")
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    // setup runs create, start, postCreate, resume and visible in turn, as a real launch would.
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    idle();
    return activity;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next activity that was started, after all that was posted has run. */
  static Intent started() {
    idle();
    // Each call consumes one queued intent and returns null once the queue is empty.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  static String startedClass() {
    // Throws NullPointerException when nothing was started.
    return started().getComponent().getClassName();
  }

  /** The asset a text is drawn in. */
  static String font(TextView view) {
    // The shadow typeface keeps the asset path it was created from as its family name, for example
    // fonts/DejaVuSerif.ttf.
    return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
  }

  /** The texts a screen shows, one a line. */
  static String texts(View view) {
    // A view that is not visible contributes nothing, and neither do its children.
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    // Buttons and edit boxes are TextViews too, so the descent ends at them.
    if (view instanceof TextView) {
      return ((TextView) view).getText() + "\n";
    }
    StringBuilder texts = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts.toString();
  }
}
