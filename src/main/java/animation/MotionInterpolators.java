package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import r0.a_2;
import r0.b_2;
import r0.c_2;

/**
 * Shared interpolators used by motion specs.
 */
public abstract class MotionInterpolators {

    /**
     * A single shared instance serves every caller.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /** Used in place of accelerate-decelerate or missing interpolators. */
    public static final b_2 FAST_OUT_SLOW_IN =
            new b_2();

    /** Used in place of accelerate interpolators. */
    public static final a_2 LINEAR_OUT_SLOW_IN =
            new a_2();

    /** Used in place of decelerate interpolators. */
    public static final c_2 FAST_OUT_LINEAR_IN =
            new c_2();

    static {
        // The DecelerateInterpolator created here is not stored anywhere.
        new DecelerateInterpolator();
    }
}
