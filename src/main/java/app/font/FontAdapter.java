/*
 * Supplies the picker list with one row per font family. The row at selectedIndex gets
 * selectedColor as its background, and every other row gets 0, which Android reads as transparent.
 * Each row shows the family name at once and receives its typeface later through FontDownloader.
 */
package app.font;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.greeting.R;

import font.effects.AsyncResultCallback;

import app.ink.FontFamily;

import java.util.List;

public final class FontAdapter extends BaseAdapter {

  public static final int NO_SELECTION = 0;

  public final FontPickerDialogFragment owner;
  public final List fonts;
  public final int selectedIndex;
  public final int selectedColor;

  public FontAdapter(FontPickerDialogFragment owner, List fonts, int selectedIndex, int selection) {
    this.owner = owner;
    this.fonts = fonts;
    this.selectedIndex = selectedIndex;
    selectedColor = selection;
  }

  @Override
  public final int getCount() {
    return fonts.size();
  }

  @Override
  public final Object getItem(int index) {
    return (FontFamily) fonts.get(index);
  }

  @Override
  public final long getItemId(int index) {
    return (long) index;
  }

  @Override
  public final View getView(int pos, View arg1, ViewGroup arg2) {
    TextView textView;
    if (arg1 == null) {
      // Rows are inflated with the dialog's inflater, and the TextView is cached in the tag so
      // recycled rows skip findViewById.
      arg1 = owner.requireDialog().getLayoutInflater().inflate(R.layout.font_item, arg2, false);
      textView = (TextView) arg1.findViewById(R.id.textView);
      arg1.setTag(textView);
    } else {
      textView = (TextView) arg1.getTag();
    }
    final FontFamily family = (FontFamily) fonts.get(pos);
    int color = NO_SELECTION;
    if (pos == selectedIndex) {
      color = selectedColor;
    }
    arg1.setBackgroundColor(color);
    textView.setText(family.name);
    // Clearing the typeface first stops a recycled row from showing the previous family's font
    // while the new one resolves, either at once for built-in families or after the download path.
    textView.setTypeface(null);
    FontDownloader.getInstance().getTypeface(family, new AsyncResultCallback(2, textView, family));
    return arg1;
  }
}
