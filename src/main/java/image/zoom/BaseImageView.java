/*
 * Draws one drawable through an image-to-screen matrix, clipped to the padded content area, and
 * keeps that matrix fitted. fitImage keeps the zoom between the scale that shows the whole image
 * and eight times the larger per-axis fit scale, then centers each axis the image does not fill or
 * clamps it so no gap shows. The inverse matrix is rebuilt only when requested, so every change to
 * imageToScreenMatrix must be followed by invalidateMatrix. Size changes and drawables of a new
 * size refit without animation, while animated fits hand their start and target values to a
 * MatrixAnimator kept in animation.
 */
package image.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.Arrays;

public abstract class BaseImageView extends View {

    /**
     * Maps drawable pixel coordinates to view coordinates; onDraw concatenates it onto the canvas.
     */
    public final Matrix imageToScreenMatrix = new Matrix();
    /**
     * Cached inverse, valid only while inverseStale is false.
     */
    public final Matrix screenToImageMatrix = new Matrix();
    public Drawable drawable;
    public boolean fitPending;
    public boolean inverseStale;
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * MatrixAnimator stops on its next frame once this no longer refers to it, so assigning null
     * cancels the animation.
     */
    public MatrixAnimator animation;

    public BaseImageView(Context context, AttributeSet attrs) { super(context, attrs, 0); }

    /**
     * keepScale forces the whole-image scale; otherwise the current scale is kept, raised to that
     * minimum and capped at the maximum.
     */
    public final void fitImage(boolean keepScale, boolean animate) {
        fitPending = false;
        // Without a drawable, with an image of zero size or before layout, the matrix falls back
        // to identity, which also avoids dividing by zero below.
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0 || getWidth() == 0 || getHeight() == 0) { imageToScreenMatrix.reset(); invalidateMatrix(); return; }
        // Starting matrix, compared with the result to skip needless work and used as the
        // animation's start.
        float[] initialValues = new float[9];
        imageToScreenMatrix.getValues(initialValues);
        int width = getWidth() - getPaddingLeft() - getPaddingRight(), height = getHeight() - getPaddingTop() - getPaddingBottom();
        // E.g. content 1000x800 and image 500x200 give fit scales 2 and 4, so minScale is 2 and
        // maxScale is 32.
        float minScaleX = width / ((float) drawable.getIntrinsicWidth()), minScaleY = height / ((float) drawable.getIntrinsicHeight()), minScale = Math.min(minScaleX, minScaleY);
        float []matrixValues = new float[9];
        imageToScreenMatrix.getValues(matrixValues);
        // The two scale entries are averaged and written back equal below, so the result is
        // uniform.
        float scale = (matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MSCALE_Y]) / 2f;
        if (!keepScale && !(scale < minScale)) {
            float maxScale = 8 * Math.max(minScaleX, minScaleY);
            if (scale > maxScale) {
                // Capping zooms about the content center: translation moves toward the focus by 1
                // - max/scale, e.g. scale 40 with max 32 moves it 20% of the way, keeping the
                // centered image point in place.
                float focusX = width / 2f + getPaddingLeft(), focusY = height / 2f + getPaddingTop(), ratio = 1 - maxScale / scale;
                matrixValues[Matrix.MTRANS_X] = (focusX - matrixValues[Matrix.MTRANS_X]) * ratio + matrixValues[Matrix.MTRANS_X];
                matrixValues[Matrix.MTRANS_Y] = (focusY - matrixValues[Matrix.MTRANS_Y]) * ratio + matrixValues[Matrix.MTRANS_Y];
                scale = maxScale;
            }
        } else scale = minScale;
        matrixValues[Matrix.MSCALE_X] = matrixValues[Matrix.MSCALE_Y] = scale;
        float scaledWidth = drawable.getIntrinsicWidth() * scale, scaledHeight = drawable.getIntrinsicHeight() * scale;
        // An image no wider than the content is centered, e.g. width 1000 and image 500 at scale
        // 1.5 gives 750 scaled and a translation of 125 plus left padding.
        if (scale <= minScaleX) matrixValues[Matrix.MTRANS_X] = (width - scaledWidth) / 2 + getPaddingLeft();
        else {
            // A wider image is clamped so its left edge is not inside the content left and its
            // right edge not inside the content right.
            float minTranslateX = getWidth() - getPaddingRight() - scaledWidth;
            if (matrixValues[Matrix.MTRANS_X] > getPaddingLeft()) matrixValues[Matrix.MTRANS_X] = getPaddingLeft();
            else if (matrixValues[Matrix.MTRANS_X] < minTranslateX) matrixValues[Matrix.MTRANS_X] = minTranslateX;
        }
        if (scale <= minScaleY) matrixValues[Matrix.MTRANS_Y] = (height - scaledHeight) / 2 + getPaddingTop();
        else {
            final float minTranslateY = getHeight() - getPaddingBottom() - scaledHeight;
            if (matrixValues[Matrix.MTRANS_Y] > getPaddingTop()) matrixValues[Matrix.MTRANS_Y] = getPaddingTop();
            else if (matrixValues[Matrix.MTRANS_Y] < minTranslateY) matrixValues[Matrix.MTRANS_Y] = minTranslateY;
        }
        // An unchanged matrix needs only a redraw, and the inverse stays valid.
        if (Arrays.equals(initialValues, matrixValues)) invalidate(); // No need to interpolate.
        else if (animate) {
            animation = new MatrixAnimator(this, initialValues, matrixValues);
            // The start lies 40 ms ahead, matching the first post, so progress begins near zero
            // when the first frame runs.
            animation.startTime = SystemClock.elapsedRealtime() + 40L;
            postDelayed(animation, 40L);
        }
        else {
            imageToScreenMatrix.setValues(matrixValues);
            invalidateMatrix();
        }
    }

    public Drawable getDrawable() { return drawable; }
    public Matrix getImageToScreenMatrix() { return imageToScreenMatrix; }
    /**
     * Inverts only when the forward matrix changed since the last call.
     */
    public Matrix getScreenToImageMatrix() { if (inverseStale) { imageToScreenMatrix.invert(screenToImageMatrix); inverseStale = false; } return screenToImageMatrix; }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            canvas.save();
            // Clipping keeps zoomed or panned pixels out of the padding.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.concat(imageToScreenMatrix);
            // Bounds are in image coordinates, so the concatenated matrix alone places the
            // drawable on screen.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPending = true;
        fitImage(true, false); // Fit image first without animation.
        if (fitPending) fitImage(false, false); // Then refit around the current scale.
    }

    public void setDrawable(Drawable drawable) {
        // A null on either side or a change of intrinsic size refits; a same-size swap keeps the
        // current zoom and only redraws.
        final boolean needsLayout = drawable == null || this.drawable == null || drawable.getIntrinsicWidth() != this.drawable.getIntrinsicWidth() || drawable.getIntrinsicHeight() != this.drawable.getIntrinsicHeight();
        this.drawable = drawable;
        if (needsLayout) {
            fitPending = true;
            fitImage(true, false); // Fit image first without animation.
            if (fitPending) fitImage(false, false); // Then refit around the current scale.
        }
        else invalidate();
    }

    public final void invalidateMatrix() { inverseStale = true; invalidate(); } // Signal that the image/screen matrices have been modified.
}
