/*
 * Applies pinch gestures to the view's image-to-screen matrix as uniform scaling about the gesture
 * focus, then marks the cached inverse stale.
 */
package image.zoom;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final TouchImageView touchView;

    public ScaleListener(TouchImageView view) { touchView = view; }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleX = detector.getScaleFactor(), scaleY = detector.getScaleFactor(), focusX = detector.getFocusX(), focusY = detector.getFocusY();
        touchView.imageToScreenMatrix.postScale(scaleX, scaleY, focusX, focusY); // Scale image.
        touchView.invalidateMatrix();
        // Returning true makes the detector measure the next factor from this event, so each
        // factor is applied incrementally.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) { return true; }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {}
}
