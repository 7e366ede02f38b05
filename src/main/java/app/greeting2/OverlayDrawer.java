/*
 * Draws an overlay drawable onto a canvas relative to a background bitmap.
 */
package app.greeting2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public interface OverlayDrawer {

  void draw(Canvas canvas, BitmapDrawable overlay, Bitmap background);
}
