package app.greeting2;

import android.content.DialogInterface;
import android.widget.TextView;

import app.image.PreviewNotifier;
import app.image.TextLayer;
import app.wallpaper.EditHost;

/**
 * OK of the simple text dialog: the entered text becomes the text of the card's text layer
 * "textLayer1".
 */
public final class EnteredTextListener implements DialogInterface.OnClickListener {
  public final EditHost presenter;
  public final TextView editText;

  public EnteredTextListener(EditHost presenter, TextView editText) {
    this.presenter = presenter;
    this.editText = editText;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ((TextLayer) PreviewNotifier.instance.drawable.findLayer("textLayer1")).setText(editText.getText().toString());
    PreviewNotifier.instance.setDrawable(PreviewNotifier.instance.drawable);
  }
}
