package interstitial;

/**
 * Called when an interstitial is closed, or at once when none is shown.
 */
public interface Action {
    void run();
}
