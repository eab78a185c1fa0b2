/*
 * Binds the message maker's views, an edit field, font and size spinners, a preview text, a
 * scrolling background and an ad view, to MessageMakerBaseActivity through AndroidAnnotations'
 * view-change notifier. Clicks, spinner selections and text changes are routed to the base
 * handlers, and setupViews runs once everything is bound. onCreate registers this activity before
 * setting the layout so the setContentView notification triggers that binding. Loaded font names
 * are handed to the base class on the main thread, saving runs on BackgroundExecutor, and an
 * intent builder starts the screen.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public final class MessageMakerActivity_ extends MessageMakerBaseActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // helper is current while this activity registers and during super.onCreate so those
    // registrations go to this instance, then the previous notifier returns.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Set after registration so onViewChanged binds the fields.
    setContentView(R.layout.activity_message_maker);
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

  public static MessageMakerIntentBuilder newIntentBuilder(Context context) {
    return new MessageMakerIntentBuilder(context);
  }

  public static class MessageMakerIntentBuilder
      extends ActivityIntentBuilder<MessageMakerIntentBuilder> {
    private Fragment fragment;

    public MessageMakerIntentBuilder(Context context) {
      super(context, MessageMakerActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
      // A set fragment gets the result; an Activity context starts for result with lastOptions;
      // any other context only starts the activity, so requestCode is dropped.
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
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Platforms below SDK 5 have no onBackPressed dispatch of their own
    if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
      // Only the first key-down of a held back key calls onBackPressed, and the event still goes
      // on to super.onKeyDown.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Lookups return null for ids missing from the layout, and a view of another type under one of
    // these ids makes its cast throw ClassCastException.
    justButton = (Button) finder.findViewById(R.id.textJust);
    editText = (EditText) finder.findViewById(R.id.editText);
    fontSpinner = (Spinner) finder.findViewById(R.id.fontSpinner);
    sizeSpinner = (Spinner) finder.findViewById(R.id.sizeSpinner);
    content = (LinearLayout) finder.findViewById(R.id.content);
    text = (TextView) finder.findViewById(R.id.text);
    background = (ScrollView) finder.findViewById(R.id.background);
    adView = (AdView) finder.findViewById(R.id.adView);
    {
      View view = finder.findViewById(R.id.textColor);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onTextColorClick();
          }
        });
      }
    }
    // justButton gets its listener through the bound field, while textColor, backgroundColor and
    // share are looked up only to attach their clicks.
    if (justButton != null) {
      justButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onTextJustClick();
        }
      });
    }
    {
      View view = finder.findViewById(R.id.backgroundColor);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onBackgroundColorClick();
          }
        });
      }
    }
    {
      View view = finder.findViewById(R.id.share);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onShareClick();
          }
        });
      }
    }
    if (sizeSpinner != null) {
      sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
          // The size spinner's adapter must hold String items for this cast; true with the picked
          // value tells the handler a choice was made, while onNothingSelected passes false and
          // null.
          onSizeSelected(true, (String) parent.getAdapter().getItem(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          onSizeSelected(false, null);
        }
      });
    }
    if (fontSpinner != null) {
      fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
          // Same contract as the size spinner: true with the picked font name, or false with null
          // when nothing is selected.
          onFontSelected(true, (String) parent.getAdapter().getItem(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          onFontSelected(false, null);
        }
      });
    }
    {
      // This is the same id as the text field, so every change to the preview text, including ones
      // made by code, calls refreshPreview.
      TextView view = (TextView) finder.findViewById(R.id.text);
      if (view != null) {
        view.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count,
              int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before,
              int count) {
            refreshPreview();
          }

          @Override
          public void afterTextChanged(Editable s) {
          }
        });
      }
    }
    {
      // Called after each change to the input's text is in place, so refreshCount sees the new
      // contents.
      TextView view = (TextView) finder.findViewById(R.id.editText);
      if (view != null) {
        view.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count,
              int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before,
              int count) {
            refreshCount();
          }

          @Override
          public void afterTextChanged(Editable s) {
          }
        });
      }
    }
    // Runs after all fields and listeners are bound, so setupViews sees bound fields, and any
    // change it makes to the watched views or spinners already reaches the handlers above.
    setupViews();
  }

  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onFontsLoaded(List<String> fontNames) {
    // The posted runnable captures fontNames and reads it later, so the base onFontsLoaded always
    // runs on the UI thread whichever thread loads the fonts.
    handler.post(new Runnable() {
      @Override
      public void run() {
        MessageMakerActivity_.super.onFontsLoaded(fontNames);
      }
    });
  }

  @Override
  public void saveMessage() {
    // Runs the base saveMessage on BackgroundExecutor with no delay, so this returns at once; a
    // throw is passed to the default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          MessageMakerActivity_.super.saveMessage();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler()
              .uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
