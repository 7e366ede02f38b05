package cmn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

import app.greeting.HorizontalListLayout;
import app.greeting.OnItemClickListener;

/**
 * A horizontally scrolling list of an adapter's items, all of one size; only the items in view
 * are made (by its HorizontalListLayout).
 */
public class HorizontalListView extends HorizontalScrollView {
    /** What a long click on an item does; 0, the only mode, does nothing. */
    public static int longClickMode = 0;

    public final HorizontalListLayout layout;
    public Adapter adapter;
    public int scrollOffset;
    public OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new HorizontalListLayout(this, context);
        addView(layout);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(layout.dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(layout.dataObserver);
        }
        HorizontalListLayout.reset(layout);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The layout makes the items that came into view and drops the others.
        scrollOffset = l;
        layout.requestLayout();
    }
}
