/*
 * Tracks a running show animation on an AnimationTarget. On start it makes the view visible
 * through visibilityHelper, sets state 2 and stores the animator. On end it resets state to 0 and
 * clears the animator. The only constructor fixes hideAfter to false and endAction to null.
 */
package app.alerts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import util.EnumConverter;

import app.ads.AdAdapterWrapper;

public final class EndAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationTarget owner;
    public final boolean hideAfter;
    public final AdAdapterWrapper endAction;

    public EndAnimatorListener(AnimationTarget animationTarget) {
        this.owner = animationTarget;
        this.hideAfter = false;
        this.endAction = null;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        AnimationTarget animationTarget = this.owner;
        // State 0 marks no animation running; this listener sets 2 while running, where
        // StateAnimatorListener sets 1.
        animationTarget.state = 0;
        animationTarget.animator = null;
        AdAdapterWrapper adAdapterWrapper = this.endAction;
        if (adAdapterWrapper != null) {
            EnumConverter.convert(adAdapterWrapper.payload);
            throw null;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        AnimationTarget animationTarget = this.owner;
        // Visibility 0 is View.VISIBLE, applied before the animation frames draw.
        animationTarget.visibilityHelper.internalSetVisibility(0, this.hideAfter);
        animationTarget.state = 2;
        animationTarget.animator = animator;
    }
}
