/*
 * Opens the emoji picker as a dialog fragment when the editor's Emoji button is clicked. It uses
 * the editor activity's support fragment manager and the tag "emoji".
 */
package app.greeting2;

import android.os.Bundle;
import android.view.View;

import app.emoji.EmojiPickerFragment;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

/**
 * The editor's Emoji button: opens the emoji picker.
 */
public final class EmojiButtonListener implements View.OnClickListener {
  public final EditGreetingCardActivity activity;

  public EmojiButtonListener(EditGreetingCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
        EmojiPickerFragment emojiPicker = new EmojiPickerFragment();
        emojiPicker.setArguments(new Bundle());
        // Each click creates and shows a new picker under the same tag.
        emojiPicker.show(activity.getSupportFragmentManager(), "emoji");
  }
}
