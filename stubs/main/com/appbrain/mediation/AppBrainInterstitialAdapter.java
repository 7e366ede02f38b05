package com.appbrain.mediation;

import android.app.Activity;

import app.ads.callbacks.AdapterCallback;

/**
 * Stand-in for the ad SDK's interface of an ad network's interstitial adapter (the SDK is not
 * served here): the calls the mediation code makes on an adapter.
 */
public interface AppBrainInterstitialAdapter {
    void requestInterstitialAd(Activity activity, String adUnitId, AdapterCallback callback);

    void showInterstitial();

    void onDestroy();
}
