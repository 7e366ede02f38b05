/*
 * Draws a stroked, anti-aliased, mitered V-shaped caret in the style's border colour. The caret is
 * drawn twice: once at its constructed coordinates, and once as a copy shifted down by the bounds
 * height plus offsetY.
 */
package app.ads2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CaretDrawable extends Drawable {
    public final Path path;
    public final Path offsetPath;
    public final int offsetY;
    public final Paint paint;

    public CaretDrawable(AdStyle data, int borderWidth, int size, int middleX, int middleY, int rightX, int offsetY) {
        path = new Path();
        offsetPath = new Path();
        paint = new Paint();
        this.offsetY = offsetY;
        paint.setColor(data.borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Both arms start at -size, above the origin, and reach borderWidth past each side so the
        // stroke ends are not clipped short at the edges.
        path.moveTo(-borderWidth, -size);
        path.lineTo(middleX, middleY);
        path.lineTo(rightX + borderWidth, -size);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
        canvas.drawPath(offsetPath, paint);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float f = 0;
        // offsetPath is rebuilt from path on every bounds change. For example, a height of 40 and
        // an offsetY of -2 put the copy 38 px lower. Until the first bounds change offsetPath is
        // empty and only the original is drawn.
        path.offset(f, bounds.height() + offsetY, offsetPath);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
}
