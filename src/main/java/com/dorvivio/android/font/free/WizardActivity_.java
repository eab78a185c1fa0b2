package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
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

import inject.runtime.api.SdkUtils;
import inject.runtime.api.builder.ActivityBuilder;
import inject.runtime.api.view.ActivityInjector;
import inject.runtime.api.view.InjectionTarget;
import inject.runtime.api.view.ViewFinder;

/**
 * Subclass of WizardActivity that binds the pager, calls initViews and routes menu items.
 * wizardBuilder launches this class.
 */
public final class WizardActivity_ extends WizardActivity implements ViewFinder, InjectionTarget {

    private final ActivityInjector injector = new ActivityInjector();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this injector is current while the super class is created
        ActivityInjector p = ActivityInjector.replaceCurrent(injector);
        injectDependencies(savedInstanceState);
        // The injector is current only during super.onCreate. The previous one comes back right
        // after.
        super.onCreate(savedInstanceState);
        ActivityInjector.replaceCurrent(p);
        // Setting the layout binds pager and runs initViews. Before this line pager is null.
        setContentView(R.layout.activity_wizard);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        ActivityInjector.register(this);
    }

    /**
     * Every overload binds the views again after the content changes.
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

    public static WizardActivityBuilder wizardBuilder(Context context) {
        return new WizardActivityBuilder(context);
    }

    // older platforms do not route the back key to onBackPressed by themselves
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkUtils.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // A repeat count of 0 makes a held back key call onBackPressed once. The event
                    // still goes to super.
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
        // pager is null if the layout has no such view. initViews is called regardless.
        pager = ((ViewPager)finder.findViewById(R.id.pager));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same menu resource as the sample screen, so both must handle the same item ids.
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();
        // Ids not listed fall through to super. Its result decides whether the item counts as
        // handled.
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
        extends ActivityBuilder<WizardActivityBuilder>
    {

        private Fragment fragment;

        public WizardActivityBuilder(Context context) {
            super(context, WizardActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A set fragment receives the result. Without one, an Activity context is used.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot get a result. It starts the activity plainly and
                // requestCode is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }
}
