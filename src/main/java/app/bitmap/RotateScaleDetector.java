/*
 * Tracks a two-finger gesture and reports its midpoint and the angle between the fingers to a
 * RotateGestureHandler. A second pointer going down starts the gesture, and shouldApplyState
 * decides whether it is followed. While it is followed, each move updates focus and angle and
 * calls onStateChanged. A pointer going up or a cancel ends the gesture, with onFinished.
 */
package app.bitmap;

import android.content.Context;
import android.view.MotionEvent;

import app.image.RotateGestureHandler;

/**
 * Detects when a rotation or scale gesture is in progress.
 */
public final class RotateScaleDetector {
    /**
     * True only from a second-pointer down until a pointer up or cancel, so index 1 exists
     * whenever getX(1) or getPressure(1) is read.
     */
    public boolean inGesture;
    public final RotateGestureListener listener;
    public float prevAngle;
    public float angle = 0.0f;
    public float deltaAngle = 0.0f;
    public float prevPressure = 0.0f;
    public float pressure = 0.0f;
    public float focusX = 0.0f;
    public float focusY = 0.0f;
    public boolean scaleStarted = false;

    public RotateScaleDetector(Context context, RotateGestureHandler listener) {
        context.getApplicationContext();
        this.listener = listener;
    }

    public final void onTouchEvent(MotionEvent event) {
        int xIndex;
        int yIndex;
        int action = event.getAction();
        if (!this.inGesture) {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    float p0 = event.getPressure(0);
                    float p1 = event.getPressure(1);
                    this.pressure = p0 + p1;
                    this.pressure = 0.0f;
                    updateFocusAndAngle(event);
                    this.inGesture = true;
                    this.scaleStarted = this.listener.shouldApplyState(this);
                    return;
                default:
                    return;
            }
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (this.scaleStarted) {
                    this.prevPressure = this.pressure;
                    this.pressure = event.getPressure(0) + event.getPressure(1);
                    // Moves are applied only while combined pressure stays above 67% of the
                    // previous move's; 1.0 then 0.6 gives 0.6 and is skipped. Pressure is still
                    // updated, so the next move is compared with 0.6.
                    if (this.pressure / this.prevPressure > 0.67f) {
                        updateFocusAndAngle(event);
                        this.listener.onStateChanged(this);
                        return;
                    }
                    return;
                }
                return;
            case MotionEvent.ACTION_CANCEL:
                this.inGesture = false;
                // Unlike pointer up, cancel calls onFinished even when the listener declined the
                // gesture.
                if (this.scaleStarted) {
                    this.scaleStarted = false;
                }
                this.listener.onFinished();
                return;
            case MotionEvent.ACTION_OUTSIDE:
            default:
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
                return;
            case MotionEvent.ACTION_POINTER_UP:
                this.inGesture = false;
                if (this.scaleStarted) {
                    this.scaleStarted = false;
                    this.listener.onFinished();
                }
                // The lifted pointer's index comes from the action bits, and the focus moves to
                // the other of the first two pointers; lifting index 0 reads index 1.
                if (((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {
                    xIndex = 1;
                } else {
                    xIndex = 0;
                }
                this.focusX = event.getX(xIndex);
                if (((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {
                    yIndex = 1;
                } else {
                    yIndex = 0;
                }
                this.focusY = event.getY(yIndex);
                return;
        }
    }

    public final void updateFocusAndAngle(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        this.prevAngle = this.angle;
        // atan2 gives radians in -pi..pi for the vector from pointer 0 to pointer 1. Pointers at
        // (0,0) and (100,100) give 0.785 and a focus of (50,50), and deltaAngle is the change
        // since the previous call.
        this.angle = (float) Math.atan2(y1 - y0, x1 - x0);
        this.deltaAngle = this.angle - this.prevAngle;
        this.focusX = (x1 + x0) / 2.0f;
        this.focusY = (y1 + y0) / 2.0f;
    }
}
