/*
 * Shows an ad screen on top of BaseActivity, with its inputs passed as intent extras. onCreate
 * makes this activity's own notifier current, registers the activity with it and reads the extras
 * into inherited fields. It then restores the previous notifier and sets the layout. Setting the
 * layout fires the notifier, so onViewChanged finds the views, attaches the click handlers and
 * calls setupViews. CustomAdActivityBuilder writes the same four extra keys that readExtras reads
 * and starts the activity.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.dorvivio.android.font.free.fifty6.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomAdActivity_
    extends com.dorvivio.android.font.free.BaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate runs; every setContentView overload fires it
     * so that views are rebound whenever the content changes.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during creation go to this activity's notifier.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        // Runs before super.onCreate so that the extras are already in fields when the base class
        // starts, and so that registration lands in helper while it is the current notifier.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations made elsewhere from going
        // to this activity.
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Calling the overridden setContentView triggers helper, which leads to onViewChanged.
        setContentView(R.layout.activity_custom);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static CustomAdActivityBuilder newBuilder(Context context) {
        return new CustomAdActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks an id; the null checks below then skip
        // wiring that view.
        adView = ((NetworkImageView) hasViews.findViewById(R.id.ad));
        imageView = ((ImageView) hasViews.findViewById(R.id.image));
        layout = ((RelativeLayout) hasViews.findViewById(R.id.layout));
        if (imageView!= null) {
            imageView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onImageClicked();
                }

            });
        }
        if (adView!= null) {
            adView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onAdClicked();
                }

            });
        }
        // The close view only needs a click handler, so it is kept in a local variable rather than
        // a field.
        final View view = hasViews.findViewById(R.id.close);
        if (view!= null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onCloseClicked();
                }

            });
        }
        // Called last, after all three view fields are assigned and their handlers attached.
        setupViews();
    }

    private void readExtras() {
        // getExtras is null when the intent carries no extras; in that case, and for any absent
        // key, the fields keep their current values.
        final Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("amazonAsin")) {
                amazonAsin = bundle.getString("amazonAsin");
            }
            if (bundle.containsKey("imageUrl")) {
                imageUrl = bundle.getString("imageUrl");
            }
            if (bundle.containsKey("packageName")) {
                packageName = bundle.getString("packageName");
            }
            if (bundle.containsKey("backgroundColor")) {
                backgroundColor = bundle.getString("backgroundColor");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading after replacing the intent overwrites only the fields whose keys the new
        // intent contains; for example, a new intent with only "imageUrl" leaves amazonAsin
        // unchanged.
        readExtras();
    }

    public static class CustomAdActivityBuilder
        extends ActivityIntentBuilder<CustomAdActivityBuilder>
    {

        public CustomAdActivityBuilder(Context context) {
            super(context, CustomAdActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A request code and result are possible only when the context is an Activity; any
            // other context starts the activity with no request code, so no result comes back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

        public CustomAdActivity_.CustomAdActivityBuilder withAmazonAsin(String amazonAsin) {
            // The key must match the one readExtras checks, or the value is silently ignored.
            return super.extra("amazonAsin", amazonAsin);
        }

        public CustomAdActivity_.CustomAdActivityBuilder withImageUrl(String imageUrl) {
            return super.extra("imageUrl", imageUrl);
        }

        public CustomAdActivity_.CustomAdActivityBuilder withPackageName(String packageName) {
            return super.extra("packageName", packageName);
        }

        public CustomAdActivity_.CustomAdActivityBuilder withBackgroundColor(String backgroundColor) {
            return super.extra("backgroundColor", backgroundColor);
        }

    }

}
