/*
 * Draws an SVG Picture in one of two ways. When PlatformCompat2 reports drawCompat for the canvas
 * and the API level is below 23, the picture is rendered into an offscreen ARGB_8888 bitmap, which
 * is then drawn at the bounds origin. Otherwise the picture is drawn straight into the canvas,
 * clipped to the bounds. The bitmap is kept while the bounds size is unchanged. If it is missing,
 * it is looked up in the loader's lruCache by key, width and height, and if still not found it is
 * taken from BitmapPool and put into that cache.
 */
package svg.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;

import app.bitmap.BitmapPool;

import app.greeting.PlatformCompat2;
import app.greeting.ReferenceMap;

import java.lang.ref.SoftReference;

public final class CachedPictureDrawable extends PictureDrawable {
    /**
     * Offscreen bitmap matching the last drawn bounds size, or null.
     */
    public Bitmap bitmap;
    public final SvgLoader loader;
    public final RectF bounds = new RectF();
    public final String key;

    public CachedPictureDrawable(SvgLoader svgLoader, Picture picture, String str) {
        super(picture);
        this.loader = svgLoader;
        this.key = str;
    }

    @Override // android.graphics.drawable.PictureDrawable, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Picture picture = getPicture();
        if (picture != null) {
            Rect bounds = getBounds();
            if (PlatformCompat2.getInstance().drawCompat(canvas) && Build.VERSION.SDK_INT < 23) {
                int width = bounds.width();
                int height = bounds.height();
                Bitmap bitmap = this.bitmap;
                // A size change drops the bitmap, so a new one is found or made for the new size.
                if (bitmap != null && (bitmap.getWidth() != width || this.bitmap.getHeight() != height)) {
                    this.bitmap = null;
                }
                if (this.bitmap == null) {
                    // The cache key joins key, width and height, so "a.svg" drawn at 48 by 32 uses
                    // "a.svg-48-32".
                    String str = this.key + "-" + width + "-" + height;
                    SvgLoader svgLoader = this.loader;
                    ReferenceMap referenceMap = svgLoader.lruCache.map;
                    // The map holds SoftReferences, so a cached bitmap can be collected under
                    // memory pressure.
                    SoftReference softReference = (SoftReference) referenceMap.get(str);
                    Object cached;
                    if (softReference == null) {
                        cached = null;
                    } else {
                        cached = softReference.get();
                        // Drop entries whose bitmap has been collected
                        if (cached == null) {
                            referenceMap.remove(str);
                        }
                    }
                    this.bitmap = (Bitmap) cached;
                    if (this.bitmap == null) {
                        // Reached on a cache miss or a collected entry; the new bitmap is cached
                        // for later drawables of the same key and size.
                        Bitmap bitmap2 = BitmapPool.getInstance().getBitmap(width, height, Bitmap.Config.ARGB_8888, true);
                        this.bitmap = bitmap2;
                        svgLoader.lruCache.put(str, bitmap2);
                    }
                }
                Canvas canvas2 = BitmapPool.getInstance().getCanvas(this.bitmap);
                RectF rectF = this.bounds;
                rectF.set(0.0f, 0.0f, width, height);
                // The picture is redrawn into the bitmap on every draw, scaled to fill the full
                // width and height.
                canvas2.drawPicture(picture, rectF);
                canvas.drawBitmap(this.bitmap, bounds.left, bounds.top, null);
            } else {
                // save and restore keep the clip from affecting later drawing on the caller's
                // canvas.
                canvas.save();
                canvas.clipRect(bounds);
                canvas.drawPicture(picture, bounds);
                canvas.restore();
            }
        }
    }
}
