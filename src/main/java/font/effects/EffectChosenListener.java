package font.effects;

import android.content.DialogInterface;

import app.font.DefaultTextStyle;
import app.greeting.DialogDismissListener;
import app.image.TextLayer;

/**
 * A row of the font effect dialog was chosen: the style goes onto the text layer of each
 * listening text layer dialog, with the layer's fill color.
 */
public final class EffectChosenListener implements DialogInterface.OnClickListener {
	public final FontEffectDialog dialog;
	public final FontEffectAdapter adapter;

	public EffectChosenListener(FontEffectDialog dialog, FontEffectAdapter adapter) {
		this.dialog = dialog;
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		DefaultTextStyle style = (DefaultTextStyle) adapter.getItem(which);
		for (Object listener : FontEffectDialog.fontEffectList) {
			TextLayerDialogFragment fragment = (TextLayerDialogFragment) ((DialogDismissListener) listener).target;
			if (fragment.isTextLayerReady()) {
				TextLayer layer = fragment.textLayerView.getTextLayer();
				style.apply(layer, layer.textPaint.getColor());
				fragment.textLayerView.invalidate();
				fragment.updateColorPreviews();
				fragment.updateSliders();
			}
		}
	}
}
