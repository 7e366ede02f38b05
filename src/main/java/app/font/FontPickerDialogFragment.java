/*
 * Builds the font picker as an AlertDialog over FontDownloader's family list. FontAdapter draws
 * the rows, FontChosenListener handles taps, and DialogSelectionListener moves the list to the
 * current font once the dialog is shown. The caller must supply the arguments bundle with a
 * "CurrentFamily" string.
 */
package app.font;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;

import com.appspot.swisscodemonkeys.greeting.R;

import app.ink.FontFamily;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FontPickerDialogFragment extends DialogFragment {

  public static final ArrayList pendingListeners = new ArrayList();

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder((Context) getActivity());
    builder.setTitle(R.string.pick_typeface);
    // The theme's colorControlActivated becomes the highlight for the current row, with
    // transparent used when the theme lacks it.
    TypedArray typedArray = builder.getContext().getTheme()
        .obtainStyledAttributes(new int[]{android.R.attr.colorControlActivated});
    int color = typedArray.getColor(0, Color.TRANSPARENT);
    typedArray.recycle();
    List families = FontDownloader.getInstance().families;
    String currentFamily = getArguments().getString("CurrentFamily");
    // Linear search by name. With no match, for example a null argument, position 0 stays
    // selected, which is Sans-serif, the first family the downloader adds.
    int selectPos = 0;
    for (int i = 0; i < families.size(); i++) {
      if (((FontFamily) families.get(i)).name.equals(currentFamily)) {
        selectPos = i;
        break;
      }
    }
    FontAdapter adapter = new FontAdapter(this, families, selectPos, color);
    FontChosenListener listener = new FontChosenListener(this, adapter);
    builder.setAdapter(adapter, listener);
    AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new DialogSelectionListener(dialog, selectPos));
    return dialog;
  }
}
