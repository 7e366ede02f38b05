/*
 * List adapter for FontEffectDialog that draws one preview row per text style, applying each style
 * to a new TextLayer built from the dialog's current layer.
 */
package font.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.appspot.swisscodemonkeys.greeting.R;
import com.zalnonex.image.layer.fragment.TextLayerImageView;

import app.font.DefaultTextStyle;

import app.image.TextLayer;

import java.util.ArrayList;
import java.util.List;

public final class FontEffectAdapter extends BaseAdapter {
	public final FontEffectDialog dialog;
	public final List effects;

	public FontEffectAdapter(FontEffectDialog dialog, ArrayList effects) {
		this.dialog = dialog;
		this.effects = effects;
	}

	@Override
	public int getCount() {
		// No rows are reported while dialog.textLayer is null, so getView never builds a TextLayer
		// from a null source.
		return dialog.textLayer == null ? 0 : effects.size();
	}

	@Override
	public Object getItem(int i) {
		return (DefaultTextStyle) effects.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable across list changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FontEffectDialog dialog = this.dialog;
		TextLayerImageView imageView;
		View view;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(dialog.requireDialog().getContext());
			view = inflater.inflate(R.layout.font_effect_item, parent, false);
			// The image view is kept in the row's tag so that a recycled convertView skips
			// findViewById.
			view.setTag(imageView = (TextLayerImageView) view.findViewById(R.id.imageView));
		} else {
			view = convertView;
			imageView = (TextLayerImageView) convertView.getTag();
		}

		// Each preview renders the effect on a copy of the current text layer
		TextLayer layer = new TextLayer(dialog.textLayer);
		((DefaultTextStyle) effects.get(position)).apply(layer, layer.textPaint.getColor());

		imageView.setTextLayer(layer);

		return view;
	}
}
