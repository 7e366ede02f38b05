/*
 * Fits a landscape border drawable over the whole bitmap by setting only the canvas transform and
 * the drawable's bounds; nothing is drawn here.
 */
package app.greeting2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stretches a landscape border overlay over the whole image, turning it for a portrait
 * image.
 */
public final class RotatedOverlayEffect implements OverlayDrawer {

    @Override
    public final void draw(Canvas canvas, BitmapDrawable drawable, Bitmap bitmap) {
        int height;
        int width;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            canvas.translate(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            canvas.rotate(90);
            // For a 600x800 bitmap, the quarter turn about its centre maps bounds 0,0,800,600 onto
            // 0..600 by 0..800, so the overlay keeps its landscape shape.
            canvas.translate(-bitmap.getHeight() / 2f, -bitmap.getWidth() / 2f);

            height = bitmap.getHeight();
            width = bitmap.getWidth();
        } else {
            height = bitmap.getWidth();
            width = bitmap.getHeight();
        }
        drawable.setBounds(0, 0, height, width);
    }
}
