/*
 * Builds an animation spec from an animator resource. The resource is inflated, and each child
 * ObjectAnimator's property values and timing are copied into two maps keyed by property name,
 * where callers later look timings up by name. createFromAttributes resolves an attribute to a
 * resource id and hands it to createFromResource, which wraps a lone animator in a list so that
 * createFromAnimators sees only one shape of input. Equality and hashing use only the timings map,
 * so two specs with the same timings but different value holders compare equal.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.collection.SimpleArrayMap;

/**
 * A spec for an animation which is defined by a set of {@link MotionTiming}s.
 */
public final class MotionSpec {
    /**
     * Keyed by property name, so a second animator for the same property replaces the earlier
     * entry in both maps.
     */
    public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();
    public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValues = new SimpleArrayMap<>();

    /**
     * Creates a {@link MotionSpec} from the motion spec resource at the given index in the given
     * {@link TypedArray}.
     *
     * @return {@code null} if the attribute has no value or its resource id is 0.
     */
    @Nullable
    public static MotionSpec createFromAttributes(
            @NonNull Context context, @NonNull TypedArray attributes, int index) {
        // Both checks are needed because an attribute can be present yet hold no resource
        // reference, in which case getResourceId returns the fallback 0.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return MotionSpec.createFromResource(context, resourceId);
            }
        }
        return null;
    }

    /**
     * Creates a {@link MotionSpec} from the animator resource with the given {@code id}.
     */
    @Nullable
    public static MotionSpec createFromResource(@NonNull Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                return MotionSpec.createFromAnimators(
                        ((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                ArrayList<Animator> childAnimations = new ArrayList<>();
                childAnimations.add(animator);
                return MotionSpec.createFromAnimators(childAnimations);
            }
            // Reached only when inflation returns null.
            return null;
        } catch (Exception e) {
            Integer.toHexString(id);
            return null;
        }
    }

    @NonNull
    public static MotionSpec createFromAnimators(@NonNull ArrayList<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        for (int i = 0, size = animators.size(); i < size; ++i) {
            Animator animator = animators.get(i);
            // Only ObjectAnimator carries a property name, so any other child type, such as a
            // nested AnimatorSet, is rejected.
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;

            // Do a direct copy by grabbing the property values in the ObjectAnimator.
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] propertyValues = objectAnimator.getValues();
            motionSpec.propertyValues.put(propertyName, propertyValues);

            // Get the timing for this ObjectAnimator, which is a mapping between property and
            // timing characteristics.
            String property = objectAnimator.getPropertyName();
            long delay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();

            TimeInterpolator timeInterpolator;

            // Platform interpolators are swapped for the shared ones in MotionInterpolators:
            // accelerate-decelerate or none becomes fast-out-slow-in, accelerate becomes
            // fast-out-linear-in, and decelerate becomes linear-out-slow-in. Any other
            // interpolator is kept as is.
            if (interpolator instanceof AccelerateDecelerateInterpolator
                    || interpolator == null) {
                timeInterpolator = MotionInterpolators.FAST_OUT_SLOW_IN;
            } else if (interpolator instanceof AccelerateInterpolator) {
                timeInterpolator = MotionInterpolators.FAST_OUT_LINEAR_IN;
            } else if (interpolator instanceof DecelerateInterpolator) {
                timeInterpolator = MotionInterpolators.LINEAR_OUT_SLOW_IN;
            } else {
                timeInterpolator = interpolator;
            }
            MotionTiming timing = new MotionTiming(delay, duration, timeInterpolator);
            // Repeat settings are copied after construction because the constructor takes only
            // delay, duration and interpolator.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();

            motionSpec.timings.put(property, timing);
        }
        return motionSpec;
    }

    /** Returns the {@link MotionTiming} for the property with the given name. */
    @NonNull
    public MotionTiming getTiming(@NonNull String propertyName) {
        // A missing name throws rather than returning null, so callers must only ask for
        // properties that the resource animated.
        if (timings.getOrDefault(propertyName, null) == null) {
            throw new IllegalArgumentException();
        }
        return (MotionTiming) timings.getOrDefault(propertyName, null);
    }

    public MotionSpec() {
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionSpec)) {
            return false;
        }

        MotionSpec that = (MotionSpec) o;
        return timings.equals(that.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Uses the identity hash rather than hashCode, so two equal specs still print differently.
        return '\n'
                + MotionSpec.class.getName()
                + '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: "
                + timings
                + "}\n";
    }
}
