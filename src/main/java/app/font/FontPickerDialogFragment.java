package app.font;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;

import com.appspot.swisscodemonkeys.greeting.R;

import app.ads2.ButtonListener;

import app.ink.FontFamily;

import app.holder.l0_2;
import app.holder.l_2;
import app.holder.p_2;
import app.holder.q_2;

import java.util.ArrayList;
import java.util.List;

public class FontPickerDialogFragment extends l0_2 {

  public static final ArrayList pendingListeners = new ArrayList();

  @Override
  public final Dialog S(Bundle savedInstanceState) {
    p_2 builder = new p_2((Context) i());
    l_2 params = (l_2) builder.h;
    params.d = params.a.getText(R.string.pick_typeface);
    TypedArray typedArray = params.a.getTheme()
        .obtainStyledAttributes(new int[]{R.attr.colorControlActivated});
    // The theme's activated colour highlights the selected row. It is transparent if the attribute
    // is absent.
    int color = typedArray.getColor(0, Color.TRANSPARENT);
    typedArray.recycle();
    List families = FontDownloader.getInstance().families;
    // If the name is null or not found, row 0 stays selected.
    String currentFamily = l.getString("CurrentFamily");
    int selectPos = 0;
    for (int i = 0; i < families.size(); i++) {
      // The first match wins when names repeat.
      if (((FontFamily) families.get(i)).name.equals(currentFamily)) {
        selectPos = i;
        break;
      }
    }
    FontAdapter adapter = new FontAdapter(this, families, selectPos, color);
    ButtonListener listener = new ButtonListener(this, adapter, 4);
    params.k = adapter;
    params.l = listener;
    q_2 dialog = builder.c();
    // The same position both highlights the row in the adapter and selects it once the dialog is
    // shown.
    dialog.setOnShowListener(new DialogSelectionListener(dialog, selectPos));
    return dialog;
  }
}
