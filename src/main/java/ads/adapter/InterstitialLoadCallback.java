/*
 * Receives the result of an interstitial load and reports it to the mediation listener. On success
 * it stores the ad on the adapter, attaches a kind-0 FullScreenCallback so later show events reach
 * the same listener, and then reports onLoaded.
 */
package ads.adapter;

import app.ads.callbacks.AdapterCallback;

import com.appbrain.mediation.AdMobAppBrainInterstitialAdapter;

import mediation.FailureReason;
import mediation.MediatedInterstitial;

import p3.m_2;

import z3.a_2;
import z3.b_2;

public final class InterstitialLoadCallback extends b_2 {
    public final AdMobAppBrainInterstitialAdapter adapter;
    public final AdapterCallback listener;

    public InterstitialLoadCallback(AdMobAppBrainInterstitialAdapter adMobAppBrainInterstitialAdapter, AdapterCallback mediationListener) {
        this.adapter = adMobAppBrainInterstitialAdapter;
        this.listener = mediationListener;
    }

    @Override // z3.b_2
    public final void onAdFailedToLoad(m_2 adLoadError) {
        FailureReason failureReason = FailureReason.ERROR;
        // Error code 3 becomes NO_FILL; every other code stays ERROR.
        if (adLoadError.a == 3) {
            failureReason = FailureReason.NO_FILL;
        }
        ((MediatedInterstitial) this.listener).onLoadFailed(failureReason);
    }

    @Override // z3.b_2
    public final void onAdLoaded(Object obj) {
        a_2 interstitialAd = (a_2) obj;
        this.adapter.a = interstitialAd;
        // The callback is attached before onLoaded is reported, so the ad already forwards its
        // events if the listener shows it at once.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 0));
        ((MediatedInterstitial) this.listener).onLoaded();
    }
}
