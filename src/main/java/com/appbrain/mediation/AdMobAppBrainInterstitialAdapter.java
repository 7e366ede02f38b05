package com.appbrain.mediation;

import android.app.Activity;

import ads.adapter.InterstitialLoadCallback;

import app.ads.callbacks.AdapterCallback;

import interstitial.AdRequestBuilder;

/**
 * The mediation adapter for AdMob interstitials: loads the ad unit's interstitial, whose events go
 * to the mediation callback, and shows it when asked.
 */
public final class AdMobAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    public z3.a_2 a;
    public Activity activity;

    @Override
    public void requestInterstitialAd(Activity activity, String adUnitId, AdapterCallback callback) {
        this.activity = activity;
        z3.a_2.load(activity, adUnitId, new p3.g_2(new AdRequestBuilder()), new InterstitialLoadCallback(this, callback));
    }

    @Override
    public void showInterstitial() {
        a.show(activity);
    }

    @Override
    public void onDestroy() {
        a = null;
    }
}
