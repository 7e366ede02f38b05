package ads.adapter;

import a4.o_2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import ads.nativead.h_2;
import ads.nativead.i_2;
import ads.nativead.m_2;

/**
 * Forwards each event to the o_2 in target and passes the AbstractAdViewAdapter held in source.
 * Its banner role (kind 0) is ads.adapter.BannerAdListener.
 */
public final class AdListenerAdapter extends p3.c_2 implements m_2, i_2, h_2 {
    public final Object target;
    public final Object source;

    @Override // p3.c_2
    public final void onAdClicked() {
        ((o_2) this.target).onAdClicked((AbstractAdViewAdapter) this.source);
    }

    @Override // p3.c_2
    public final void onAdClosed() {
        ((o_2) this.target).onAdClosed((AbstractAdViewAdapter) this.source);
    }

    @Override // p3.c_2
    public final void onAdFailedToLoad(p3.m_2 adLoadError) {
        ((o_2) this.target).onAdFailedToLoad((AbstractAdViewAdapter) this.source, adLoadError);
    }

    @Override // p3.c_2
    public final void onAdImpression() {
        ((o_2) this.target).onAdImpression((AbstractAdViewAdapter) this.source);
    }

    @Override // p3.c_2
    public final void onAdOpened() {
        ((o_2) this.target).onAdOpened((AbstractAdViewAdapter) this.source);
    }

    /**
     * Source holds the adapter that is passed back on each call.
     */
    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, o_2 bannerListener) {
        this.source = abstractAdViewAdapter;
        this.target = bannerListener;
    }
}
