/*
 * Applies a color chosen in a color picker to the fragment's text layer, using the tag to tell
 * fill from border; the tags match the "ColorName" values ToolbarClickListener puts in the
 * picker's arguments.
 */
package font.effects;

import android.text.TextUtils;

import app.colorpicker.ColorCallback;

public final class ColorPickedListener implements ColorCallback {
	public final TextLayerDialogFragment fragment;

	public ColorPickedListener(TextLayerDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onColorPicked(int color, String tag) {
		TextLayerDialogFragment fragment = this.fragment;

		if (!fragment.isTextLayerReady()) {
			return;
		}

		if (TextUtils.equals(tag, "TextColor")) {
			fragment.textLayerView.getTextLayer().setFillColor(color);
		} else if (TextUtils.equals(tag, "BorderColor")) {
			fragment.textLayerView.getTextLayer().setStrokeColor(color);
			// Give the border a visible width when a color is first chosen
			if (fragment.textLayerView.getTextLayer().strokeRatio == 0) {
				// With SliderChangeListener mapping progress times 0.2 over the slider max, 0.08
				// sits at 40% of the border slider, e.g. progress 40 of 100.
				fragment.textLayerView.getTextLayer().strokeRatio = 0.08f;
				fragment.updateSliders();
			}
		}

		fragment.textLayerView.invalidate();
		fragment.updateColorPreviews();
	}
}
