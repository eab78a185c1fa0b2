/*
 * Extends ScreenActivity to bind its seven text views. onCreate makes this instance's notifier
 * current, registers the activity, runs the base onCreate, restores the prior notifier and sets
 * activity_screen. The setContentView overloads then call onViewChanged, which looks the views up
 * and sends clicks on the upper view to onUpperClicked. ScreenActivityBuilder builds intents that
 * start this subclass.
 */
package com.dorvivio.android.font.free;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivio.android.font.free.fifty6.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class ScreenActivity_
    extends ScreenActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this notifier is current while the super class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        // Registration happens while this instance's notifier is current, so later setContentView
        // calls reach onViewChanged.
        injectDependencies(savedInstanceState);
        // The notifier is current only during super.onCreate. The previous one is restored right
        // after.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Triggers the first onViewChanged; before this call the view fields are not bound by this
        // class.
        setContentView(R.layout.activity_screen);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Re-binds the view fields after every layout change, so the fields do not point into a
        // replaced layout.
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

    public static ScreenActivityBuilder screenBuilder(Context context) {
        // Returns a builder whose intent targets ScreenActivity_, so launches get the view binding
        // above.
        return new ScreenActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A missing id yields null; only upperView is checked before use, and the other fields are
        // stored as found, possibly null.
        medText2View = ((TextView)finder.findViewById(R.id.medText2));
        numbersView = ((TextView)finder.findViewById(R.id.numbers));
        bigText2View = ((TextView)finder.findViewById(R.id.bigText2));
        lowerView = ((TextView)finder.findViewById(R.id.lower));
        medTextView = ((TextView)finder.findViewById(R.id.medText));
        bigTextView = ((TextView)finder.findViewById(R.id.bigText));
        upperView = ((TextView)finder.findViewById(R.id.upper));
        if (upperView != null) {
            upperView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    ScreenActivity_.this.onUpperClicked();
                }
            
            });
        }
    }

    public static class ScreenActivityBuilder
        extends ActivityIntentBuilder<ScreenActivityBuilder>
    {

        private Fragment fragment;

        public ScreenActivityBuilder(Context context) {
            super(context, ScreenActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Fragment first, then an Activity context with the last options; any other context
            // just starts the activity and the request code is lost.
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
