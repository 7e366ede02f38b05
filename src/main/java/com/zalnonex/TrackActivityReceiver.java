/*
 * Opens an intent wrapped in a notification broadcast unless the installed version is older than
 * the broadcast's minimum, in which case it sends the user to the store instead; either branch
 * logs an analytics event with the broadcast's label.
 */
package com.zalnonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.AppConfig;
import core.AppContext;

import ads.mediation.EventSinks;

public class TrackActivityReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    Parcelable par = intent.getParcelableExtra(Intent.EXTRA_INTENT);
    if (par == null) {
      return;
    }
    if (!(par instanceof Intent)) {
      return;
    }
    Intent startIntent = (Intent) par;

    // String.valueOf turns a missing label into the text "null".
    String label = String.valueOf(intent.getStringExtra("label"));
    int minVersionCode = intent.getIntExtra("min_version", 0);

    // E.g. versionCode 12 with min_version 15 shows the update toast and returns without starting
    // the wrapped intent.
    if (AppConfig.get().versionCode < minVersionCode) {
      Toast.makeText(context, R.string.please_update, Toast.LENGTH_LONG).show();
      AppContext.openStore(context, AppConfig.get().packageName, "gcm-notification");
      EventSinks.logAnalyticsEvent("notification", "googleplay", label, 1L);
      return;
    }
    EventSinks.logAnalyticsEvent("notification", "open", label, 1L);

    // Needed because a receiver's context is not an activity.
    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(startIntent);
  }
}
