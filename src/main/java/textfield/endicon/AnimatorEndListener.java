/*
 * Switches the end icon's visibility around animations. With mode 0 the icon is made visible when
 * an animation starts. With mode 1 it is hidden when one ends. Every other pairing of mode and
 * callback falls through to the adapter's empty default.
 */
package textfield.endicon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final int mode;
    public final ClearTextEndIconDelegate delegate;

    public AnimatorEndListener(ClearTextEndIconDelegate delegate_, int mode_) {
        super();
        mode = mode_;
        delegate = delegate_;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                // Hiding only after the end lets the fade-out play fully while the icon is still
                // shown.
                delegate.textInputLayout.setEndIconVisible(false);
                break;
            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                // Visibility comes first so the icon is on screen as it scales and fades in.
                delegate.textInputLayout.setEndIconVisible(true);
                break;
            default:
                super.onAnimationStart(animator);
        }
    }
}
