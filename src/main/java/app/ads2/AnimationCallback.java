package app.ads2;

import android.view.animation.Animation;

/**
 * Told of the start, repeat and end of a margin animation that
 * {@link app.swipe.SwipeDismissHelper#animateView} runs.
 */
public interface AnimationCallback extends Animation.AnimationListener {
}
