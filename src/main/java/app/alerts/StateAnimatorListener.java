/*
 * Tracks a running hide animation on an AnimationTarget. On start it makes the view visible, sets
 * state 1, stores the animator and clears cancelled. On end it resets state to 0 and clears the
 * animator. Unless the run was cancelled, it then sets visibility 8 (GONE) when hideAfter is true
 * and 4 (INVISIBLE) otherwise. The only constructor fixes hideAfter to false, so the end applies
 * 4.
 */
package app.alerts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import util.EnumConverter;

import app.ads.AdAdapterWrapper;

public final class StateAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final AnimationTarget owner;
    public final boolean hideAfter;
    public final AdAdapterWrapper endAction;

    public StateAnimatorListener(AnimationTarget animationTarget) {
        this.owner = animationTarget;
        this.hideAfter = false;
        this.endAction = null;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel too, so this flag is how the end handler
        // knows to skip hiding.
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        AnimationTarget animationTarget = this.owner;
        animationTarget.state = 0;
        animationTarget.animator = null;
        // State and animator are cleared even on cancel, and only the visibility change is
        // skipped.
        if (!this.cancelled) {
            animationTarget.visibilityHelper.internalSetVisibility(this.hideAfter ? 8 : 4, this.hideAfter);
            AdAdapterWrapper adAdapterWrapper = this.endAction;
            if (adAdapterWrapper != null) {
                EnumConverter.convert(adAdapterWrapper.payload);
                throw null;
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        AnimationTarget animationTarget = this.owner;
        animationTarget.visibilityHelper.internalSetVisibility(0, this.hideAfter);
        animationTarget.state = 1;
        animationTarget.animator = animator;
        // Cleared on each start so a reused listener does not carry over a previous cancel.
        this.cancelled = false;
    }
}
