package a4;

/**
 * Stand-in for the mobile ads SDK's mediation listener of a network's ad: what the adapter (the
 * first argument) reports.
 */
public interface o_2 {
    void onAdClicked(Object adapter);

    void onAdClosed(Object adapter);

    void onAdFailedToLoad(Object adapter, p3.m_2 error);

    void onAdImpression(Object adapter);

    void onAdOpened(Object adapter);
}
