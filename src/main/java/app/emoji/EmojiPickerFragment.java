package app.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import app.image.PreviewNotifier;
import app.image.Renderable;
import app.image.TextLayer;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import emojicon.EmojiconAdapter;
import emojicon.EmojiconClickListener;
import emojicon.EmojiconGridFragment;
import emojicon.model.Emojicon;

import svg.render.SvgLoader;

import java.util.ArrayList;

/**
 * The card editor's emoji picker: the recently used emojis (EmojiconGridFragment) above all
 * emojis the app has a picture of (the SVG assets named by code points, as "1f600.svg"). A picked
 * emoji is added to the end of the selected text layer, or of "textLayer1", and becomes the most
 * recent one.
 */
public final class EmojiPickerFragment extends DialogFragment implements EmojiconClickListener {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.emoji_picker, container, false);
    GridView all = view.findViewById(R.id.emoji_all);
    all.setAdapter(new EmojiconAdapter(inflater.getContext(), allEmojis(inflater.getContext()), false));
    all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        onEmojiconClicked(item.getContext(), (Emojicon) parent.getItemAtPosition(position));
      }
    });
    if (savedInstanceState == null) {
      getChildFragmentManager().beginTransaction().add(R.id.emoji_recents, new EmojiconGridFragment()).commit();
    }
    return view;
  }

  @Override
  public void onEmojiconClicked(Context context, Emojicon emojicon) {
    EditGreetingCardActivity editor = (EditGreetingCardActivity) getActivity();
    Renderable selected = editor.layerImageView.getSelectedLayer();
    TextLayer layer = selected instanceof TextLayer ? (TextLayer) selected
        : (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
    layer.setText(layer.text == null ? emojicon.emoji : layer.text + emojicon.emoji);
    PreviewNotifier.instance.setDrawable(PreviewNotifier.instance.drawable);
    ((EmojiconGridFragment) getChildFragmentManager().findFragmentById(R.id.emoji_recents)).onEmojiconClicked(context, emojicon);
  }

  /** The emojis of the SVG assets whose names are code points in hex joined by "-". */
  private static Emojicon[] allEmojis(Context context) {
    SvgLoader loader = SvgLoader.getInstance();
    loader.loadSvgList(context);
    ArrayList<Emojicon> emojis = new ArrayList<>();
    for (Object name : loader.svgNames) {
      String asset = (String) name;
      if (!asset.matches("[0-9a-f]+(-[0-9a-f]+)*\\.svg")) {
        continue;
      }
      StringBuilder emoji = new StringBuilder();
      for (String codePoint : asset.substring(0, asset.length() - 4).split("-")) {
        emoji.appendCodePoint(Integer.parseInt(codePoint, 16));
      }
      emojis.add(new Emojicon(emoji.toString()));
    }
    return emojis.toArray(new Emojicon[0]);
  }
}
