package animation;

import android.animation.TimeInterpolator;

/**
 * The timing of one property's animation in a {@link MotionSpec}: its delay, duration and
 * interpolator, with the repeat settings copied from the animator it was read from.
 */
public final class MotionTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** Timings with the same values are equal, so {@link MotionSpec#equals} compares values. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MotionTiming)) {
            return false;
        }
        MotionTiming that = (MotionTiming) o;
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass() == that.interpolator.getClass();
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (int) (delay ^ (delay >>> 32)) + (int) (duration ^ (duration >>> 32))) + interpolator.getClass().hashCode();
    }
}
