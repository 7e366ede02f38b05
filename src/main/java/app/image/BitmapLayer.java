/*
 * Draws one bitmap as a layer stretched to width by height, placed at x,y, then scaled and rotated
 * about its center, and records the screen box it covers in bounds. toProto writes width, height
 * and mapFirst beside the base layer fields and appends the bitmap to the collector's list. The
 * proto constructor reads the same fields back and takes the next bitmap from the FontChain, so
 * layers must be rebuilt in the order they were saved.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ads2.AppContext;
import app.ink.BitmapLayerProto;
import app.ink.LayerContainer;
import app.ink.LayerContainerBuilder;
import app.ink.LayerProto;

import y5.r_2;

import java.util.List;

/** A single bitmap */
public class BitmapLayer extends Layer
{
    public Bitmap bitmap;
    public float width, height;

    /**
     * When true, bounds is the box before rotation; when false, it is the box around the rotated
     * bitmap.
     */
    public boolean mapFirst;

    public BitmapLayer() {
        super("bitmap");
        paint.setFilterBitmap(true);
        width = 0;
        height = 0;
    }

    public BitmapLayer(Bitmap bitmap, String name) {
        super(name);
        paint.setFilterBitmap(true);

        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    /**
     * Filled only by onDraw and returned live by getBounds; it is emptied when there is no bitmap.
     */
    public final RectF bounds = new RectF();

    public BitmapLayer(LayerContainer layerProto, FontChain imageProto) {
        super(layerProto.layer == null ? LayerProto.defaultInstance : layerProto.layer);

        paint.setFilterBitmap(true);

        this.width = layerProto.bitmapLayer == null ? BitmapLayerProto.defaultInstance.width : layerProto.bitmapLayer.width;
        this.height = layerProto.bitmapLayer == null ? BitmapLayerProto.defaultInstance.height : layerProto.bitmapLayer.height;
        this.mapFirst = layerProto.bitmapLayer == null ? BitmapLayerProto.defaultInstance.mapFirst : layerProto.bitmapLayer.mapFirst;

        // Takes bitmaps by position: the n-th BitmapLayer built gets the n-th saved bitmap, which
        // is null if its file was missing.
        this.bitmap = imageProto.bitmaps.get(imageProto.cursor++);
    }

    @Override
    public void toProto(LayerContainerBuilder c, LayerCollector collector) {
        super.toProto(c, collector);

		r_2 b = BitmapLayerProto.newBuilder();
        b.d();
        BitmapLayerProto proto = (BitmapLayerProto) b.g;
        proto.bits |= 1;
        proto.width = width;
        b.d();
        proto = (BitmapLayerProto) b.g;
        proto.bits |= 2;
        proto.height = height;
        b.d();
        proto = (BitmapLayerProto) b.g;
        proto.bits |= 4;
        proto.mapFirst = mapFirst;

        // Register the bitmap with the collector
        Bitmap bitmap = this.bitmap;
        // The collector must not be finished yet; exportImage marks it finished only after every
        // layer's toProto has run.
        AppContext.checkState("checkDebug", !collector.finished);
        ((List) collector.bitmaps).add(bitmap);

		c.d();
        LayerContainer container = (LayerContainer) c.g;
        container.bitmapLayer = (BitmapLayerProto) b.b();
        // Bit 2 is what ImageDrawable's proto constructor tests to rebuild a BitmapLayer.
        container.bits |= 2;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final float getHalfWidth() {
        return width / 2;
    }

    @Override
    public final float getHalfHeight() {
        return height / 2;
    }

    @Override
    public final RectF getBounds() {
        return bounds;
    }

    public final Paint paint = new Paint();
    public final Matrix matrix = new Matrix();
    public final BitmapBuffer ticker = new BitmapBuffer();

    @Override
    public final void onDraw(Canvas canvas, int canvasWidth, int canvasHeight, boolean edit) {
        matrix.reset();
        if (bitmap == null) {
            bounds.setEmpty();
            return;
        }
        // Order matters: stretch pixels to width by height, move to x,y, then scale and rotate
        // about the center. Example: a 100x50 bitmap with width 200, height 100, x 10, y 20, scale
        // 1 and rotation 90 has center (110,70); with mapFirst bounds is (10,20,210,120),
        // otherwise (60,-30,160,170).
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        matrix.postTranslate(x, y);
        final float cx = x + (width / 2), cy = y + (height / 2);
        matrix.postScale(scale, scale, cx, cy);
        if (mapFirst) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(bounds);
        }
        matrix.postRotate(rotation, cx, cy);
        if (!mapFirst) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(bounds);
        }
        // alpha is 0-1; 0.5 gives 127 after truncation, and values outside the range clamp to 0 or
        // 255.
        paint.setAlpha(Math.min(Math.max(0, (int) (255 * alpha)), 255));
        ticker.recycleBitmap();
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
