package app.ads2;

/**
 * The installed-apps vector: the earliest install time of a store app (ola), the count of store
 * apps (ac), those installed in the last 7 and 30 days (ac7, ac30), and the flag counts (values:
 * matches of the hashed list, then the third-party SDK flags).
 */
public final class VectorPrefs {
    public final long ola;
    public final int ac;
    public final int ac7;
    public final int ac30;
    public final int[] values;

    public VectorPrefs(long ola, int ac, int ac7, int ac30, int[] values) {
        this.ola = ola;
        this.ac = ac;
        this.ac7 = ac7;
        this.ac30 = ac30;
        this.values = values;
    }
}
