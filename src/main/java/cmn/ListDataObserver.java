/*
 * Both adapter notifications, a change and an invalidation, lead to the same static reset of the
 * one layout given at construction.
 */
package cmn;

import android.database.DataSetObserver;

import app.greeting.HorizontalListLayout;

/**
 * Resets a HorizontalListLayout when its adapter's items change.
 */
public final class ListDataObserver extends DataSetObserver {
    public final HorizontalListLayout layout;

    public ListDataObserver(HorizontalListLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChanged() {
        HorizontalListLayout.reset(layout);
    }

    @Override
    public final void onInvalidated() {
        // An invalidated adapter is handled like a changed one, so the layout gets no separate
        // signal that its data was withdrawn.
        HorizontalListLayout.reset(layout);
    }
}
