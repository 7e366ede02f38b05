/*
 * Elevation animation whose target AnimatedUpdateListener picks by mode, with owner2 set to the
 * same AnimationTarget as owner.
 */
package app.alerts;

public final class SizeAnimatorListener extends AnimatedUpdateListener {
    public final int mode;
    public final AnimationTarget owner2;

    public SizeAnimatorListener(AnimationTarget animationTarget, int i) {
        super(animationTarget);
        this.mode = i;
        this.owner2 = animationTarget;
    }
}
