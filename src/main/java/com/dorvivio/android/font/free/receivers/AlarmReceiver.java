/*
 * Starts AlarmService for each alarm broadcast, moving the work out of the receiver.
 */
package com.dorvivio.android.font.free.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvivio.android.font.free.AlarmService;

/**
 * Receives the repeating alarm that MainBaseActivity schedules and runs AlarmService.
 */
public class AlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // The received intent isn't passed on; the service gets a new one.
    context.startService(new Intent(context, AlarmService.class));
  }
}
