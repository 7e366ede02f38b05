/*
 * Turns touches into pan, pinch and layer edits on top of BaseImageView. Each event cancels any
 * fit animation and records the pointer centroid in screen and image space. When a single-touch
 * handler is set, it is cast to LayerImageView, whose selected layer can be moved, scaled and
 * rotated, or deleted. Events then go to the ScaleGestureDetector, whose ScaleListener zooms,
 * while centroid moves pan the matrix; an up event animates a refit.
 */
package image.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.zalnonex.image.layer.LayerImageView;

import app.greeting.IoUtil;
import app.image.Layer;

public abstract class TouchImageView extends BaseImageView {

    /**
     * Two-element x,y pairs: current and previous centroid, in screen and in image coordinates.
     */
    public final float[] imageTouch = {0, 0}, lastImageTouch = {0, 0}, lastScreenTouch = {0, 0}, screenTouch = {0, 0};
    public ScaleGestureDetector scaleDetector;
    /**
     * Pointer count of the previous event, used to tell when a finger was added or lifted.
     */
    public int lastPointerCount;
    public SingleTouchHandler singleTouchHandler;
    /**
     * Set by a one-finger down while a handler is set; cleared by a second finger or an up.
     */
    public boolean layerGrabbed;

    public TouchImageView(Context ctx, AttributeSet attrs) { super(ctx, attrs); setAllowMoving(true); }

    public final void updateScaleDetector() {
        if (scaleDetector == null) return;
        final int build = Build.VERSION.SDK_INT;
        // Quick scale and stylus scale are enabled only while no handler is set; stylus scaling
        // needs API 23.
        scaleDetector.setQuickScaleEnabled(singleTouchHandler == null);
        if (build >= 23) scaleDetector.setStylusScaleEnabled(singleTouchHandler == null);
    }

    public float getImageTouchX() { return imageTouch[0]; }
    public float getImageTouchY() { return imageTouch[1]; }
    public float getLastImageTouchX() { return lastImageTouch[0]; }
    public float getLastImageTouchY() { return lastImageTouch[1]; }
    public float getLastScreenTouchX() { return lastScreenTouch[0]; }
    public float getLastScreenTouchY() { return lastScreenTouch[1]; }
    public float getScreenTouchX() { return screenTouch[0]; }
    public float getScreenTouchY() { return screenTouch[1]; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        animation = null; // Remove currently running animation to avoid motion conflict.
        float touchX = 0, touchY = 0; // Compute centroid coordinates.
        for (int i = 0; i < event.getPointerCount(); i++) {
            touchX += event.getX(i);
            touchY += event.getY(i);
        }
        touchX /= event.getPointerCount();
        touchY /= event.getPointerCount();
        // Previous values are kept for the pan delta before the new centroid overwrites them.
        lastScreenTouch[0] = screenTouch[0];
        lastScreenTouch[1] = screenTouch[1];
        lastImageTouch[0] = imageTouch[0];
        lastImageTouch[1] = imageTouch[1];
        screenTouch[0] = touchX;
        screenTouch[1] = touchY;
        imageTouch[0] = touchX;
        imageTouch[1] = touchY;
        // Image coordinates come from the inverse matrix, which includes any pan from earlier
        // events.
        getScreenToImageMatrix().mapPoints(imageTouch);
        // Touch modes of the layer view: 0 = none, 1 = move layer, 2 = scale and rotate layer.
        if (singleTouchHandler != null) if (!layerGrabbed) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
                layerGrabbed = true;
                LayerImageView layerView = (LayerImageView) singleTouchHandler;
                Layer selected = (Layer) layerView.selectedLayer;
                PointF offset = layerView.lastPoint;
                RectF bounds = layerView.layerBounds;
                // A hit on the transform icon at the bottom-right corner of the layer bounds
                // starts mode 2.
                if (selected != null && layerView.isTouchingIcon(layerView.transformIcon, bounds.right, bounds.bottom, 4.0F * IoUtil.density)) {
                    float right = bounds.right, bottom = bounds.bottom;
                    // Offset from finger to corner, added back on each move so the corner, not the
                    // finger, drives the gesture.
                    offset.x = right - layerView.getScreenTouchX();
                    offset.y = bottom - layerView.getScreenTouchY();
                    Layer layer = (Layer) layerView.selectedLayer;
                    Matrix imageToScreen = layerView.getImageToScreenMatrix();
                    float[] pivot = (float[]) layerView.transformGesture.pivot;
                    Layer baseLayer = layer;
                    // The pivot is the layer center in image coordinates, mapped to screen; the
                    // distance and angle from it to the corner are the gesture's reference.
                    pivot[0] = baseLayer.x + layer.getHalfWidth();
                    pivot[1] = baseLayer.y + layer.getHalfHeight();
                    imageToScreen.mapPoints(pivot);
                    float dx = right - pivot[0], dy = bottom - pivot[1];
                    layerView.transformGesture.distance = (float) Math.sqrt(dy * dy + dx * dx);
                    layerView.transformGesture.angle = (float) Math.atan2(dy, dx);
                    layerView.transformGesture.rotation = baseLayer.rotation;
                    layerView.touchMode = 2;
                } else {
                    // Otherwise a touch on the close icon at the top-left corner of a deletable
                    // layer, within 3000 ms of lastTouchTime, deletes it; any other touch enters
                    // mode 1 only if selectLayerAt reports a hit.
                    Layer layer = (Layer) layerView.selectedLayer;
                    // The delete button only reacts shortly after the layer was selected.
                    if (layer != null && layer.deletable && SystemClock.elapsedRealtime() - layerView.lastTouchTime < 3000L
                            && layerView.isTouchingIcon(layerView.closeIcon, bounds.left, bounds.top, 0.0F)) {
                        layerView.image.layers.remove(layerView.selectedLayer);
                        layerView.setSelectedLayer(null);
                        layerView.touchMode = 0;
                    } else layerView.touchMode = layerView.selectLayerAt(layerView.getImageTouchX(), layerView.getImageTouchY(), offset) ? 1 : 0;
                }
                layerView.invalidate();
            }
        }
        else if (event.getPointerCount() > 1 || event.getAction() == MotionEvent.ACTION_UP) {
            // Releasing resets the mode so later moves do not edit the layer.
            layerGrabbed = false;
            LayerImageView layerView = (LayerImageView) singleTouchHandler;
            layerView.touchMode = 0;
            layerView.invalidate();
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LayerImageView layerView = (LayerImageView) singleTouchHandler;
            Layer layer = (Layer) layerView.selectedLayer;
            if (layer == null) layerView.touchMode = 0;
            else {
                int mode = layerView.touchMode;
                PointF offset = layerView.lastPoint;
                if (mode == 2) {
                    // Corner position in screen coordinates: touch plus the stored offset.
                    float x = layerView.getScreenTouchX() + offset.x, y = layerView.getScreenTouchY() + offset.y;
                    float[] pivot = (float[]) layerView.transformGesture.pivot;
                    float dx = x - pivot[0], dy = y - pivot[1];
                    float distance = (float) Math.sqrt(dy * dy + dx * dx);
                    float angle = (float) Math.atan2(dy, dx);
                    Layer baseLayer = layer;
                    float oldScale = baseLayer.scale;
                    // Scale follows the ratio of pivot distances, clamped to 0.1 to 25; e.g.
                    // reference 100, now 150, scale 1 gives 1.5.
                    layer.setScale(Math.max(0.1F, Math.min(25.0F, distance / layerView.transformGesture.distance * oldScale)));
                    // The reference is rescaled by the change actually applied, so after clamping
                    // it stays consistent: scale 20 times 1.5 caps at 25 and a reference of 100
                    // becomes 125, not 150.
                    float newDistance = layerView.transformGesture.distance * baseLayer.scale / oldScale;
                    // Unsnapped rotation accumulates in transformGesture.rotation, so snapping to
                    // 0 within 3 degrees does not stop further turning.
                    float rotation = (layerView.transformGesture.rotation += (float) Math.toDegrees(angle - layerView.transformGesture.angle)) % 360.0F;
                    baseLayer.rotation = (Math.abs(rotation) < 3.0F || Math.abs(rotation) > 357.0F ? 0.0F : rotation) % 360.0F; // Snap to upright.
                    layerView.transformGesture.distance = newDistance;
                    layerView.transformGesture.angle = angle;
                } else if (mode == 1) {
                    // Mode 1 works in image coordinates: the layer origin becomes the image touch
                    // plus lastPoint, the point passed to selectLayerAt.
                    float x = layerView.getImageTouchX() + offset.x, y = layerView.getImageTouchY() + offset.y;
                    Layer baseLayer = layer;
                    baseLayer.x = x;
                    baseLayer.y = y;
                }
            }
            layerView.invalidate();
        }
        if (scaleDetector != null) { // Send all touch events to scale detector.
            scaleDetector.onTouchEvent(event);
            // Panning runs with two or more fingers, or with one finger when no handler is set and
            // no pinch is active.
            if (((singleTouchHandler == null) && !scaleDetector.isInProgress()) || event.getPointerCount() > 1)
                if (event.getPointerCount() == lastPointerCount && event.getAction() == MotionEvent.ACTION_MOVE) { // Avoid changed centroid causing a jump.
                    // E.g. lifting one of two fingers moves the centroid from their midpoint to
                    // the remaining finger; that event is skipped and only later deltas pan.
                    imageToScreenMatrix.postTranslate(screenTouch[0] - lastScreenTouch[0], screenTouch[1] - lastScreenTouch[1]);
                    invalidateMatrix();
                }
        }
        // The fit then pulls scale and translation back into range after a pan or pinch.
        if (event.getAction() == MotionEvent.ACTION_UP) fitImage(false, true); // Animate fit.
        lastPointerCount = event.getPointerCount();
        return true;
    }

    /**
     * Without a detector neither pinch nor pan runs, since panning is inside the detector check.
     */
    public void setAllowMoving(boolean value) {
        if (value) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
            updateScaleDetector();
        } else scaleDetector = null;
    }

    /**
     * Also refreshes quick and stylus scale, which depend on whether a handler is set.
     */
    public void setSingleTouchHandler(SingleTouchHandler handler) {
        singleTouchHandler = handler;
        updateScaleDetector();
    }
}
