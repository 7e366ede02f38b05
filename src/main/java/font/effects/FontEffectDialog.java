package font.effects;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.ads2.AppContext;

import app.image.TextLayer;

import app.holder.AlertBuilder;
import app.holder.AlertParams;
import app.holder.BaseDialogFragment;
import app.holder.DialogHolder;
import app.holder.DialogListHolder;

import app.font.DefaultTextStyle;
import app.font.StyleEffect;

import app.greeting.IoUtil;
import app.greeting.TaskCallback;

import app.ads2.ButtonListener;

import com.appspot.swisscodemonkeys.greeting.R;

import java.util.ArrayList;

/**
 * Dialog that lists the plain style plus eight StyleEffect variants. Each one is previewed on the
 * text layer passed in the arguments.
 */
public class FontEffectDialog extends BaseDialogFragment {
	public static final ArrayList fontEffectList = new ArrayList();
	public TextLayer textLayer;

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		AlertBuilder builder = new AlertBuilder((Context) getActivity());
		AlertParams params = builder.params;

		params.title = params.context.getText(R.string.button_effect);

		ArrayList list = new ArrayList();

		// The plain style comes first, so list position i holds StyleEffect(i - 1) for every i of
		// 1 or more.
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
		ButtonListener buttonListener = new ButtonListener(this, adapter, 3);
		params.adapter = adapter;
		params.onClickListener = buttonListener;

		// The list stays empty until textLayer is set, because the adapter's getCount checks for
		// it.
		AppContext.readTextLayer(arguments, new TaskCallback(5, this, adapter));

		DialogHolder holder = builder.create();
		DialogListHolder listHolder = holder.listHolder;
		listHolder.listView.setDivider(null);
		// Spacing of 8 dp, converted to pixels, takes the place of a line divider.
		listHolder.listView.setDividerHeight(IoUtil.dpToPx(8.0F));

		return holder;
	}
}
