package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

/**
 * Reads a SwipeDismissBehavior's package-private settings and drag helper for the app's copies of
 * its parts (app.swipe.SwipeDismissHelper, SwipeDismissCallback), which stand outside this
 * package.
 */
public final class SwipeDismissSettings {
    private SwipeDismissSettings() {
    }

    /** 0 start to end, 1 end to start, 2 either way. */
    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    /** The share of the view's width a drag must reach to dismiss it. */
    public static float dragDismissThreshold(SwipeDismissBehavior<?> behavior) {
        return behavior.dragDismissThreshold;
    }

    /** The share of the view's width where fading starts. */
    public static float alphaStartSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaStartSwipeDistance;
    }

    /** The share of the view's width where the view is fully faded. */
    public static float alphaEndSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaEndSwipeDistance;
    }

    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }
}
