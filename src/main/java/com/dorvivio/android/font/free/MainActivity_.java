/*
 * Binds the main screen's ad view, its grid of FontEntry items and two click targets to
 * MainBaseActivity through AndroidAnnotations' view-change notifier, and maps four options-menu
 * items to their open methods. onCreate registers this activity and fetches the LayoutInflater
 * before the base onCreate runs, then sets the layout so onViewChanged binds the views and calls
 * loadAds. saveState, refreshGrid and reload are posted to the main thread, while showInterstitial
 * and release run on BackgroundExecutor.
 */
package com.dorvivio.android.font.free;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.dorvivio.android.font.free.fifty6.R;
import com.dorvivio.android.font.free.fragments.FontEntry;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainBaseActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // With helper current, this registration and any made during super.onCreate go to this
    // instance; the previous notifier is restored afterwards.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    setContentView(R.layout.activity_main);
  }

  private void initHelper(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fetched before super.onCreate runs, so the base class's onCreate can already use inflater.
    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Platforms below SDK 5 have no onBackPressed dispatch of their own
    if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
      // Only the first key-down of a held back key, with repeat count 0, calls onBackPressed, and
      // the event still goes on to super.onKeyDown.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Lookups return null for ids missing from the layout, so the listeners below are attached
    // only when their views exist.
    adView = (AdView) finder.findViewById(R.id.adView);
    grid = (GridView) finder.findViewById(R.id.grid);
    {
      View view = finder.findViewById(R.id.sample);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onSampleClick();
          }
        });
      }
    }
    {
      View view = finder.findViewById(R.id.support);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onSupportClick();
          }
        });
      }
    }
    if (grid != null) {
      grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
          // The grid's adapter must hold FontEntry items or this cast throws; position is the
          // clicked cell's index in that adapter.
          onFontEntryClick((FontEntry) parent.getAdapter().getItem(position));
        }
      });
    }
    // Called last, after adView and grid are bound, so the base loadAds works with the views of
    // the current layout.
    loadAds();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    int id = item.getItemId();
    // Each of the four menu ids returns true to mark the item consumed; any other id falls back to
    // the default handling.
    if (id == R.id.action_message) {
      {
        openMessage();
        handled = true;
      }
    } else if (id == R.id.action_quiz) {
      {
        openQuiz();
        handled = true;
      }
    } else if (id == R.id.action_settings) {
      {
        openSettings();
        handled = true;
      }
    } else if (id == R.id.action_font) {
      {
        openFont();
        handled = true;
      }
    } else {
      {
        handled = super.onOptionsItemSelected(item);
      }
    }
    return handled;
  }

  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void saveState() {
    // saveState, refreshGrid and reload each post their base method here, so background work may
    // call them and the base code runs after the current message ends.
    handler.post(new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.saveState();
      }
    });
  }

  @Override
  public void refreshGrid() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.refreshGrid();
      }
    });
  }

  @Override
  public void reload() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        MainActivity_.super.reload();
      }
    });
  }

  @Override
  public void showInterstitial() {
    // showInterstitial and release run their base method on BackgroundExecutor with no delay, and
    // a throw there is handed to the default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          MainActivity_.super.showInterstitial();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void release() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          MainActivity_.super.release();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
