/*
 * Handles a long click on a saved-card list entry by asking for confirmation in an AlertDialog.
 * The positive button runs a DeleteCardTask for that entry through ColorPickerListener, while the
 * negative button uses CancelClickListener.
 */
package app.greeting2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.ads2.ColorPickerListener;
import app.wallpaper.CancelClickListener;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.LoadGreetingCardActivity;

/**
 * Listener to delete a card from a long click on its list entry.
 * 
 */
public final class DeleteEntryListener implements AdapterView.OnItemLongClickListener {

  public final LoadGreetingCardActivity activity;

  public DeleteEntryListener(LoadGreetingCardActivity savedCards) {
    this.activity = savedCards;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes the activity's adapter, and the item is cast to SavedCard, so that adapter
    // must hold SavedCard items.
    SavedCard card = (SavedCard) activity.adapter.getItem(position);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    DeleteCardTask runnable = new DeleteCardTask(activity, card);
    builder.setMessage(R.string.delete_entry)
      .setCancelable(true)
      .setPositiveButton(R.string.yes, new ColorPickerListener(runnable, 2))
      .setNegativeButton(R.string.no, new CancelClickListener());
    AlertDialog dialog = builder.create();
    dialog.show();
    // Returning true consumes the long click, so the list does not also report a normal item
    // click.
    return true;
  }

}
