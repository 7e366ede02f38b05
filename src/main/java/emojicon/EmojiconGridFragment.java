/*
 * Shows the shared recent-emoji list in a grid. When an emoji is clicked, it moves to the front of
 * that list and the grid is redrawn. The system-default flag is read from the fragment arguments
 * in onCreate, and the adapter takes whatever value is current when setUpView runs.
 */
package emojicon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.appspot.swisscodemonkeys.greeting.R;

import emojicon.model.Emojicon;

public class EmojiconGridFragment extends EmojiconFragmentBase implements EmojiconClickListener {
    public EmojiconAdapter adapter;
    public boolean useSystemDefaults = false;

    @Override
    public final void setUpView(View rootView) {
        final RecentEmojicons recentEmoji = RecentEmojicons.getInstance(rootView.getContext());
        adapter = new EmojiconAdapter(rootView.getContext(), recentEmoji, useSystemDefaults);

        GridView gridView = rootView.findViewById(R.id.Emoji_GridView);
        gridView.setAdapter(adapter);

        // This compiles only because the base class implements the grid's item-click interface,
        // which makes the fragment itself the listener.
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            useSystemDefaults = args.getBoolean("useSystemDefaults");
        } else {
            useSystemDefaults = false;
        }
    }

    @Override
    public void onEmojiconClicked(Context context, Emojicon emojicon) {
        // Add the clicked emoji to the recent list.
        RecentEmojicons.getInstance(context).addRecent(emojicon);

        // The adapter is null after onDestroyView, so a click handled then still updates the
        // stored list but redraws nothing.
        if (adapter != null) {
            // Only update if we have an adapter defined.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }
}
