package app.font;

import android.content.DialogInterface;

import app.ink.FontFamily;

/**
 * A row of the font picker was chosen: loads the family's typeface, which FontTypefaceCallback
 * then gives to the listening text layer dialogs.
 */
public final class FontChosenListener implements DialogInterface.OnClickListener {
  public final FontPickerDialogFragment dialog;
  public final FontAdapter adapter;

  public FontChosenListener(FontPickerDialogFragment dialog, FontAdapter adapter) {
    this.dialog = dialog;
    this.adapter = adapter;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    FontFamily family = (FontFamily) adapter.getItem(which);
    FontDownloader.getInstance().getTypeface(family, new FontTypefaceCallback(family));
  }
}
