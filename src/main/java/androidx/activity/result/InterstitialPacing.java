package androidx.activity.result;

/**
 * Interstitial pacing (kind 2): a fuse during the first day of use, the pause used without
 * throttling, and the pauses by how long the app has been in use (past the last threshold the last
 * pause applies), all in seconds. The first commit holds no numbers for them; these are this
 * build's: no interstitial in the first hour, then one at most every 3 minutes.
 */
public final class InterstitialPacing {
    public final int fuseSeconds;
    public final int pauseSeconds;
    public final int[] thresholdSeconds;
    public final int[] pauseSecondsByAge;

    public InterstitialPacing(int kind) {
        fuseSeconds = 60;
        pauseSeconds = 180;
        thresholdSeconds = new int[] {3600};
        pauseSecondsByAge = new int[] {0, 180};
    }
}
