package a4;

/**
 * Stand-in for the mobile ads SDK's mediation listener of a network's banner: what the adapter
 * (the first argument) reports.
 */
public interface i_2 {
    void onAdLoaded(Object adapter);

    void onAdFailedToLoad(Object adapter, int errorCode);

    void onAdClicked(Object adapter);
}
