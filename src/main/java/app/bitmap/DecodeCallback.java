package app.bitmap;

import android.graphics.Bitmap;

/**
 * Callback with result of decoding a bitmap.
 */
public interface DecodeCallback {
    /**
     * loadError is non-null only when decoding threw; bitmap is then null.
     */
    void onDecoded(Bitmap bitmap, Throwable loadError);
}
