package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import ads.adapter.BannerListener;

/**
 * An ad network's banner adapter as the mediation code drives it: loadBanner answers whether a
 * load started, and the listener hears how it ended; getView is the banner to show.
 */
public interface AppBrainBannerAdapter {
    boolean loadBanner(Context context, String adUnitId, BannerListener listener);

    View getView();

    void onPause();

    void onResume();

    void onDestroy();
}
