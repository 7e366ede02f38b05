package ads.adapter;

import mediation.FailureReason;

/**
 * What an ad network's banner adapter reports about the banner it was asked to load.
 */
public interface BannerListener {
    void onBannerLoaded();

    void onBannerFailed(FailureReason reason);

    void onBannerClicked();
}
