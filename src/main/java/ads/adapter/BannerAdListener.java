package ads.adapter;

import com.appbrain.mediation.AdMobAppBrainBannerAdapter;

import mediation.FailureReason;

/**
 * Reports an AdMob banner's events to the mediation banner listener (AdListenerAdapter's banner
 * role): load, failure and click.
 */
public final class BannerAdListener extends p3.c_2 {
    public final AdMobAppBrainBannerAdapter adapter;
    public final BannerListener listener;

    public BannerAdListener(AdMobAppBrainBannerAdapter adapter, BannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        listener.onBannerClicked();
    }

    @Override
    public final void onAdFailedToLoad(p3.m_2 adLoadError) {
        // Error code 3 is reported as NO_FILL and every other code as ERROR.
        listener.onBannerFailed(adLoadError.a == 3 ? FailureReason.NO_FILL : FailureReason.ERROR);
    }

    @Override
    public final void onAdLoaded() {
        listener.onBannerLoaded();
    }
}
