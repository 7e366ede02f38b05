/*
 * Animates a view's margins by writing new values into its layout params on every frame and then
 * asking for a new layout. Before the end, each margin is its start value plus its delta scaled by
 * the interpolated time. From time 1 on, the four target fields are written instead, so the final
 * margins are the targets even when start plus delta differs from them.
 */
package app.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view's four margins from their start values by their deltas as the animation runs, and
 * sets the target margins on its last frame. The view's layout params must be
 * MarginLayoutParams.
 */
public final class MarginAnimation extends Animation {
    public final View view;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;
    public final int leftStart;
    public final int leftDelta;
    public final int rightStart;
    public final int rightDelta;
    public final int topStart;
    public final int topDelta;
    public final int bottomStart;
    public final int bottomDelta;

    public MarginAnimation(View view, int left, int right, int top, int bottom, int leftStart, int leftDelta,
                           int rightStart, int rightDelta, int topStart, int topDelta, int bottomStart, int bottomDelta) {
        this.view = view;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.leftStart = leftStart;
        this.leftDelta = leftDelta;
        this.rightStart = rightStart;
        this.rightDelta = rightDelta;
        this.topStart = topStart;
        this.topDelta = topDelta;
        this.bottomStart = bottomStart;
        this.bottomDelta = bottomDelta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The params are read again on each frame and changed in place; the cast fails at run time
        // if the view's params are not margin params.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (interpolatedTime >= 1.0F) {
            margins.setMargins(left, top, right, bottom);
        } else {
            // Each offset is truncated toward zero: with leftStart 10 and leftDelta 25, time 0.5
            // gives 10 + (int) 12.5 = 22.
            margins.setMargins(leftStart + (int) (leftDelta * interpolatedTime), topStart + (int) (topDelta * interpolatedTime),
                    rightStart + (int) (rightDelta * interpolatedTime), bottomStart + (int) (bottomDelta * interpolatedTime));
        }
        // Changing the params object does not lay the view out again by itself, so this call is
        // what makes each frame's margins take effect.
        view.requestLayout();
    }
}
