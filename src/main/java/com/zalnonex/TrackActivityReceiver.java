package com.zalnonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.greeting.R;

import app.greeting.AppConfig;
import core.AppContext;

import ads.mediation.AdUtils;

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

    String label = String.valueOf(intent.getStringExtra("label"));
    int minVersionCode = intent.getIntExtra("min_version", 0);

    if (AppConfig.getInstance().versionCode < minVersionCode) {
      Toast.makeText(context, R.string.please_update, Toast.LENGTH_LONG).show();
      AppContext.openStore(context, AppConfig.getInstance().packageName, "gcm-notification");
      AdUtils.logAnalyticsEvent("notification", "googleplay", label, 1L);
      return;
    }
    AdUtils.logAnalyticsEvent("notification", "open", label, 1L);

    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(startIntent);
  }
}
