/*
 * Extends SampleActivity to wire it to its layout and its threads. onCreate makes a per-instance
 * notifier current, registers the activity and fetches the inflater, runs the base onCreate, then
 * sets activity_sample. Each setContentView overload then calls onViewChanged, which looks up the
 * view fields, attaches click, selection and text listeners that forward to base methods, and
 * calls initViews. showFonts, updateViews and refreshViews are queued onto the main thread through
 * one shared handler, while loadInBackground hands the base loading to BackgroundExecutor.
 * SampleActivityBuilder builds intents that launch this subclass.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.dorvivio.android.font.free.fifty6.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class SampleActivity_
    extends SampleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance. It is current only around super.onCreate and is told of
     * every content view change.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread, including the background
     * task, run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this notifier is current while the super class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs while this instance's notifier is current, so the activity is registered with it,
        // and the inflater is set before the base onCreate can use it.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so this one does not stay current after
        // creation.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Set after the base onCreate and after the old notifier is back; this overload fires
        // onViewChanged, so the view fields are bound and initViews has run once it returns.
        setContentView(R.layout.activity_sample);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inflater = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * Each setContentView overload notifies the listeners after the new content exists, so view
     * fields are bound again whenever the layout is replaced.
     */
    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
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

    /**
     * The builder's intent targets SampleActivity_ rather than the base class, so a launch gets
     * the wiring in this class.
     */
    public static SampleActivityBuilder sampleBuilder(Context context) {
        return new SampleActivityBuilder(context);
    }

    // older platforms do not route the back key to onBackPressed by themselves
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below the ECLAIR API level is the back key turned into onBackPressed, and only at
        // repeat count 0, so a held key fires it once. The event still goes to super either way,
        // and that result is returned.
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
        // Each lookup yields null when the current layout has no view with that id, so every
        // listener below is attached only to views that exist.
        adView = ((AdView)finder.findViewById(R.id.adView));
        listView = ((ListView)finder.findViewById(R.id.list));
        sizeSpinner = ((Spinner)finder.findViewById(R.id.sizeSpinner));
        editText = ((EditText)finder.findViewById(R.id.editText));
        background = ((LinearLayout)finder.findViewById(R.id.background));
        View view = finder.findViewById(R.id.invert);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SampleActivity_.this.invert();
                }
            
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter's items must be Strings; any other item type makes this cast
                    // throw when a row is tapped.
                    SampleActivity_.this.onListItemClicked((String) parent.getAdapter().getItem(position));
                }
            
            });
        }
        if (sizeSpinner != null) {
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Passes false and null so the base method can tell a cleared selection from a
                    // chosen size.
                    SampleActivity_.this.onSizeSelected(false, null);
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    SampleActivity_.this.onSizeSelected(true, (String) parent.getAdapter().getItem(position));
                }
            
            });
        }
        // Looks up the editText id again, as a TextView; only onTextChanged forwards, once per
        // edit, and it passes none of its arguments.
        TextView textView = ((TextView)finder.findViewById(R.id.editText));
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SampleActivity_.this.onSampleTextChanged();
                }

                public void afterTextChanged(Editable s) {
                    
                }
            
            });
        }
        // Runs last, after every field is bound and every listener attached, and again each time
        // setContentView replaces the layout.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();
        // Each of the four known items calls its base handler and reports true; any other id is
        // left to the base class.
        if (id == R.id.action_quiz) {
            onQuizSelected();
            handled = true;
        } else if (id == R.id.action_font) {
            onFontSelected();
            handled = true;
        } else if (id == R.id.action_settings) {
            onSettingsSelected();
            handled = true;
        } else if (id == R.id.action_message) {
            onMessageSelected();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void showFonts(final List<String> fonts) {
        // Queued, not run inline: even on the UI thread the base showFonts runs on a later loop
        // pass, with the same list reference, so changes made to the list before then are seen.
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                SampleActivity_.super.showFonts(fonts);
            }
        
        });
    }

    public void updateViews() {
        // Posts the base call to the main thread, so it can be called from background threads.
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                SampleActivity_.super.updateViews();
            }
        
        });
    }

    public void refreshViews() {
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                SampleActivity_.super.refreshViews();
            }
        
        });
    }

    @Override
    public void loadInBackground() {
        // Runs the base loadInBackground on BackgroundExecutor's thread, so that code must not
        // touch views directly; the posting methods above move work back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SampleActivity_.super.loadInBackground();
                } catch (Throwable t) {
                    // Any failure is handed to the default uncaught-exception handler, so it is
                    // reported like a crash instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        
        });
    }

    public static class SampleActivityBuilder
        extends ActivityIntentBuilder<SampleActivityBuilder>
    {

        private Fragment fragment;

        public SampleActivityBuilder(Context context) {
            super(context, SampleActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes to the fragment when one is set, otherwise to an Activity context
            // along with the last options; any other context only starts the activity, so
            // requestCode is dropped and no result comes back.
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
