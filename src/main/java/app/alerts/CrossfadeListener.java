/*
 * Prepares or finishes a crossfade between two views, and each instance acts at only one of the
 * two moments. When showFirst is true, onAnimationStart shows the first view and hides the second
 * at alpha 0. When it is false, onAnimationEnd hides the first view and shows the second fully
 * opaque. A cancel only defers to the superclass.
 */
package app.alerts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class CrossfadeListener extends AnimatorListenerAdapter {
    public final boolean showFirst;
    public final Object fadeOutView;
    public final Object fadeInView;

    public CrossfadeListener(boolean z, View view, View view2) {
        this.showFirst = z;
        this.fadeOutView = view;
        this.fadeInView = view2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (!this.showFirst) {
            ((View) this.fadeOutView).setVisibility(View.INVISIBLE);
            View view = (View) this.fadeInView;
            // Alpha is restored to 1 so the view is fully shown even if the animation left it
            // partly faded.
            view.setAlpha(1.0f);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (this.showFirst) {
            ((View) this.fadeOutView).setVisibility(View.VISIBLE);
            View view = (View) this.fadeInView;
            view.setAlpha(0.0f);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
