package app.ads2;

import app.greeting.CrashReportStore;

/**
 * Base for sizing an ad image to a target size in pixels. The options are kept with the target
 * size.
 */
public abstract class ImageSizer {
    public final AdStyle options;
    public final int width;
    public final int height;

    public ImageSizer(int width, int height, AdStyle options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    // Largest scale at which the default size still fits; falls back to 1 when it comes out as zero.
    public final Density computeSampleSize(int defaultWidth, int defaultHeight) {
        // Example: width 300, defaultWidth 320, density 2 gives 0.46875. Height 100 with
        // defaultHeight 50 gives 1.0, so 0.46875 wins.
        float scaleFactorX = (float) width / (defaultWidth * CrashReportStore.density);
        float scaleFactorY = (float) height / (defaultHeight * CrashReportStore.density);

        float minScaleFactor = Math.min(scaleFactorX, scaleFactorY);
        if (minScaleFactor == 0.0f) {
            minScaleFactor = 1.0f;
        }
        return new Density(minScaleFactor);
    }
}
