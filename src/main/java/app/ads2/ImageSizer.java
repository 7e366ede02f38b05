package app.ads2;

import app.greeting.IoUtil;

/**
 * Base for sizing an ad image to a target size in pixels. The style is kept with the target
 * size.
 */
public abstract class ImageSizer {
    public final AdStyle style;
    public final int width;
    public final int height;

    public ImageSizer(int width, int height, AdStyle style) {
        this.width = width;
        this.height = height;
        this.style = style;
    }

    // Largest scale at which the default size still fits; falls back to 1 when it comes out as zero.
    public final Density createDensity(int defaultWidth, int defaultHeight) {
        // Example: width 300, defaultWidth 320, density 2 gives 0.46875. Height 100 with
        // defaultHeight 50 gives 1.0, so 0.46875 wins.
        float scaleFactorX = (float) width / (defaultWidth * IoUtil.density);
        float scaleFactorY = (float) height / (defaultHeight * IoUtil.density);

        float minScaleFactor = Math.min(scaleFactorX, scaleFactorY);
        if (minScaleFactor == 0.0f) {
            minScaleFactor = 1.0f;
        }
        return new Density(minScaleFactor);
    }
}
