/*
 * Binds the letter screen's views to LetterBaseActivity's fields and click handlers through
 * AndroidAnnotations' view-change notifier, and offers an intent builder for starting the screen.
 * It also reroutes two base methods: onButtonClick is posted to the main thread and onSave runs on
 * BackgroundExecutor. onCreate registers this activity with helper before setting the layout, so
 * the setContentView notification calls onViewChanged to bind the fields.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LetterActivity_ extends LetterBaseActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making helper current here sends this registration, and any made during super.onCreate, to
    // this instance before the previous notifier is restored.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Set after registration so onViewChanged runs and the fields are bound.
    setContentView(R.layout.activity_letter);
  }

  private void initHelper(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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

  public static LetterIntentBuilder newIntentBuilder(Context context) {
    return new LetterIntentBuilder(context);
  }

  public static class LetterIntentBuilder
      extends ActivityIntentBuilder<LetterIntentBuilder> {
    private Fragment fragment;

    public LetterIntentBuilder(Context context) {
      super(context, LetterActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // A set fragment gets the result; an Activity context starts for result with lastOptions;
      // any other context only starts the activity, so no result comes back.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent,
            requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Lookups return null for ids missing from the layout, so the fields may be null and each
    // click listener is attached only when its view exists.
    letterText = (TextView) finder.findViewById(R.id.letterText);
    font = (TextView) finder.findViewById(R.id.font);
    charInput = (EditText) finder.findViewById(R.id.char_int);
    indexHex = (TextView) finder.findViewById(R.id.index_hex);
    indexInt = (TextView) finder.findViewById(R.id.index_int);
    {
      View view = finder.findViewById(R.id.letterLayout);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onLetterLayoutClick();
          }
        });
      }
    }
    {
      View view = finder.findViewById(R.id.button);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onButtonClick();
          }
        });
      }
    }
    {
      View view = finder.findViewById(R.id.layout);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onLayoutClick();
          }
        });
      }
    }
  }

  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onButtonClick() {
    // Even from the UI thread, the base handler runs on a later pass of the message loop, not
    // inside this call.
    handler.post(new Runnable() {
      @Override
      public void run() {
        LetterActivity_.super.onButtonClick();
      }
    });
  }

  @Override
  public void onSave() {
    // Runs the base onSave on BackgroundExecutor's threads with no delay, so this call returns at
    // once and the base method runs off the UI thread, where Android forbids touching views.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          LetterActivity_.super.onSave();
        } catch (Throwable e) {
          // A throw from the background thread goes to the default uncaught-exception handler
          // instead of being lost in the executor.
          Thread.getDefaultUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
