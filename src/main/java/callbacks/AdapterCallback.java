package callbacks;

import android.widget.AbsListView;

import imagegallery.GalleryAdapter;

/**
 * Kind 1 is the gallery grid's scroll listener: when the last row comes into view, the gallery
 * loads its next page.
 */
public final class AdapterCallback implements AbsListView.OnScrollListener {
    public final Object target;

    public AdapterCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            ((GalleryAdapter) target).startLoading();
        }
    }
}
