/*
 * Overlay drawer that scales the overlay uniformly until it covers the whole background, then
 * places it by the stored anchors after mapping them through Ids.
 */
package app.greeting2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import app.module.BaseOverlayDrawer;

import app.ads3.Ids;

/** Scales the overlay so that it covers the whole image. */
public final class BorderOverlayEffect extends BaseOverlayDrawer {

  public final int xAnchor;
  public final int yAnchor;

  public BorderOverlayEffect(int xAnchor, int yAnchor) {
    this.xAnchor = xAnchor;
    this.yAnchor = yAnchor;
  }

  @Override public void draw(Canvas canvas, BitmapDrawable drawable, Bitmap background) {
    int backgroundWidth = background.getWidth();
    int backgroundHeight = background.getHeight();
    float wFactor = (float) backgroundWidth / drawable.getIntrinsicWidth();
    float hFactor = (float) backgroundHeight / drawable.getIntrinsicHeight();
    // Taking the larger factor makes the overlay cover both sides: an 800x600 background and a
    // 400x400 overlay give factors 2.0 and 1.5, so 2.0 makes the overlay 800x800 and it overhangs
    // vertically.
    float factor = Math.max(wFactor, hFactor);
    int xAnchor = Ids.anchorX(this.xAnchor);
    int yAnchor = Ids.anchorY(this.yAnchor);
    drawOverlay(canvas, drawable, background, xAnchor, yAnchor, factor);
  }
}
