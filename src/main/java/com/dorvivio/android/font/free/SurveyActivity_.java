/*
 * Extends SurveyActivity to fetch a layout inflater and bind its view pager. onCreate makes this
 * instance's notifier current, registers the activity and sets inflater before the base onCreate,
 * restores the prior notifier, then sets activity_survey. Each setContentView overload calls
 * onViewChanged, which finds the pager and calls initViews. SurveyActivityBuilder builds intents
 * that start this subclass.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivio.android.font.free.fifty6.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SurveyActivity_ extends SurveyActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this notifier is current while the super class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        injectDependencies(savedInstanceState);
        // inflater is already set here, so the base onCreate may use it. The previous notifier is
        // restored afterwards.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Triggers onViewChanged, so pager is bound and initViews has run once this call returns.
        setContentView(R.layout.activity_survey);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        // Every layout change re-binds pager and reruns initViews.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static SurveyActivityBuilder surveyBuilder(Context context) {
        // Returns a builder whose intent targets SurveyActivity_ rather than the base class.
        return new SurveyActivityBuilder(context);
    }

    // older platforms do not route the back key to onBackPressed by themselves
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR the first back press, at repeat count 0, goes to onBackPressed, but held
        // repeats do not. The event then always reaches super, whose result is returned.
        if (SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Null when the layout has no pager id; initViews is called regardless, so it sees that
        // null.
        pager = ((ViewPager)finder.findViewById(R.id.pager));
        initViews();
    }

    public static class SurveyActivityBuilder
        extends ActivityIntentBuilder<SurveyActivityBuilder>
    {

        private Fragment fragment;

        public SurveyActivityBuilder(Context context) {
            super(context, SurveyActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // With no fragment and a non-Activity context the activity is only started, so the
            // request code is dropped and no result returns.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
