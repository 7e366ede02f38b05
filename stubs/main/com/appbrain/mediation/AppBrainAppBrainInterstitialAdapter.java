package com.appbrain.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.callbacks.AdapterCallback;

import mediation.FailureReason;

/**
 * Stand-in for the ad SDK's own interstitial adapter (the SDK is not served here): every request
 * reports, on the main thread, that no ad was available (no fill), so nothing is ever shown.
 */
public final class AppBrainAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    @Override
    public void requestInterstitialAd(Activity activity, String adUnitId, final AdapterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadFailed(FailureReason.NO_FILL);
            }
        });
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public void onDestroy() {
    }
}
