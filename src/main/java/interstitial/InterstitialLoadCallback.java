/*
 * Routes AdMob load results into an AdMobInterstitial: failure calls onError, success stores the
 * ad, attaches a dismiss callback, then markReady.
 */
package interstitial;

public final class InterstitialLoadCallback extends z3.b_2 {
    public final AdMobInterstitial owner;

    public InterstitialLoadCallback(AdMobInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(p3.m_2 error) {
        owner.onError();
    }

    @Override
    public final void onAdLoaded(Object ad) {
        z3.a_2 admobInterstitial = (z3.a_2) ad;
        owner.ad = admobInterstitial;
        // Set before markReady, which may show the ad immediately.
        admobInterstitial.setFullScreenContentCallback(new AdDismissCallback(this));
        owner.markReady();
    }
}
