package app.ads2;

import android.view.animation.Animation;

/** Once an alert's slider has slid in, later sliders show at once. */
public final class SlideAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AlertUi.animateIn = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
