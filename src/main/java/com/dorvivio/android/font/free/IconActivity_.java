/*
 * Binds the icon screen's views to IconBaseActivity's fields and six click handlers through
 * AndroidAnnotations' view-change notifier, and offers an intent builder for starting the screen.
 * onCreate makes helper the current notifier, registers this activity and sets the layout; every
 * setContentView overload then notifies helper, which calls onViewChanged to bind the fields and
 * attach listeners.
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

public final class IconActivity_ extends IconBaseActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // helper must be current while this activity registers and during super.onCreate so those
    // registrations go to this instance; the previous notifier is put back afterwards.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // The layout is set only after registration, so its notification reaches onViewChanged.
    setContentView(R.layout.activity_icon);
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

  public static IconIntentBuilder newIntentBuilder(Context context) {
    return new IconIntentBuilder(context);
  }

  public static class IconIntentBuilder
      extends ActivityIntentBuilder<IconIntentBuilder> {
    private Fragment fragment;

    public IconIntentBuilder(Context context) {
      super(context, IconActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // A set fragment gets the result; otherwise an Activity context starts for result with
      // lastOptions, and any other context only starts the activity, dropping requestCode so no
      // result returns.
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
    // Each lookup yields null when the layout lacks that id, and a view of another type under one
    // of these ids makes the cast throw ClassCastException.
    content = (LinearLayout) finder.findViewById(R.id.content);
    iconText1 = (TextView) finder.findViewById(R.id.iconText1);
    iconText2 = (TextView) finder.findViewById(R.id.iconText2);
    iconText3 = (TextView) finder.findViewById(R.id.iconText3);
    // The three icon texts and content get listeners through their bound fields, while layout and
    // button are looked up only to attach their clicks.
    if (iconText2 != null) {
      iconText2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onIconText2Click();
        }
      });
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
    if (content != null) {
      content.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onContentClick();
        }
      });
    }
    if (iconText3 != null) {
      iconText3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onIconText3Click();
        }
      });
    }
    if (iconText1 != null) {
      iconText1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onIconText1Click();
        }
      });
    }
  }
}
