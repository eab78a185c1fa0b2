/*
 * Extends WizardActivity to bind its view pager and handle the main menu. onCreate makes this
 * instance's notifier current, registers the activity, runs the base onCreate, restores the prior
 * notifier and sets activity_wizard. Each setContentView overload then calls onViewChanged, which
 * finds the pager and calls initViews. The options menu is inflated from menu_main, and four of
 * its items are forwarded to base handlers. WizardActivityBuilder builds intents that start this
 * subclass.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivio.android.font.free.fifty6.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WizardActivity_ extends WizardActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this notifier is current while the super class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        // Only registers the activity with the notifier made current above; no fields are injected
        // here.
        injectDependencies(savedInstanceState);
        // The notifier is current only during super.onCreate. The previous one comes back right
        // after.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Runs after the base onCreate, so pager is bound and initViews has run only once this
        // call returns.
        setContentView(R.layout.activity_wizard);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        // Each layout change re-binds pager and reruns initViews.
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

    public static WizardActivityBuilder wizardBuilder(Context context) {
        // Returns a builder whose intent targets WizardActivity_, so launches pick up this wiring.
        return new WizardActivityBuilder(context);
    }

    // older platforms do not route the back key to onBackPressed by themselves
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling applies only below ECLAIR and fires once per press; the event always
        // continues to super.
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
        // May be null if the layout lacks the id; initViews still runs.
        pager = ((ViewPager)finder.findViewById(R.id.pager));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returns the base result after adding menu_main's items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();
        // The four ids are distinct, so the order of the tests does not matter; each match reports
        // true, and any other id goes to the base class.
        if (id == R.id.action_quiz) {
            onQuizSelected();
            handled = true;
        } else if (id == R.id.action_font) {
            onFontSelected();
            handled = true;
        } else if (id == R.id.action_message) {
            onMessageSelected();
            handled = true;
        } else if (id == R.id.action_settings) {
            onSettingsSelected();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public static class WizardActivityBuilder
        extends ActivityIntentBuilder<WizardActivityBuilder>
    {

        private Fragment fragment;

        public WizardActivityBuilder(Context context) {
            super(context, WizardActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes to a fragment or an Activity context; a plain context just starts
            // the activity and ignores requestCode.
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
