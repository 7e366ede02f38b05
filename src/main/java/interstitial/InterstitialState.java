package interstitial;

public enum InterstitialState {
    /**
     * inital and after {@link Interstitial#load()} is called
     */
    LOADING,
    /**
     * after the interstitial loaded successfully
     */
    READY,
    /**
     * SHOW_WHEN_READY means show was requested during loading, and markReady then shows it.
     */
    ERROR,
    SHOW_WHEN_READY,
    SHOWN
}
