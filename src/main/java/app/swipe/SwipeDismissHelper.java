/*
 * Acts as an accessibility command that dismisses a view at once by moving it one width aside and
 * making it transparent. Static helpers animate a view's margins towards new values over 200 ms
 * and send log lines to every target in LogTargets.targets. The constructor that takes a
 * SwipeDismissBehavior only sets that behavior's fade distances to 0.1 and 0.6 and its swipe
 * direction to 0. It leaves the field unset; perform works on the behavior given through the
 * Object constructor.
 */
package app.swipe;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.ads2.AnimationCallback;
import app.anim.MarginAnimation;
import app.log.LogTargets;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissSettings;

import java.util.Arrays;

public final class SwipeDismissHelper implements AccessibilityViewCommand {
    /**
     * perform() needs a SwipeDismissBehavior here. The no-argument constructor stores a ThreadLocal
     * instead.
     */
    public Object behavior;

    public SwipeDismissHelper() {
        this.behavior = new ThreadLocal();
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // When the behavior refuses, nothing moves and the command reports failure.
        if (!((SwipeDismissBehavior) this.behavior).canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        // Example, width 300: direction 0 moves +300 in left-to-right and -300 in right-to-left;
        // direction 1 does the reverse; any other value moves +300.
        int direction = SwipeDismissSettings.swipeDirection((SwipeDismissBehavior) this.behavior);
        // Move the view one width towards the side it would be swiped off.
        ViewCompat.offsetLeftAndRight(view, direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        ((SwipeDismissBehavior) this.behavior).getClass();
        return true;
    }

    public static void animateView(View view, int left, int top, int right, int bottom, AnimationCallback listener) {
        // A running animation is left alone, so repeated calls do not stack.
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            // The layout params must be MarginLayoutParams, or the cast throws.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int leftMargin = margin.leftMargin;
            int rightMargin = margin.rightMargin;
            int topMargin = margin.topMargin;
            int bottomMargin = margin.bottomMargin;
            // Targets are passed in left, right, top, bottom order, each with its start margin and
            // delta; for example, leftMargin 10 with left 40 gives a delta of 30.
            Animation anim = new MarginAnimation(view, left, right, top, bottom, leftMargin, left - leftMargin,
                                           rightMargin, right - rightMargin,
                                           topMargin, top - topMargin,
                                           bottomMargin, bottom - bottomMargin);
            anim.setDuration(200L);
            if (listener != null) {
                anim.setAnimationListener(listener);
            }
            view.startAnimation(anim);
        }
    }

    // Each of the following hands a copy of the arguments to every registered target.
    public static void broadcastInfo(Object... args) {
        // Each target gets its own copy, so a change one target makes to the array doesn't reach
        // the others.
        for (SwipeDismissHelper logger : LogTargets.targets) {
            Object[] copy = Arrays.copyOf(args, args.length);
            logger.getClass();
            logger.log(Log.INFO, copy);
        }
    }

    /**
     * Same as broadcastInfo, at debug priority.
     */
    public static void broadcastDebug(Object... args) {
        for (SwipeDismissHelper logger : LogTargets.targets) {
            Object[] copy = Arrays.copyOf(args, args.length);
            logger.getClass();
            logger.log(Log.DEBUG, copy);
        }
    }

    /**
     * Same as broadcastInfo, at warning priority.
     */
    public static void broadcastWarning(Object... args) {
        for (SwipeDismissHelper logger : LogTargets.targets) {
            Object[] copy = Arrays.copyOf(args, args.length);
            logger.getClass();
            logger.log(Log.WARN, copy);
        }
    }

    /**
     * Same as broadcastInfo, at error priority.
     */
    public static void broadcastError(Object... args) {
        for (SwipeDismissHelper logger : LogTargets.targets) {
            Object[] copy = Arrays.copyOf(args, args.length);
            logger.getClass();
            logger.log(Log.ERROR, copy);
        }
    }

    /** Writes one line of the given priority: the arguments joined by spaces. */
    public final void log(int priority, Object... args) {
        // Example: log(Log.INFO, "a", 3) writes "a 3" under the tag SwipeDismissHelper.
        Log.println(priority, "SwipeDismissHelper", TextUtils.join(" ", args));
    }

    public SwipeDismissHelper(SwipeDismissBehavior behavior) {
        behavior.getClass();
        // Fading starts after 10% of the width and ends at 60%, and swiping uses direction 0.
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(0);
    }

    public SwipeDismissHelper(Object behavior) {
        // perform casts this to SwipeDismissBehavior.
        this.behavior = behavior;
    }
}
