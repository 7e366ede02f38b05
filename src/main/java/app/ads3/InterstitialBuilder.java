/*
 * Collects settings for an interstitial into a shared AdOptions, the ad id and the listener, and
 * creates its ad loader lazily from this builder.
 */
package app.ads3;

import android.util.Log;

import app.ads2.AppContext;

import app.greeting.LazyValue;



public final class InterstitialBuilder {
    public final AdOptions config;
    /**
     * The factory receives this builder and is wrapped in a LazyValue.
     */
    public final LazyValue adLoader = new LazyValue(new InterstitialManagerFactory(this));
    public volatile boolean loaded = true;

    public InterstitialBuilder(AdOptions interstitialConfig) {
        this.config = interstitialConfig;
    }

    /**
     * A null adType is stored, which clears the id. A non-null type whose interstitial flag is
     * false is logged as an error and the old id is kept.
     */
    public final void setAdId(AdType adType) {
        if (adType != null && !adType.interstitial) {
            String message = "Cannot set non-interstitial adId " + adType + " on InterstitialBuilder. AdId was not set.";
            AppContext.logError(message);
            Log.println(Log.ERROR, "AppBrain", message);
        } else {
            this.config.adId = adType;
        }
    }

    /**
     * A second call only logs an error, and the new listener still replaces the old one.
     */
    public final void setListener2(InterstitialListener interstitialListener) {
        if (this.config.listener != null) {
            Log.println(Log.ERROR, "AppBrain", "You should only call either setListener() or setFinishOnExit() once");
        }
        this.config.listener = interstitialListener;
    }
}
