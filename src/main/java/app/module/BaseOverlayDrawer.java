package app.module;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import app.greeting2.OverlayDrawer;

/**
 * An overlay drawer that scales the overlay by a factor and places it on the background by
 * gravity (app.ads3.Ids gives the anchors).
 */
public abstract class BaseOverlayDrawer implements OverlayDrawer {

    /**
     * Sets the drawable's bounds to its intrinsic size times factor, placed in the background's
     * rectangle by xAnchor | yAnchor; the caller then draws the drawable.
     */
    public final void drawOverlay(Canvas canvas, BitmapDrawable drawable, Bitmap background, int xAnchor, int yAnchor, float factor) {
        int width = Math.round(drawable.getIntrinsicWidth() * factor);
        int height = Math.round(drawable.getIntrinsicHeight() * factor);
        Rect container = new Rect(0, 0, background.getWidth(), background.getHeight());
        Rect bounds = new Rect();
        Gravity.apply(xAnchor | yAnchor, width, height, container, bounds);
        drawable.setBounds(bounds);
    }
}
