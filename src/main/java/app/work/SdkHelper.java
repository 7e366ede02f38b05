package app.work;

import android.graphics.Canvas;

/**
 * Canvas calls of API 21 and later.
 */
public final class SdkHelper {
    private SdkHelper() {
    }

    /** Saves an offscreen layer of the given size; restoreToCount with the result ends it. */
    public static int saveLayer(Canvas canvas, int width, int height) {
        return canvas.saveLayer(0.0F, 0.0F, (float) width, (float) height, null);
    }
}
