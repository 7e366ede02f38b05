/*
 * Opens a text entry dialog on the editor presenter's activity: an empty, centred EditText in the
 * text_edit_dialog_simple layout, with Cancel and OK buttons and the keyboard shown.
 */
package app.greeting2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.wallpaper.EditHost;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

/**
 * The editor's Text button: enter text in a simple
 * dialog.
 */
public final class TextDialogListener implements View.OnClickListener {
  public final EditGreetingCardActivity activity;

  public TextDialogListener(EditGreetingCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
        EditHost presenter = activity.model;
        Activity dialogActivity;
        // The dialog is built on the presenter's activity, not on the listener's activity field.
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity = presenter.activity);
        builder.setTitle(R.string.title_enter_text);
        View dialogView = dialogActivity.getLayoutInflater().inflate(R.layout.text_edit_dialog_simple, null);
        TextView editText = (EditText) dialogView.findViewById(R.id.edit_text);
        // Each click builds a new dialog, so the field always starts empty.
        editText.setText("");
        editText.setGravity(Gravity.CENTER);
        builder.setView(dialogView);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Cancel has no listener and only closes the dialog. OK hands the entered text to
        // EnteredTextListener.
        builder.setPositiveButton(android.R.string.ok, new EnteredTextListener(presenter, editText));
        Dialog dialog = builder.create();
        // The soft input mode is set on the window after create and before show, so the keyboard
        // opens with the dialog instead of waiting for a tap in the field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
  }
}
