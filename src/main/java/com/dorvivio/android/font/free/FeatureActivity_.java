/*
 * Binds the feature screen's views to FeatureBaseActivity's fields and click handlers through
 * AndroidAnnotations' view-change notifier, and offers an intent builder for starting the screen.
 * onCreate makes helper the current notifier, registers this activity with it and then sets the
 * layout; each setContentView overload notifies helper, which calls onViewChanged to look up the
 * views and attach the listeners.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeatureActivity_ extends FeatureBaseActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // helper has to be the current notifier while registering and during super.onCreate so those
    // registrations land on this instance; the previous notifier is restored afterwards.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Runs after registration, so the notification from setContentView reaches onViewChanged and
    // the fields get bound.
    setContentView(R.layout.activity_feature);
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

  public static FeatureIntentBuilder newIntentBuilder(Context context) {
    return new FeatureIntentBuilder(context);
  }

  public static class FeatureIntentBuilder
      extends ActivityIntentBuilder<FeatureIntentBuilder> {
    private Fragment fragment;

    public FeatureIntentBuilder(Context context) {
      super(context, FeatureActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // A set fragment receives the result; otherwise an Activity context starts for result with
      // lastOptions, and any other context, such as an application context, only starts the
      // activity, so requestCode is dropped and no result comes back.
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
    // findViewById returns null when the layout lacks an id, so these fields can stay null, and
    // each listener below is attached only when its view exists.
    content = (LinearLayout) finder.findViewById(R.id.content);
    featureText = (TextView) finder.findViewById(R.id.featureText);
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
      View view = finder.findViewById(R.id.iconText1);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onIconTextClick();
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
}
