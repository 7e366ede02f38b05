package interstitial;

import z3.b_2;

/**
 * Tells the AdMob interstitial when its ad was dismissed.
 */
public final class AdDismissCallback extends p3.l_2 {
    public final b_2 owner;

    public AdDismissCallback(b_2 loadCallback) {
        this.owner = loadCallback;
    }

    @Override // p3.l_2
    public final void b() {
        b_2 loadCallback = this.owner;
                ((interstitial.InterstitialLoadCallback) loadCallback).owner.dismiss();
    }
}
