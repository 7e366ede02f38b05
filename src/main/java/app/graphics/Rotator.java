package app.graphics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns bitmaps by a multiple of 90 degrees.
 */
public final class Rotator {
    /** A new bitmap turned clockwise by the given degrees. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
