package androidx.activity.result;

/**
 * Interstitial pacing (kind 2): a fuse during the first day of use (a, seconds), the pause used
 * without throttling (b, seconds), and the pauses (d, seconds) by how long the app has been in use
 * (thresholds c, seconds; past the last threshold the last pause applies). The first commit holds
 * no numbers for them; these are this build's: no interstitial in the first hour, then one at
 * most every 3 minutes.
 */
public final class g_2 {
    public final int a;
    public final int b;
    public final int[] c;
    public final int[] d;

    public g_2(int kind) {
        a = 60;
        b = 180;
        c = new int[] {3600};
        d = new int[] {0, 180};
    }
}
