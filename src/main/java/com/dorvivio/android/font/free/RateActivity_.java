/*
 * Wraps RateBaseActivity so that onRate always runs its base version on the UI thread, keeping
 * AndroidAnnotations' notifier wiring but binding no views of its own.
 */
package com.dorvivio.android.font.free;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RateActivity_ extends RateBaseActivity
    implements HasViews {
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This class registers no listener and sets no layout, so helper's notifications reach only
    // listeners registered while it is current during super.onCreate.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  private void initHelper(Bundle bundle) {
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    helper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view,
      ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    helper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    helper.notifyViewChanged(this);
  }

  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onRate(final int rating) {
    // rating is final so the runnable can carry it; the base onRate runs on a later pass of the
    // main looper, not inside this call.
    handler.post(new Runnable() {
      @Override
      public void run() {
        RateActivity_.super.onRate(rating);
      }
    });
  }
}
