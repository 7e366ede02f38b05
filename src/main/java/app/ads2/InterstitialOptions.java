/*
 * Holds the immutable settings for one interstitial display, built either from an AdOptions or by
 * copying another instance with new analytics text. Type, screen type and ad id come over
 * unchanged from the source, and toString renders the numeric fields through Ids name lookups.
 */
package app.ads2;

import android.util.Log;

import app.ads3.AdOptions;
import app.ads3.AdType;
import app.ads3.Ids;

import java.io.Serializable;

/**
 * Options for controlling the display of an interstitial.
 * */
public final class InterstitialOptions implements Serializable {


    /** The type of the offer-wall screen; 1 is the interstitial. */
    public static final int OFFERWALL = 2;

    public final int type;
    public final int theme;
    public final int screenType;

    public final String customAnalytics;
    public final AdType adId;

    /**
     * Copies every field except customAnalytics, which is replaced outright by the given text
     * rather than appended to.
     */
    public InterstitialOptions(InterstitialOptions source,
            String additionalCustomAnalytics) {
        this.customAnalytics = additionalCustomAnalytics;
        type = source.type;
        theme = source.theme;
        screenType = source.screenType;
        adId = source.adId;
    }

    /**
     * A non-null id without the interstitial flag is logged as a warning and to the error log, and
     * null is returned; null and interstitial ids pass through as given.
     */
    public static AdType validateAdId(AdType adId) {
        if (adId != null && !adId.interstitial) {
            String warning = "Ad id '" + adId + "' is not an interstitial id. Using no ad id "
                    + "instead.";
            AppContext.logWarning(warning);
            Log.println(Log.ERROR, "AppBrain", warning);
            adId = null;
        }
        return adId;
    }

    @Override
    public final String toString() {
        return "InterstitialOptions{" +
                "customAnalytics='" + customAnalytics + '\'' +
                ", type=" + Ids.typeToName(type) +
                ", theme=" + Ids.themeToName(theme) +
                ", screenType=" + Ids.screenTypeToName(screenType) +
                ", adId=" + adId +
                '}';
    }

    /**
     * Converter from {@link AdOptions}.
     * */
    public InterstitialOptions(AdOptions adOptions) {
        // A null argument is treated as a default AdOptions, so the fields take whatever a fresh
        // AdOptions holds.
        if (adOptions == null) {
            adOptions = new AdOptions();
        }
        this.customAnalytics = adOptions.customAnalytics;
        // The theme is always 1, whatever adOptions holds.
        this.type = adOptions.type;
        this.theme = 1;
        this.screenType = adOptions.screenType;
        this.adId = adOptions.adId;
    }

}
