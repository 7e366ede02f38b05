/*
 * Applies each animation frame's value to the delegate's end icon: mode 0 sets its alpha, and any
 * other mode sets both scale axes to the same value.
 */
package textfield.endicon;

import android.animation.ValueAnimator;

public final class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final ClearTextEndIconDelegate delegate;

    public AlphaScaleUpdateListener(ClearTextEndIconDelegate delegate_, int mode_) {
        mode = mode_;
        delegate = delegate_;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0:
                // The animator must yield Float values, as ValueAnimator.ofFloat does; any other
                // type fails this cast.
                float alpha = (Float)animator.getAnimatedValue();
                delegate.endIconView.setAlpha(alpha);
                break;
            default:
                // Example: a frame value of 0.9 gives 90% width and height.
                alpha = (Float)animator.getAnimatedValue();
                delegate.endIconView.setScaleX(alpha);
                delegate.endIconView.setScaleY(alpha);
        }
    }
}
