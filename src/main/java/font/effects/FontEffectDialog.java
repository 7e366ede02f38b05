/*
 * Dialog listing text effects for the layer passed in its arguments: it builds nine styles, a
 * plain DefaultTextStyle followed by StyleEffect 0 to 7, renders them through FontEffectAdapter
 * and hands item clicks to EffectChosenListener. The layer is read from the arguments Bundle,
 * which ToolbarClickListener fills with AppContext.writeTextLayer, through
 * AppContext.readTextLayer with a TaskCallback given this dialog and the adapter.
 */
package font.effects;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.ads2.AppContext;

import app.image.TextLayer;

import androidx.fragment.app.DialogFragment;

import app.font.DefaultTextStyle;
import app.font.StyleEffect;

import app.greeting.IoUtil;
import app.greeting.TaskCallback;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.ArrayList;

public class FontEffectDialog extends DialogFragment {
	public static final ArrayList fontEffectList = new ArrayList();
	public TextLayer textLayer;

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		AlertDialog.Builder builder = new AlertDialog.Builder((Context) getActivity());

		builder.setTitle(R.string.button_effect);

		ArrayList list = new ArrayList();

		list.add(new DefaultTextStyle());
		list.add(new StyleEffect(0));
		list.add(new StyleEffect(1));
		list.add(new StyleEffect(2));
		list.add(new StyleEffect(3));
		list.add(new StyleEffect(4));
		list.add(new StyleEffect(5));
		list.add(new StyleEffect(6));
		list.add(new StyleEffect(7));

		FontEffectAdapter adapter = new FontEffectAdapter(this, list);
		EffectChosenListener buttonListener = new EffectChosenListener(this, adapter);
		builder.setAdapter(adapter, buttonListener);

		// The adapter must exist before this call because the callback is handed a reference to
		// it.
		AppContext.readTextLayer(getArguments(), new TaskCallback(5, this, adapter));

		AlertDialog holder = builder.create();
		// ListView.setDivider(null) resets the divider height to zero, so the height has to be set
		// afterwards; the result is an empty gap between rows.
		holder.getListView().setDivider(null);
		holder.getListView().setDividerHeight(IoUtil.dpToPx(8.0F));

		return holder;
	}
}
