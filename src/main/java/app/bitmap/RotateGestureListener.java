/*
 * Declares three abstract callbacks, two taking a RotateScaleDetector and one taking nothing;
 * subclasses supply all of the behaviour.
 */
package app.bitmap;

/**
 * Receives a RotateScaleDetector's two-finger gesture.
 */
public abstract class RotateGestureListener {

    public abstract void onFinished();

    public abstract void onStateChanged(RotateScaleDetector rsd);

    public abstract boolean shouldApplyState(RotateScaleDetector rsd);
}
