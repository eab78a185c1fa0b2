package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivio.android.font.free.fifty6.R;

import inject.runtime.api.SdkUtils;
import inject.runtime.api.builder.ActivityBuilder;
import inject.runtime.api.view.ActivityInjector;
import inject.runtime.api.view.InjectionTarget;
import inject.runtime.api.view.ViewFinder;

/**
 * Subclass of SurveyActivity that sets inflater, binds the pager and calls initViews.
 * surveyBuilder launches this class.
 */
public final class SurveyActivity_ extends SurveyActivity implements ViewFinder, InjectionTarget {

    private final ActivityInjector injector = new ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is current while the super class is created
        ActivityInjector p = ActivityInjector.replaceCurrent(injector);
        injectDependencies(savedInstanceState);
        // inflater is already set here, so the base onCreate may use it. The previous injector is
        // restored afterwards.
        super.onCreate(savedInstanceState);
        ActivityInjector.replaceCurrent(p);
        // Setting the layout binds pager. pager is null before this line.
        setContentView(R.layout.activity_survey);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        ActivityInjector.register(this);
        inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    }

    /**
     * Every overload binds the views again after the content is replaced.
     */
    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static SurveyActivityBuilder surveyBuilder(Context context) {
        return new SurveyActivityBuilder(context);
    }

    // older platforms do not route the back key to onBackPressed by themselves
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkUtils.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // A held back key calls onBackPressed once. The key still reaches super.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        // pager may be null if the layout lacks it. initViews is called either way.
        pager = ((ViewPager)finder.findViewById(R.id.pager));
        initViews();
    }

    public static class SurveyActivityBuilder
        extends ActivityBuilder<SurveyActivityBuilder>
    {

        private Fragment fragment;

        public SurveyActivityBuilder(Context context) {
            super(context, SurveyActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot receive a result. It falls back to a plain start,
                // and requestCode is lost.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
