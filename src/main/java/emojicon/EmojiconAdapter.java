/*
 * Fills a grid of emoji cells from either the shared recent list or a fixed array. Each cell view
 * is recycled with a holder that caches its text view, so getView skips the lookup when a cell is
 * reused.
 */
package emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.appspot.swisscodemonkeys.greeting.R;

import emojicon.model.Emojicon;

public final class EmojiconAdapter extends ArrayAdapter<Emojicon> {
    public final boolean useSystemDefaults;

    public EmojiconAdapter(
            @NonNull Context context, @NonNull RecentEmojicons data, boolean useSystemDefaults) {
        super(context, R.layout.emojicon_item, data);
        this.useSystemDefaults = useSystemDefaults;
    }

    public EmojiconAdapter(@NonNull Context context, @NonNull Emojicon[] data, boolean useSystemDefaults) {
        super(context, R.layout.emojicon_item, data);
        this.useSystemDefaults = useSystemDefaults;
    }

    @NonNull
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final EmojiconViewHolder holder;

        if (v == null) {
            // Inflated without a parent, so the layout's root layout parameters are not resolved
            // against the grid.
            v = View.inflate(getContext(), R.layout.emojicon_item, null);
            holder = new EmojiconViewHolder();
            holder.emojiconText = v.findViewById(R.id.emojicon_icon);
            // The system-default flag is applied only when a cell is first inflated; recycled
            // cells keep the value they were given then.
            holder.emojiconText.setUseSystemDefault(useSystemDefaults);
            v.setTag(holder);
        } else {
            holder = (EmojiconViewHolder) v.getTag();
        }

        Emojicon emojicon = getItem(position);
        holder.emojiconText.setText(emojicon.emoji);

        return v;
    }
}
