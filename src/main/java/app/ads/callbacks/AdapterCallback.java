package app.ads.callbacks;

import mediation.FailureReason;

/**
 * What an ad network's interstitial adapter reports about the ad it was asked for.
 */
public interface AdapterCallback {
    void onAdClicked();

    void onAdClosed();

    void onLoadFailed(FailureReason reason);

    void onOpenFailed(FailureReason reason);

    void onLoaded();

    void onOpened();
}
