package callbacks;

import android.database.DataSetObserver;

import imagegallery.MergeAdapter;

/**
 * Kind 4 passes a child adapter's changes on to the MergeAdapter that holds it.
 */
public final class AdapterObserver extends DataSetObserver {
    public final Object target;

    public AdapterObserver(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onChanged() {
        ((MergeAdapter) target).notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        ((MergeAdapter) target).notifyDataSetInvalidated();
    }
}
