/*
 * Draws a material shape with a rectangular hole erased from it. The white paint uses DST_OUT,
 * which wipes the shape's pixels inside cutoutBounds. That leaves transparency only because
 * drawing goes into an offscreen layer: either the host view's hardware layer or a canvas layer
 * saved and restored within draw. setCutoutBounds redraws only when a coordinate actually changes.
 */
package textfield.endicon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.work.SdkHelper;

public final class CutoutDrawable extends MaterialShapeDrawable {

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, smoothing the hole's edges.
     */
    public final Paint cutoutPaint = new Paint(1);
    public final RectF cutoutBounds;
    public int saveCount;

    public CutoutDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        // A null model is replaced with a default one so the superclass always receives a shape.
        super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cutoutPaint.setColor(Color.WHITE);
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cutoutBounds = new RectF();
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable.Callback call = this.getCallback();
        if (call instanceof View) {
            View view = (View)call;
            // Layer type 2 is View.LAYER_TYPE_HARDWARE; it is set only when different, so repeated
            // draws do not reset it.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            saveCount = SdkHelper.saveLayer(canvas, canvas.getWidth(), canvas.getHeight());
        } else {
            // 31 is Canvas.ALL_SAVE_FLAG; the layer covers the whole canvas.
            saveCount = canvas.saveLayer(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), null, 31);
        }

        super.draw(canvas);
        canvas.drawRect(cutoutBounds, cutoutPaint);
        // Only the non-view paths saved a layer, so only they restore to saveCount.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(saveCount);
        }
    }

    public final void setCutoutBounds(float left, float top, float right, float bottom) {
        // Unchanged bounds skip invalidateSelf and so avoid an extra redraw.
        if (left != cutoutBounds.left || top != cutoutBounds.top || right != cutoutBounds.right || bottom != cutoutBounds.bottom) {
            cutoutBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
