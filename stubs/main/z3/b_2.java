package z3;

/**
 * Stand-in for the mobile ads SDK's interstitial load callback.
 */
public abstract class b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(p3.m_2 error) {
    }
}
