/*
 * Drives a stepwise smooth scroll of a RecyclerView towards targetPosition. Each stepAnimation
 * call receives the distance just scrolled. While the target view is not laid out, it spends a
 * remaining-distance budget, and once that runs out it asks the layout manager for a direction and
 * schedules a longer linear scroll. Once targetView is set and matches the position, onTargetFound
 * computes a final decelerating move into view. All moves go through the shared Action, and stop
 * resets the state and detaches from the layout manager.
 */
package app.scroll;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothScroller {
    // Reused for every step instead of creating a new instance each time.
    public final Action action;
    public final DisplayMetrics displayMetrics;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    // Whether millisPerPixel has been computed yet
    public boolean calculatedSpeed = false;
    /**
     * NO_POSITION means there is no target, and stepAnimation then calls stop.
     */
    public int targetPosition = RecyclerView.NO_POSITION;
    public RecyclerView recyclerView;
    public View targetView;
    // Set while the scroller is active
    public boolean pendingStart;
    // Set while the first step still has to move towards the target position
    public boolean running;
    public LayoutManager layoutManager;
    /**
     * Pixels still to scroll before the direction is requested again; each step subtracts what was
     * just scrolled.
     */
    public int dxRemaining = 0;
    public int dyRemaining = 0;
    public float millisPerPixel;
    /**
     * Unit direction set in stepAnimation; onTargetFound uses the signs of its components to pick
     * the snap preference.
     */
    public PointF targetVector;

    /**
     * Returns how far the view must move to fit the box: -1 aligns starts, 1 aligns ends, and 0
     * moves only as much as needed to bring the view fully into view, returning 0 if it already
     * is. Example with a view at 50..150 and a box at 0..100: -1 gives -50, 1 gives -50, and 0
     * gives the end difference, -50. A view at -30..70 with 0 gives 30. Any other preference
     * throws.
     */
    public static int computeSnapDelta(int viewStart, int viewEnd, int boxStart,
                                       int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case -1:
                return boxStart - viewStart;
            case 0:
                final int startDiff = boxStart - viewStart;
                if (startDiff > 0) {
                    return startDiff;
                }
                final int endDiff = boxEnd - viewEnd;
                if (endDiff < 0) {
                    return endDiff;
                }
                return 0;
            case 1:
                return boxEnd - viewEnd;
        }
        throw new IllegalArgumentException("snap preference should be one of the"
                + " constants defined in SmoothScroller, starting with SNAP_");
    }

    public SmoothScroller(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        action = new Action();
    }

    /**
     * Gives 25 ms for every densityDpi pixels; at 160 dpi that is 0.15625 ms per pixel.
     */
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25.0f / displayMetrics.densityDpi;
    }

    // Moves the target view into the visible area, decelerating towards the end.
    public void onTargetFound(View targetView, State state,
                              Action action) {
        final PointF targetVector = this.targetVector;
        int dx;
        // A positive direction component selects preference 1 (align ends), a negative one selects
        // -1 (align starts), and a zero or missing one selects 0 (just make visible).
        if (targetVector == null || targetVector.x == 0) {
            dx = 0;
        } else {
            dx = targetVector.x > 0 ? 1 : -1;
        }
        int dy;
        final PointF targetVector2 = this.targetVector;
        if (targetVector2 == null || targetVector2.y == 0) {
            dy = 0;
        } else {
            dy = targetVector2.y > 0 ? 1 : -1;
        }
        final LayoutManager layoutManager = this.layoutManager;
        final int dx2;
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            final LayoutParams layoutParams =
                    (LayoutParams) targetView.getLayoutParams();

            // The view's extent includes its decoration insets and margins; the box is the layout
            // manager's size minus padding.
            dx2 = computeSnapDelta(
                    targetView.getLeft() - ((LayoutParams) targetView.getLayoutParams()).decorInsets.left - layoutParams.leftMargin,
                    targetView.getRight() + ((LayoutParams) targetView.getLayoutParams()).decorInsets.right + layoutParams.rightMargin,
                    layoutManager.getPaddingLeft(),
                    layoutManager.width - layoutManager.getPaddingRight(), dx);
        } else {
            dx2 = 0;
        }
        final int dy2;
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            final LayoutParams layoutParams =
                    (LayoutParams) targetView.getLayoutParams();

            dy2 = computeSnapDelta(
                    targetView.getTop() - ((LayoutParams) targetView.getLayoutParams()).decorInsets.top - layoutParams.topMargin,
                    targetView.getBottom() + ((LayoutParams) targetView.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin,
                    layoutManager.getPaddingTop(),
                    layoutManager.height - layoutManager.getPaddingBottom(), dy);
        } else {
            dy2 = 0;
        }
        // The duration is the time for the straight-line distance divided by 0.3356, about three
        // times longer. Example at 160 dpi: 300 px takes ceil(46.875) = 47 ms, then ceil(47 /
        // 0.3356) = 141 ms.
        final double distanceTime = calculateTimeForDistance(
                (int) Math.sqrt(dx2 * dx2 + dy2 * dy2));
        final int time = (int) Math.ceil(distanceTime / 0.3356);
        if (time > 0) {
            // The action scrolls opposite to the snap delta, because moving the content by -d
            // moves the view by d. A zero duration leaves the action untouched.
            action.dx = -dx2;
            action.dy = -dy2;
            action.duration = time;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }

    public final int calculateTimeForDistance(int dx) {
        final float absDx = Math.abs(dx);
        // millisPerPixel is computed once on first use and then cached; results round up, so any
        // nonzero distance takes at least 1 ms.
        if (!calculatedSpeed) {
            millisPerPixel = calculateSpeedPerPixel(displayMetrics);
            calculatedSpeed = true;
        }
        return (int) Math.ceil(absDx * millisPerPixel);
    }

    public final void stepAnimation(int dx, int dy) {
        final RecyclerView recyclerView = this.recyclerView;
        if (targetPosition == RecyclerView.NO_POSITION || recyclerView == null) {
            stop();
        }
        // On the first step without a target view, the sign of each scroll-vector component is
        // passed to recyclerView.Z.
        if (running && targetView == null) {
            final LayoutManager layoutManager = this.layoutManager;
            if (layoutManager != null) {
                final PointF computeScrollVectorForPosition =
                        layoutManager instanceof AppContextProvider
                                ? ((AppContextProvider) layoutManager).computeScrollVectorForPosition(this.targetPosition)
                                : null;
                if (computeScrollVectorForPosition != null) {
                    if (computeScrollVectorForPosition.x != 0.0f || computeScrollVectorForPosition.y != 0.0f) {
                        recyclerView.Z(
                                (int) Math.signum(computeScrollVectorForPosition.x),
                                (int) Math.signum(computeScrollVectorForPosition.y), null);
                    }
                }
            }
        }
        running = false;
        // A target view whose layout position no longer matches is dropped, and the budget logic
        // below continues.
        if (targetView != null) {
            final ViewHolder holder = RecyclerView.I(targetView);
            final int position = holder != null ? holder.getLayoutPosition() : RecyclerView.NO_POSITION;
            if (position == this.targetPosition) {
                onTargetFound(targetView, recyclerView.h0, action);
                action.apply(recyclerView);
                stop();
            } else {
                targetView = null;
            }
        }
        if (pendingStart) {
            // When recyclerView.q has no children, the scroller stops.
            if (this.recyclerView.q.getChildCount() == 0) {
                stop();
            } else {
                // Example: 100 remaining and a step of 30 leave 70; a following step of 80 would
                // give -10, and the product -700 sets the budget to 0.
                final int previousDx = dxRemaining;
                int newDx = previousDx - dx;
                // Stop once the remaining distance reaches or passes zero
                if (previousDx * newDx <= 0) {
                    newDx = 0;
                }
                dxRemaining = newDx;
                final int previousDy = dyRemaining;
                int newDy = previousDy - dy;
                if (previousDy * newDy <= 0) {
                    newDy = 0;
                }
                dyRemaining = newDy;
                if (newDx == 0 && newDy == 0) {
                    PointF scrollVector = null;
                    final LayoutManager layoutManager = this.layoutManager;
                    if (layoutManager instanceof AppContextProvider) {
                        scrollVector = ((AppContextProvider) layoutManager).computeScrollVectorForPosition(this.targetPosition);
                    }
                    if (scrollVector != null && (scrollVector.x != 0.0f || scrollVector.y != 0.0f)) {
                        // Example: a vector (3, 4) has magnitude 5 and becomes (0.6, 0.8), so the
                        // budget is 6000 by 8000 and the action scrolls 7200 by 9600 over 1.2
                        // times the time for 10000 pixels.
                        final float magnitude = (float) Math.sqrt(
                                scrollVector.x * scrollVector.x + scrollVector.y * scrollVector.y);
                        scrollVector.x /= magnitude;
                        scrollVector.y /= magnitude;
                        targetVector = scrollVector;
                        dxRemaining = (int) (scrollVector.x * 10000.0f);
                        dyRemaining = (int) (scrollVector.y * 10000.0f);
                        final int time = calculateTimeForDistance(10000);
                        // Scroll 20% further than the estimated distance
                        action.dx = (int) (dxRemaining * 1.2f);
                        action.dy = (int) (dyRemaining * 1.2f);
                        action.duration = (int) (time * 1.2f);
                        action.interpolator = linearInterpolator;
                        action.changed = true;
                    } else {
                        // No direction known: jump straight to the target position
                        action.targetPosition = this.targetPosition;
                        stop();
                    }
                }
            }
            // The jump flag is read before apply runs. running is set and another animation frame
            // is posted only when a jump position was present and the scroller is still active.
            final boolean hadJumpTarget = action.targetPosition >= 0;
            action.apply(recyclerView);
            if (hadJumpTarget && pendingStart) {
                running = true;
                recyclerView.e0_3.postOnAnimation();
            }
        }
    }

    public final void stop() {
        // Does nothing unless the scroller is active, and layoutManager must be non-null here. The
        // manager's smoothScroller is cleared only if it still points at this scroller, so a newer
        // scroller is left in place.
        if (pendingStart) {
            pendingStart = false;
            recyclerView.h0.targetPosition = RecyclerView.NO_POSITION;
            targetView = null;
            targetPosition = RecyclerView.NO_POSITION;
            running = false;
            final LayoutManager layoutManager = this.layoutManager;
            if (layoutManager.smoothScroller == this) {
                layoutManager.smoothScroller = null;
            }
            this.layoutManager = null;
            recyclerView = null;
            dyRemaining = dxRemaining = 0;
            targetVector = null;
        }
    }
}
