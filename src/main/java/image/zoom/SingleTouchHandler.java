package image.zoom;

/**
 * A view that takes one-finger gestures of a TouchImageView for editing its layers.
 */
public interface SingleTouchHandler {
}
