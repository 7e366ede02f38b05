package ads.adapter;

import a4.o_2;

import app.holder.ComponentHolder;

import com.appbrain.mediation.AdMobAppBrainBannerAdapter;
import com.google.ads.mediation.AbstractAdViewAdapter;

import mediation.FailureReason;

import ads.nativead.h_2;
import ads.nativead.i_2;
import ads.nativead.m_2;

/**
 * One listener serving two roles picked by kind. Kind 0 reports banner events to a BannerListener.
 * Kind 1 forwards each event to the o_2 in target and passes the AbstractAdViewAdapter held in
 * source.
 */
public final class AdListenerAdapter extends p3.c_2 implements m_2, i_2, h_2 {
    public final int kind;
    public final Object target;
    public final Object source;

    /**
     * Kind 0 keeps the adapter in target and the banner listener in source.
     */
    public AdListenerAdapter(AdMobAppBrainBannerAdapter adMobAppBrainBannerAdapter, BannerListener bannerListener) {
        this.kind = 0;
        this.target = adMobAppBrainBannerAdapter;
        this.source = bannerListener;
    }

    @Override // p3.c_2
    public final void onAdClicked() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                ((ComponentHolder) ((BannerListener) obj)).onBannerClicked();
                return;
            default:
                ((o_2) this.target).onAdClicked((AbstractAdViewAdapter) obj);
                return;
        }
    }

    @Override // p3.c_2
    public final void onAdClosed() {
        int i = this.kind;
        Object obj = this.source;
        // Kind 0 has no own handling for close, impression or open and defers to the superclass.
        switch (i) {
            case 1:
                ((o_2) this.target).onAdClosed((AbstractAdViewAdapter) obj);
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override // p3.c_2
    public final void onAdFailedToLoad(p3.m_2 adLoadError) {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                BannerListener bannerListener = (BannerListener) obj;
                FailureReason failureReason = FailureReason.ERROR;
                // Error code 3 is reported as NO_FILL and every other code as ERROR.
                if (adLoadError.a == 3) {
                    failureReason = FailureReason.NO_FILL;
                }
                ((ComponentHolder) bannerListener).onBannerFailed(failureReason);
                return;
            default:
                ((o_2) this.target).onAdFailedToLoad((AbstractAdViewAdapter) obj, adLoadError);
                return;
        }
    }

    @Override // p3.c_2
    public final void onAdImpression() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 1:
                ((o_2) this.target).onAdImpression((AbstractAdViewAdapter) obj);
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override // p3.c_2
    public final void onAdLoaded() {
        // Only kind 0 reacts to a load; kind 1 ignores it.
        switch (this.kind) {
            case 0:
                ((ComponentHolder) ((BannerListener) this.source)).onBannerLoaded();
                return;
            default:
                return;
        }
    }

    @Override // p3.c_2
    public final void onAdOpened() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 1:
                ((o_2) this.target).onAdOpened((AbstractAdViewAdapter) obj);
                return;
            default:
                super.onAdOpened();
                return;
        }
    }

    /**
     * Kind 1 swaps the roles of the kind 0 constructor: source holds the adapter that is passed
     * back on each call.
     */
    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, o_2 bannerListener) {
        this.kind = 1;
        this.source = abstractAdViewAdapter;
        this.target = bannerListener;
    }
}
