package com.appbrain.mediation;

import android.app.Activity;

import app.ads.callbacks.AdapterCallback;

/**
 * An ad network's interstitial as mediation uses it: asked for an ad, which it reports to the
 * callback, then told to show it, and destroyed when mediation is done with it.
 */
public interface AppBrainInterstitialAdapter {
    void requestInterstitialAd(Activity activity, String adUnitId, AdapterCallback callback);

    void showInterstitial();

    void onDestroy();
}
