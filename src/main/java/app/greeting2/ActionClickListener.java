package app.greeting2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ads2.AppContext;
import app.ads2.ButtonListener;
import app.emoji.EmojiPickerFragment;
import app.image.PreviewNotifier;
import app.image.Renderable;
import app.image.TextLayer;
import app.wallpaper.EditHost;
import font.effects.TextLayerDialogFragment;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

/**
 * Each mode picks the action this listener runs; each opens a dialog right away. Modes 0 (send)
 * and 1 (reload) moved to SendCardListener and ReloadImageListener.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final int mode;
  public final EditGreetingCardActivity activity;

  /**
   * Mode:
   * 2: Edit the selected text layer
   * 3: Enter text in a simple dialog
   * other: Pick an emoji
   */
  public ActionClickListener(EditGreetingCardActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 2: {
        CardEditorPresenter presenter = activity.model;
        // The selected layer may be missing or not a text layer. In that case the editor falls
        // back to "textLayer1", which GreetingLayers.initLayers creates.
        Renderable selectedLayer = ((EditGreetingCardActivity) presenter.host).layerImageView.getSelectedLayer();
        if (!(selectedLayer instanceof TextLayer)) {
          // A null from findLayer passes this cast, and the check below then skips the dialog.
          selectedLayer = (TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1");
        }
        if (selectedLayer != null) {
          FragmentManager fragmentManager = presenter.activity.getSupportFragmentManager();
          TextLayer textLayer = (TextLayer) selectedLayer;
          Bundle bundle = new Bundle();
          // The layer goes into the fragment arguments, so the dialog can be rebuilt from the
          // bundle.
          AppContext.writeLayer(textLayer, bundle);
          TextLayerDialogFragment dialogFragment = new TextLayerDialogFragment();
          dialogFragment.setArguments(bundle);
          dialogFragment.show(fragmentManager, null);
        }
        break;
      }
      case 3: {
        EditHost presenter = activity.model;
        Activity dialogActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity = presenter.activity);
        builder.setTitle(R.string.title_enter_text);
        View dialogView = dialogActivity.getLayoutInflater().inflate(R.layout.text_edit_dialog_simple, null);
        TextView editText = (EditText) dialogView.findViewById(R.id.edit_text);
        editText.setText("");
        editText.setGravity(Gravity.CENTER);
        builder.setView(dialogView);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Cancel has no listener and only closes the dialog. OK hands the entered text to
        // ButtonListener.
        builder.setPositiveButton(android.R.string.ok, new ButtonListener(presenter, editText, 2));
        Dialog dialog = builder.create();
        // This is set before show(), so the keyboard opens together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        break;
      }
      default: {
        EmojiPickerFragment emojiPicker = new EmojiPickerFragment();
        emojiPicker.setArguments(new Bundle());
        emojiPicker.show(activity.getSupportFragmentManager(), "emoji");
        break;
      }
    }
  }
}
