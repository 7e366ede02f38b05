/*
 * Pinch listener that scales the layer under the gesture focus, using the same screen-to-image
 * hit-test as rotation; returning false from onScaleBegin makes the detector ignore the rest of
 * the gesture.
 */
package app.image;

import android.view.ScaleGestureDetector;

import com.zalnonex.image.layer.LayerImageView;

public final class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    public final LayerImageView view;
    public final float[] focusPoint = new float[2];
    public boolean scaling;

    public ScaleGestureHandler(LayerImageView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector d)
    {
        // Test if the center of the scaling is on a layer
        focusPoint[0] = d.getFocusX();
        focusPoint[1] = d.getFocusY();
        view.getScreenToImageMatrix().mapPoints(focusPoint);
        scaling = view.selectLayerAt(focusPoint[0], focusPoint[1], null);
        return scaling;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector d)
    {
        // Scale selected layer
        if(!scaling || view.selectedLayer == null)
        {
            scaling = false;
            return false;
        }
        float scale = d.getScaleFactor();
        // Returning true makes each factor relative to the previous event; the product is clamped
        // to 0.1..25, so 20 x 1.5 = 30 becomes 25, and the layer's setScale may clamp it further.
        view.selectedLayer.setScale(Math.max(0.1f, Math.min(25.0f, ((Layer) view.selectedLayer).scale * scale)));
        view.invalidate();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector d)
    {
        scaling = false;
    }
}
