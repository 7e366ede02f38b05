package interstitial;

import app.ads3.InterstitialListener;

/**
 * Tells an AppBrainInterstitial about its ad: loaded makes it ready, a failure marks the error,
 * and closing dismisses it.
 */
public final class AppBrainListener implements InterstitialListener {
    public final AppBrainInterstitial interstitial;

    public AppBrainListener(AppBrainInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * Called when the ad is closed; clicked tells whether it was clicked first.
     */
    @Override
    public final void onAdClicked2(boolean clicked) {
        interstitial.dismiss();
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onAdFailed(int code) {
        interstitial.onError();
    }

    /**
     * Called when the ad has loaded.
     */
    @Override
    public final void onAdImpression() {
        interstitial.markReady();
    }

    @Override
    public final void onAdShown() {
    }
}
