/*
 * Shows an interstitial dialog once and closes after the user leaves for the system font settings.
 * A saved AdShown flag makes a recreated instance finish at once instead of showing the dialog
 * again, and launchFontSettings arms finishOnResume so the activity finishes when it comes back to
 * the foreground.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.dorvivio.android.font.free.fifty6.R;

import com.dorvivio.android.font.free.callback.FontSettingsCallback;

import java.lang.ref.WeakReference;

public class ShortcutActivity extends Activity implements FontSettingsCallback {
	private WeakReference<Activity> activityRef;
	private boolean finishOnResume;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Weak reference to itself, used only to check that the activity still exists and is not
		// finishing before settings are started.
		activityRef = new WeakReference<>(this);
		
		if ((savedInstanceState != null) && savedInstanceState.getBoolean("AdShown", false)) {
			finish();
		} else {
			InterstitialDialog dialog = 
					new InterstitialDialog(this, 
							this.getString(R.string.interstitial_shortcut));
			dialog.show();
		}
	}
	
   protected void onSaveInstanceState(Bundle outState) {
       // Written on every save, so any recreation, such as after a rotation, ends the activity
       // rather than repeating the dialog.
       outState.putBoolean("AdShown", true);
       super.onSaveInstanceState(outState);
   }	
   
   protected void onResume() {
	   super.onResume();
	   
	   if (finishOnResume) {
		   finish();
	   }
   }

	@Override
	public void launchFontSettings() {
		// Set before the checks, so the activity finishes on its next resume even when no settings
		// screen is started.
		finishOnResume = true;
        
        if ((activityRef != null) 
               && (activityRef.get() != null) 
               && !activityRef.get().isFinishing()) {
           // try the Samsung font settings screens before the generic display settings
           try {
               Intent intent = new Intent();
               intent.setClassName("com.android.settings",
                       "com.android.settings.flipfont.FontListProgressActivity");
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               ShortcutActivity.this.startActivity(intent);
           } catch (Exception e1) {
               // An activity that is missing on this device makes startActivity throw, which moves
               // on to the next screen.
               try {
                   Intent intent = new Intent();
                   intent.setClassName("com.sec.android.easysettings",
                       "com.sec.android.easysettings.font.FontSetting");
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   ShortcutActivity.this.startActivity(intent);
               } catch (Exception e2) {
                  // Last resort with no catch: if the generic display settings cannot start
                  // either, the exception leaves this method.
                  Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  ShortcutActivity.this.startActivity(intent);
               }
           }
		}

	}
}
