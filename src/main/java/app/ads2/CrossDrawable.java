/*
 * Oval ShapeDrawable with an X over it: the base class draws the oval with its own paint, then two
 * diagonals are drawn with crossPaint.
 */
package app.ads2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

public final class CrossDrawable extends ShapeDrawable {
    public final Paint crossPaint;

    public CrossDrawable(OvalShape shape, Paint paint) {
        super(shape);
        crossPaint = paint;
    }

    @Override
    public void onDraw(Shape shape, Canvas canvas, Paint paint) {
        int x1, x2, y1, y2;
        super.onDraw(shape, canvas, paint);
        // The lines are inset 30% from each edge; a 100 by 100 shape gets diagonals from (30,30)
        // to (70,70) and from (30,70) to (70,30).
        x1 = (int) (shape.getWidth() * 0.3f);
        x2 = (int) shape.getWidth() - x1;
        y1 = (int) (shape.getHeight() * 0.3f);
        y2 = (int) shape.getHeight() - y1;
        canvas.drawLine(x1, y1, x2, y2, crossPaint);
        canvas.drawLine(x1, y2, x2, y1, crossPaint);
    }
}
