/*
 * Callbacks for an interstitial being clicked, dismissed, failing with a code, recording an
 * impression and being shown.
 */
package app.ads3;

public interface InterstitialListener {
    void onAdClicked2(boolean flag);

    void onAdDismissed();

    void onAdFailed(int code);

    void onAdImpression();

    void onAdShown();
}
