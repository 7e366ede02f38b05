package app.image;

import android.graphics.Bitmap;

import app.bitmap.BitmapPool;

/**
 * An offscreen bitmap from the pool (primary) and a canvas on it (secondary), as a layer
 * draws through it.
 */
public final class BitmapBuffer {
    public Object primary;
    public Object secondary;

    /**
     * When primary is already null this does nothing; both fields are cleared so a second call
     * cannot free the same bitmap twice.
     */
    public final void recycleBitmap() {
        if (((Bitmap) this.primary) != null) {
            BitmapPool.getInstance().free((Bitmap) this.primary);
            this.primary = null;
            this.secondary = null;
        }
    }
}
