package com.appbrain.mediation;

import android.app.Activity;

import app.ads.callbacks.AdapterCallback;
import app.ads2.InterstitialManager;
import app.ads2.SettingsManager;
import app.ads3.AdOptions;
import app.ads3.AdType;
import app.ads3.InterstitialBuilder;
import app.ads3.InterstitialListener;

import mediation.FailureReason;

/**
 * The SDK's own interstitial as one of mediation's networks: it preloads through an interstitial
 * builder of its own, without mediation, named by the ad unit id, and shows the SDK's interstitial
 * screen; the builder's listener hands the screen's events on to mediation's callback.
 */
public final class AppBrainAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter, InterstitialListener {
    private Activity activity;
    private AdapterCallback callback;
    private InterstitialBuilder builder;

    @Override
    public void requestInterstitialAd(Activity activity, String adUnitId, AdapterCallback callback) {
        this.activity = activity;
        this.callback = callback;
        AdOptions options = new AdOptions();
        options.adId = AdType.fromName(adUnitId);
        options.setCustomAnalytics("mediation");
        builder = new InterstitialBuilder(options);
        builder.setListener2(this);
        builder.loaded = false;
        ((InterstitialManager) builder.adLoader.get()).bindActivity(activity);
    }

    @Override
    public void showInterstitial() {
        InterstitialManager manager = (InterstitialManager) builder.adLoader.get();
        if (!manager.requestShow(activity, null, SettingsManager.getDouble("iskip", 0.0), null)) {
            callback.onOpenFailed(FailureReason.NO_FILL);
        }
    }

    @Override
    public void onDestroy() {
    }

    /** Closed. */
    @Override
    public void onAdClicked2(boolean clicked) {
        callback.onAdClosed();
    }

    /** Opened. */
    @Override
    public void onAdDismissed() {
        callback.onOpened();
    }

    @Override
    public void onAdFailed(int code) {
        callback.onLoadFailed(FailureReason.NO_FILL);
    }

    /** Ready to show. */
    @Override
    public void onAdImpression() {
        callback.onLoaded();
    }

    /** Clicked. */
    @Override
    public void onAdShown() {
        callback.onAdClicked();
    }
}
