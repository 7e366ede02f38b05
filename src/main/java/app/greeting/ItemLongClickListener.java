/*
 * Long-click handler that always returns false, so every long press is reported as not consumed.
 */
package app.greeting;

import android.view.View;

import cmn.HorizontalListView;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final HorizontalListLayout owner;
    public final View view;

    public ItemLongClickListener(HorizontalListLayout owner, View view, int position, long id) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        int longClickMode = HorizontalListView.longClickMode;
        return false;
    }
}
