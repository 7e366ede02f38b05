/*
 * On click, reaches the editor presenter behind the list's click listener and makes a copy of the
 * effect at this item's position the current effect, then refreshes the preview.
 */
package app.greeting;

import android.view.View;

import app.effect.CardItem;
import app.greeting2.CardEditorPresenter;
import app.holder.TypedHolder;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final HorizontalListLayout owner;
    public final View view;
    public final int position;

    public ItemClickListener(HorizontalListLayout owner, View view, int position, long id) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OnItemClickListener listener = owner.listView.onItemClickListener;
        if (listener != null) {
            // Throws ClassCastException unless the listener is a TypedHolder whose value is an
            // EditGreetingCardActivity.
            CardEditorPresenter presenter = ((EditGreetingCardActivity) ((TypedHolder) listener).value).model;
            CardItem item = (CardItem) ((List) presenter.effectsAdapter.items).get(this.position);
            presenter.currentEffect = item.copy();
            presenter.refreshPreview();
        }
    }
}
