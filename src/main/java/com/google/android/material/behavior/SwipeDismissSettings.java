package com.google.android.material.behavior;

/**
 * Reads a SwipeDismissBehavior's package-private settings for the app's copy of its parts
 * (app.swipe.SwipeDismissHelper), which stands outside this package.
 */
public final class SwipeDismissSettings {
    private SwipeDismissSettings() {
    }

    /** 0 start to end, 1 end to start, 2 either way. */
    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
