package emojicon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.appspot.swisscodemonkeys.greeting.R;

import emojicon.model.Emojicon;

/**
 * A page of emojis in a grid (layout emojicon_grid); the subclass fills the grid in setUpView. A
 * tap on an emoji goes to the fragment holding this page, when it listens for emojis.
 */
public abstract class EmojiconFragmentBase extends Fragment implements AdapterView.OnItemClickListener {

    public abstract void setUpView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicon_grid, container, false);
        setUpView(view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getParentFragment() instanceof EmojiconClickListener) {
            ((EmojiconClickListener) getParentFragment()).onEmojiconClicked(view.getContext(), (Emojicon) parent.getItemAtPosition(position));
        }
    }
}
