package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Shared interpolators used by motion specs.
 */
public abstract class MotionInterpolators {

    /**
     * A single shared instance serves every caller.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /** Used in place of accelerate-decelerate or missing interpolators. */
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN =
            new FastOutSlowInInterpolator();

    /** Used in place of decelerate interpolators. */
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN =
            new LinearOutSlowInInterpolator();

    /** Used in place of accelerate interpolators. */
    public static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN =
            new FastOutLinearInInterpolator();

    static {
        // The DecelerateInterpolator created here is not stored anywhere.
        new DecelerateInterpolator();
    }
}
