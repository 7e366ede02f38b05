/*
 * Yields one bitmap per call; BitmapLoader calls it twice, bounds then pixels.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;

/**
 * Decodes a bitmap.
 */
public interface BitmapDecoder {
    Bitmap decode() throws FileNotFoundException;
}
