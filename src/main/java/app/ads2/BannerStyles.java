package app.ads2;

/** The server banner's renderers that show the ad's description (sorted, for binary search). */
public final class BannerStyles {
    public static final int[] needingDescription = {0, 1, 2};
}
