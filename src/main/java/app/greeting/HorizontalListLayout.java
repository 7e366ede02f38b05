/*
 * Lays adapter items out in one row of equal-size cells sized from item 0, and keeps child views
 * only for the cells covering the owning list's scroll window. onMeasure fixes the cell size and
 * total width. onLayout drops views that left the window, creates missing ones through the adapter
 * with click handlers attached, and positions them. reset clears this state and requests a new
 * pass.
 */
package app.greeting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import cmn.HorizontalListView;

public final class HorizontalListLayout extends ViewGroup {
    public final HorizontalListView listView;
    public int itemHeight;
    public int itemWidth;
    /**
     * One slot per adapter item, null where no view is attached; reset allocates it.
     */
    public View[] childViews;
    /**
     * Holds at most one view removed by onLayout, which is offered to the adapter for the next
     * item it creates.
     */
    public View recycledView;
    public final cmn.ListDataObserver dataObserver = new cmn.ListDataObserver(this);

    public HorizontalListLayout(HorizontalListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    public static void reset(HorizontalListLayout layout) {
        Adapter a = layout.listView.adapter;
        // onLayout reads childViews.length whenever an adapter is set, so reset must run after the
        // adapter is assigned.
        layout.childViews = a == null ? null : new View[a.getCount()];
        layout.recycledView = null;
        // Zero sizes make the next onMeasure measure item 0 again.
        layout.itemWidth = 0;
        layout.itemHeight = 0;
        layout.removeAllViewsInLayout();
        layout.requestLayout();
    }

    @Override
    public final void onLayout(boolean z, int l, int t, int r, int b) {
        int i;
        View v;
        HorizontalListView listView = this.listView;
        if (listView.adapter != null) {
            int firstIndex;
            int lastIndex;
            // Visible cells form an inclusive range. With itemWidth 100, scrollOffset 250 and
            // width 300, cells 2 to 5 are kept. With itemWidth 0 both ends are -1, so every view
            // is removed and none is created.
            if (this.itemWidth == 0) {
                firstIndex = -1;
            } else {
                firstIndex = listView.scrollOffset / this.itemWidth;
            }
            if (this.itemWidth == 0) {
                lastIndex = -1;
            } else {
                lastIndex = (listView.scrollOffset + listView.getWidth()) / this.itemWidth;
            }
            for (i = 0; i < this.childViews.length; i++) {
                if (!(i >= firstIndex && i <= lastIndex)) {
                    View v2 = this.childViews[i];
                    if (v2 != null) {
                        removeView(v2);
                        // Only the last view removed in this pass stays available for reuse.
                        this.recycledView = this.childViews[i];
                        this.childViews[i] = null;
                    }
                }
            }
            for (i = 0; i < this.childViews.length; i++) {
                if (!(i < firstIndex || i > lastIndex)) {
                    if (this.childViews[i] == null) {
                        View newView = this.listView.adapter.getView(i, this.recycledView, this);
                        // Cleared so the same view is never handed to the adapter twice.
                        this.recycledView = null;
                        long itemId = this.listView.adapter.getItemId(i);
                        newView.setOnClickListener(new ItemClickListener(this, newView, i, itemId));
                        newView.setOnLongClickListener(new ItemLongClickListener(this, newView, i, itemId));
                        addView(newView);
                        // Mode 1073741824 is MeasureSpec.EXACTLY, which forces each item to the
                        // cell size.
                        newView.measure(MeasureSpec.makeMeasureSpec(this.itemWidth, 1073741824),
                                MeasureSpec.makeMeasureSpec(this.itemHeight, 1073741824));
                        this.childViews[i] = newView;
                    }
                }
            }
            for (i = 0; i < this.childViews.length; i++) {
                v = this.childViews[i];
                if (v != null) {
                    // Cells sit at x = itemWidth * i inside this layout, which is as wide as all
                    // the cells together.
                    v.layout(this.itemWidth * i, 0, (this.itemWidth * i) + this.itemWidth,
                            this.itemHeight);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int w, int h) {
        int i = 0;
        int numItems = this.listView.adapter == null ? 0 : this.listView.adapter.getCount();
        if (numItems == 0) {
            this.itemWidth = 0;
            this.itemHeight = 0;
        } else if (this.itemWidth == 0 && this.itemHeight == 0) {
            View v = this.listView.adapter.getView(0, null, null);
            int noSpec = MeasureSpec.makeMeasureSpec(0, 0);
            v.measure(noSpec, noSpec);
            this.itemWidth = v.getMeasuredWidth();
            this.itemHeight = v.getMeasuredHeight();
        }
        if (numItems != 0) {
            // The parent's specs are ignored; five items 80 px wide give a width of 400.
            i = this.itemWidth * numItems;
        }
        setMeasuredDimension(i, this.itemHeight);
    }
}
