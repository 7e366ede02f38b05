/*
 * Rotation-gesture listener that hit-tests the gesture focus against the view's layers and, while
 * a layer is held, turns it by each reported angle change. The rotating flag links the callbacks:
 * it is set at the start, checked on each update and cleared at the end.
 */
package app.image;

import com.zalnonex.image.layer.LayerImageView;

import app.bitmap.RotateGestureListener;
import app.bitmap.RotateScaleDetector;

public final class RotateGestureHandler extends RotateGestureListener
{
    public final LayerImageView view;
    public final float[] point = new float[2];
    public boolean rotating;
    public float rotation;

    public RotateGestureHandler(LayerImageView view)
    {
        this.view = view;
    }

    @Override
    public final boolean shouldApplyState(RotateScaleDetector d)
    {
        point[0] = d.focusX;
        point[1] = d.focusY;
        view.getScreenToImageMatrix().mapPoints(point);
        // The focus is mapped from screen to image coordinates first, and the accumulator starts
        // at the layer's current angle.
        rotating = view.selectLayerAt(point[0], point[1], null);
        if(view.selectedLayer != null)
            rotation = ((Layer) view.selectedLayer).rotation;
        return rotating;
    }

    @Override
    public final void onStateChanged(RotateScaleDetector d)
    {
        if(!rotating || view.selectedLayer == null)
        {
            rotating = false;
            return;
        }

        // Rotate selected layer
        rotation += (float) Math.toDegrees(d.deltaAngle);
        // Java's remainder keeps the sign, so -365 gives -5 and both ends are tested; the
        // unsnapped sum stays in rotation, so continued turning leaves the snap zone.
        float angle = rotation % 360.0f;
        // Snap to upright within 3 degrees
        if(Math.abs(angle) < 3.0f || Math.abs(angle) > 357.0f) angle = 0.0f;
        ((Layer) view.selectedLayer).rotation = angle % 360.0f;
        view.invalidate();
    }

    @Override
    public final void onFinished()
    {
        rotating = false;
    }
}
