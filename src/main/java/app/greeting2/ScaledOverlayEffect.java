/*
 * Overlay drawer that scales the overlay uniformly so that one of its sides matches the image's,
 * then places it at anchor positions looked up in Ids.
 */
package app.greeting2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import app.module.BaseOverlayDrawer;

import app.ads3.Ids;

/** Scales the overlay to the image's width or height, depending on the anchor. */
public final class ScaledOverlayEffect extends BaseOverlayDrawer {

  public final int anchor;

  public ScaledOverlayEffect(int anchor) {
    this.anchor = anchor;
  }

  @Override public void draw(Canvas canvas, BitmapDrawable drawable1, Bitmap bitmap) {
    int anchor = this.anchor;
    int bitmapWidth;
    int drawableWidth;
    if (anchor != 1 && anchor != 2) {
      bitmapWidth = bitmap.getHeight();
      drawableWidth = drawable1.getIntrinsicHeight();
    } else  {
      bitmapWidth = bitmap.getWidth();
      drawableWidth = drawable1.getIntrinsicWidth();
    }
    // Anchors 1 and 2 use widths and all others use heights: a 1000-wide image and a 500-wide
    // overlay give a factor of 2.0.
    float factor = (float) bitmapWidth / drawableWidth;
    drawOverlay(canvas, drawable1, bitmap, Ids.anchorXFor(anchor), Ids.anchorYFor(anchor), factor);
  }
}
