/*
 * Lists saved cards, with a preview image in each row. getView reuses or inflates the row layout
 * and clears its image. It then starts a PreviewTask that renders the row's greeting card and
 * hands the bitmap to PreviewImageCallback.
 */
package app.greeting2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import app.image.PreviewTask;
import app.ink.GreetingCard;

import com.appspot.swisscodemonkeys.greeting.R;

/**
 * The saved cards list: each row shows the card's preview picture, loaded in the background.
 */
public final class SavedCardAdapter extends ArrayAdapter<SavedCard> {

  public SavedCardAdapter(Context context) {
    super(context, R.layout.saved_card_item);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.saved_card_item, parent, false);
    }
    ImageView preview = (ImageView) view.findViewById(R.id.card_preview);
    // Without this, a recycled row would keep the previous card's picture until the new preview
    // arrives.
    preview.setImageBitmap(null);
    GreetingCard card = getItem(position).card.greetingCard;
    // A saved card with no greeting card is previewed from GreetingCard.defaultInstance.
    new PreviewTask(getContext(), card != null ? card : GreetingCard.defaultInstance, new PreviewImageCallback(preview))
        .execute(new Void[0]);
    return view;
  }
}
