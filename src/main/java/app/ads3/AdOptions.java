package app.ads3;

/**
 * Options of an interstitial as the app sets them: an analytics tag, the screen type, the ad id,
 * the screen shown and the listener told about the interstitial's events.
 */
public final class AdOptions {
    public String customAnalytics;
    public int screenType;
    /** The screen shown: 1 the interstitial, InterstitialOptions.OFFERWALL the offer wall. */
    public int type = 1;
    public AdType adId;
    public InterstitialListener listener;

    public final void setCustomAnalytics(String customAnalytics) {
        this.customAnalytics = customAnalytics;
    }
}
