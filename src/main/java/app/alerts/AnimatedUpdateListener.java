/*
 * Animates a card's elevation from the value it has when the first update arrives to a target
 * chosen by the SizeAnimatorListener mode. The mode maps as follows: 0 gives 0, 1 gives baseSize
 * plus sizeDeltaA, 2 gives baseSize plus sizeDeltaB, and any other value gives baseSize. The start
 * and target are captured lazily on the first update of a run. onAnimationEnd clears started, so a
 * reused listener captures them again. Because the target is read through a cast to
 * SizeAnimatorListener, this class only works as that subclass.
 */
package app.alerts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Moves the card's elevation from its current value to a target.
 */
public abstract class AnimatedUpdateListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget owner;
    /**
     * True once startValue and endValue have been captured for the current run.
     */
    public boolean started;
    public float startValue;
    public float endValue;

    public AnimatedUpdateListener(AnimationTarget animationTarget) {
        this.owner = animationTarget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The end elevation is truncated toward zero like each update value, so 6.7 becomes 6.
        float f = (int) this.endValue;
        MaterialShapeDrawable cardAnimator = this.owner.card;
        if (cardAnimator != null) {
            cardAnimator.setElevation(f);
        }
        // Resetting forces the next run to recapture its start from the card's elevation at that
        // time.
        this.started = false;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f;
        float f2;
        boolean z = this.started;
        AnimationTarget animationTarget = this.owner;
        if (!z) {
            MaterialShapeDrawable cardAnimator = animationTarget.card;
            // With no card the start is taken as 0, and updates set nothing.
            if (cardAnimator == null) {
                f2 = 0.0f;
            } else {
                f2 = cardAnimator.getElevation();
            }
            this.startValue = f2;
            int i = ((SizeAnimatorListener) this).mode;
            AnimationTarget animationTarget2 = ((SizeAnimatorListener) this).owner2;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        f = animationTarget2.baseSize;
                    } else {
                        f = animationTarget2.baseSize + animationTarget2.sizeDeltaB;
                    }
                } else {
                    f = animationTarget2.baseSize + animationTarget2.sizeDeltaA;
                }
            } else {
                f = 0.0f;
            }
            this.endValue = f;
            this.started = true;
        }
        float f3 = this.startValue;
        // Linear interpolation truncated to an int: start 2, end 8 and fraction 0.3 give 3.8,
        // which becomes 3.
        float f4 = (int) (((this.endValue - f3) * valueAnimator.getAnimatedFraction()) + f3);
        MaterialShapeDrawable cardAnimator2 = animationTarget.card;
        if (cardAnimator2 != null) {
            cardAnimator2.setElevation(f4);
        }
    }
}
