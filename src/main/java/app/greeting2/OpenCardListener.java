/*
 * Handles a click on a saved-card row. It takes that row's SavedCard from the load activity's
 * adapter, serializes its card to bytes and starts the editor with them under EXTRA_GREETING_CARD.
 */
package app.greeting2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;
import com.appspot.swisscodemonkeys.libgreeting.LoadGreetingCardActivity;

/**
 * Opens a saved card in the editor, which reads it from EXTRA_GREETING_CARD.
 */
public final class OpenCardListener implements AdapterView.OnItemClickListener {

  public final LoadGreetingCardActivity activity;

  public OpenCardListener(LoadGreetingCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item is read from activity.adapter, not from parent, so the position must match that
    // adapter's order.
    SavedCard card = (SavedCard) activity.adapter.getItem(position);
    Intent intent = new Intent(activity, EditGreetingCardActivity.class);
    intent.putExtra("EXTRA_GREETING_CARD", card.card.toByteArray());
    activity.startActivity(intent);
  }
}
