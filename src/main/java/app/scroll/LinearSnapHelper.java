/*
 * Snaps a RecyclerView so that the child closest to the middle of the visible area ends up
 * centred. snapToTarget picks the scrolling axis, finds the centre child with findCenterView,
 * measures the offset with calculateDistanceToFinalSnap and smooth-scrolls by it. Per-axis
 * AxisHelpers are cached and rebuilt when the layout manager changes.
 * estimateNextPositionDiffForFling turns a fling velocity into an approximate number of items to
 * move.
 */
package app.scroll;

import android.view.View;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public final class LinearSnapHelper extends SnapHelper {

    public AxisHelper verticalHelper;

    public AxisHelper horizontalHelper;
    public RecyclerView recyclerView;

    public final ScrollListener scrollListener =
            new ScrollListener(this);

    public Scroller scroller;

    /**
     * Each component is the child's centre minus the padded area's centre on that axis, or 0 on an
     * axis the manager cannot scroll. Example: a padding start of 0 and a total space of 1000 put
     * the centre at 500; a child starting at 600 with width 200 has its centre at 700, so out[0]
     * is 200 and scrolling by it centres the child.
     */
    public final int[] calculateDistanceToFinalSnap(
            LayoutManager layoutManager, View targetView) {
        final int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            final OrientationHelper helper = getHorizontalHelper(layoutManager);
            final int childCenter =
                    helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
            out[0] = childCenter - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            final OrientationHelper helper = getVerticalHelper(layoutManager);
            final int childCenter =
                    helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
            out[1] = childCenter - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Returns null when there are no children; on a tie the earlier child wins, because only a
     * strictly smaller distance replaces it.
     */
    public static View findCenterView(LayoutManager layoutManager,
                                      OrientationHelper helper) {
        final int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        final int center;
        int absClosest = Integer.MAX_VALUE;
        center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            final int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            final int absDistance = Math.abs(childCenter - center);

            if (absDistance < absClosest) {
                closestChild = child;
                absClosest = absDistance;
            }
        }
        return closestChild;
    }

    /**
     * The scroller must be set before this runs. Flinging from 0 with unbounded limits gives the
     * total travel, and the children with the lowest and highest adapter positions give the pixels
     * per item. Example: positions 3 to 6 spanning 0 to 400 give 100 per item, and a final X of
     * 1050 that beats a smaller Y gives round(10.5) = 11.
     */
    public final int estimateNextPositionDiffForFling(LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        scroller.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        final int distances[] = new int[]{scroller.getFinalX(), scroller.getFinalY()};
        final int childCount = layoutManager.getChildCount();
        float deltaPerChild = 1f;
        if (childCount != 0) {
            View minPosView = null;
            View maxPosView = null;
            int minPos = Integer.MAX_VALUE;
            int maxPos = Integer.MIN_VALUE;
            for (int i = 0; i < childCount; i++) {
                final View child = layoutManager.getChildAt(i);
                final int pos = layoutManager.getPosition(child);
                // Children without an adapter position are skipped; if none has one, deltaPerChild
                // stays 1 and the result is the raw pixel distance.
                if (pos == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (pos < minPos) {
                    minPos = pos;
                    minPosView = child;
                }
                if (pos > maxPos) {
                    maxPos = pos;
                    maxPosView = child;
                }
            }
            if (minPosView != null && maxPosView != null) {
                int start = Math.min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView));

                int end = Math.max(helper.getDecoratedEnd(minPosView),
                        helper.getDecoratedEnd(maxPosView));
                final int distance = end - start;
                if (distance != 0) {
                    deltaPerChild = 1f * distance / ((maxPos - minPos) + 1);
                }
            }
        }
        if (deltaPerChild <= 0) {
            return 0;
        }
        // The larger absolute travel decides which axis counts; on a tie Y is used.
        final int distance = Math.abs(distances[0]) > Math.abs(distances[1])
                ? distances[0] : distances[1];
        return Math.round(distance / deltaPerChild);
    }

    /**
     * An AxisHelper belongs to one layout manager, so it is rebuilt whenever a different manager
     * is passed; this getter builds it with 0 and getVerticalHelper with 1.
     */
    public final OrientationHelper getHorizontalHelper(LayoutManager layoutManager) {
        if (horizontalHelper == null
                || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new AxisHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(LayoutManager layoutManager) {
        if (verticalHelper == null
                || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new AxisHelper(layoutManager, 1);
        }
        return verticalHelper;
    }

    public final void snapToTarget() {
        if (recyclerView == null) {
            return; // not attached
        }
        final LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final View snapView;
        // Vertical is checked first, so a manager that scrolls both ways picks its centre child
        // along the vertical axis, though the distance still covers both axes.
        if (layoutManager.canScrollVertically()) {
            snapView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            snapView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            snapView = null;
        }
        if (snapView == null) {
            return;
        }
        final int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // No scroll starts when the child is already centred.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }
}
