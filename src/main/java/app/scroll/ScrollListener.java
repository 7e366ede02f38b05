package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the list when a scroll that moved it comes to rest.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final LinearSnapHelper snapHelper;
    public boolean scrolled;

    public ScrollListener(LinearSnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false;
            snapHelper.snapToTarget();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }
}
