/*
 * Lets the drag helper move a view horizontally from where it was captured, fade it, and on
 * release either settle it one width away or bring it back. Capture records the pointer and the
 * starting left edge, and clamping, fading and release all measure from that startX. The owner's
 * swipeDirection limits dragging: 0 and 1 each allow one side, mirrored for right-to-left layouts,
 * and other values allow both sides. On release, the owner's drag helper settles the view and a
 * follow-up task is posted with the dismiss decision.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.i0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissSettings;

public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    /**
     * -1 means no pointer owns the drag; it is set on capture and reset on release.
     */
    public int activePointer;
    public final SwipeDismissBehavior owner;
    /**
     * The view's left edge at capture; every offset is measured from it.
     */
    public int startX;
    
    public SwipeDismissCallback(final SwipeDismissBehavior owner) {
        this.activePointer = -1;
        this.owner = owner;
    }
    
    @Override
    public final int clampViewPositionHorizontal(final View view, final int left, final int dx) {
        // Example, width 200 and startX 0: direction 0 in a left-to-right layout clamps left to
        // [0, 200], so -50 becomes 0; in right-to-left it clamps to [-200, 0]. Direction 1 swaps
        // these ranges.
        final int layoutDirection = ViewCompat.getLayoutDirection(view);
        final int swipeDirection = SwipeDismissSettings.swipeDirection(this.owner);
        final boolean isRtl = layoutDirection == 1;
        int min;
        int max;
        if (swipeDirection != 0) {
            if (swipeDirection != 1) {
                min = this.startX - view.getWidth();
                max = this.startX + view.getWidth();
            }
            else if (isRtl) {
                min = this.startX;
                max = view.getWidth() + min;
            }
            else {
                min = this.startX - view.getWidth();
                max = this.startX;
            }
        }
        else if (isRtl) {
            min = this.startX - view.getWidth();
            max = this.startX;
        }
        else {
            min = this.startX;
            max = view.getWidth() + min;
        }
        return Math.min(Math.max(min, left), max);
    }
    
    @Override
    public final int getViewHorizontalDragRange(final View view) {
        // A positive range lets the drag helper start horizontal drags on this view.
        return view.getWidth();
    }
    
    @Override
    public final boolean tryCaptureView(final View view, final int pointerId) {
        final int activePointer = this.activePointer;
        // A second pointer cannot take over while another one is dragging.
        return (activePointer == -1 || activePointer == pointerId) && this.owner.canSwipeDismissView(view);
    }
    
    @Override
    public final void onViewCaptured(final View view, final int pointerId) {
        this.activePointer = pointerId;
        this.startX = view.getLeft();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops a scrolling parent from intercepting the gesture once the drag has begun.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
    
    @Override
    public final void onViewDragStateChanged(final int state) {
        this.owner.getClass();
    }
    
    @Override
    public final int clampViewPositionVertical(final View view, final int top, final int dy) {
        // Keeps the view at its current top, so only horizontal movement occurs.
        return view.getTop();
    }
    
    /**
     * Alpha stays 1 up to startX + width*alphaStart, drops to 0 from startX + width*alphaEnd, and
     * is linear in between. With width 200, alphaStart 0.1 and alphaEnd 0.6: left 20 gives 1, 70
     * gives 0.5, and 120 gives 0.
     * Leftward drags stay opaque.
     */
    @Override
    public final void onViewPositionChanged(final View view, final int left, final int top, final int dx, final int dy) {
        final float alphaStartBase = (float)this.startX;
        final float alphaStart = view.getWidth() * SwipeDismissSettings.alphaStartSwipeDistance(this.owner) + alphaStartBase;
        final float alphaEndBase = (float)this.startX;
        final float alphaEnd = view.getWidth() * SwipeDismissSettings.alphaEndSwipeDistance(this.owner) + alphaEndBase;
        if (left <= alphaStart) {
            view.setAlpha(1.0f);
        }
        else if (left >= alphaEnd) {
            view.setAlpha(0.0f);
        }
        else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - (left - alphaStart) / (alphaEnd - alphaStart)), 1.0f));
        }
    }
    
    /**
     * Any nonzero fling decides by direction alone. Without a fling, the offset must reach
     * width*dragDismissThreshold either way; for example, width 200 with 0.5 needs 100 px. The dismiss target is one width
     * past startX on the side where the view already sits.
     */
    @Override
    public final void onViewReleased(final View view, final float velocityX, final float velocityY) {
        // Freed first, so the next touch can capture the view even while it settles.
        this.activePointer = -1;
        final int width = view.getWidth();
        boolean dismiss = false;
        int targetLeft;
        if (velocityX != 0.0f) {
            final int rtl = (ViewCompat.getLayoutDirection(view) == 1) ? 1 : 0;
            final int swipeDirection = SwipeDismissSettings.swipeDirection(this.owner);
            // A fling dismisses only when it points in an allowed swipe direction.
            boolean swipeAllowed;
            // Direction 2 lets any fling dismiss. Direction 0 needs velocity towards the end side,
            // which is right in left-to-right layouts and left in right-to-left ones. Direction 1
            // needs the opposite, and any other value lets no fling dismiss.
            if (swipeDirection == 2) {
                swipeAllowed = true;
            }
            else if (swipeDirection == 0) {
                if (rtl != 0) {
                    swipeAllowed = velocityX < 0.0f;
                }
                else {
                    swipeAllowed = velocityX > 0.0f;
                }
            }
            else if (swipeDirection == 1) {
                if (rtl != 0) {
                    swipeAllowed = velocityX > 0.0f;
                }
                else {
                    swipeAllowed = velocityX < 0.0f;
                }
            }
            else {
                swipeAllowed = false;
            }
            if (swipeAllowed) {
                dismiss = true;
            }
            if (dismiss) {
                // Example: startX 0, width 200, left -30 gives a target of -200.
                if (view.getLeft() < this.startX) {
                    targetLeft = this.startX - width;
                }
                else {
                    targetLeft = this.startX + width;
                }
            }
            else {
                // A fling against the allowed direction sends the view back to startX, however far
                // it was dragged.
                targetLeft = this.startX;
            }
        }
        else {
            // This test ignores swipeDirection; clamping has already kept the offset on the
            // allowed side.
            final int offset = view.getLeft() - this.startX;
            // The threshold is rounded: width 151 with 0.5 gives 75.5, which rounds to 76.
            if (Math.abs(offset) >= Math.round(view.getWidth() * SwipeDismissSettings.dragDismissThreshold(this.owner))) {
                dismiss = true;
            }
            else {
                dismiss = false;
            }
            if (dismiss) {
                if (view.getLeft() < this.startX) {
                    targetLeft = this.startX - width;
                }
                else {
                    targetLeft = this.startX + width;
                }
            }
            else {
                targetLeft = this.startX;
            }
        }
        // The follow-up is posted only when the drag helper starts settling the view.
        if (SwipeDismissSettings.viewDragHelper(this.owner).settleCapturedViewAt(targetLeft, view.getTop())) {
            ViewCompat.postOnAnimation(view, new i0_2(this.owner, view, dismiss, 4));
        }
    }
}
