package ads.mediation;

/**
 * The settings of an ad container ("scmset"): size and margins in pixels, and the refresh delay
 * in milliseconds.
 */
public final class AdSettings {
    public final int width;
    public final int height;
    public final int marginTop;
    public final long delay;
    public final int marginBottom;

    public AdSettings(int width, int height, int marginTop, long delay, int marginBottom) {
        this.width = width;
        this.height = height;
        this.marginTop = marginTop;
        this.delay = delay;
        this.marginBottom = marginBottom;
    }
}
