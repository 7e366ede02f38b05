/*
 * Seek bar listener that writes a slider position into the fragment's text layer: kind 0 sets the
 * border width ratio and any other kind sets the text skew. Changes are ignored until the layer is
 * ready, and fromUser is not checked, so progress set from code also reaches the layer.
 */
package font.effects;

import android.widget.SeekBar;

import app.image.TextLayer;

public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
	public final TextLayerDialogFragment fragment;
	public final int kind;

	public SliderChangeListener(TextLayerDialogFragment textLayerDialogFragment, int kind) {
		this.kind = kind;
		this.fragment = textLayerDialogFragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		switch (kind) {
		case 0: {
			TextLayerDialogFragment fragment = this.fragment;

			if (!fragment.isTextLayerReady()) {
				return;
			}

			// Maps 0..max onto a ratio from 0 to 0.2, e.g. progress 40 of max 100 gives 0.08.
			fragment.textLayerView.getTextLayer().strokeRatio = progress * 0.2f / (float) fragment.borderWidthSlider.getMax();
			fragment.textLayerView.invalidate();
			fragment.updateColorPreviews();
			return;
		}
		default: {
			TextLayerDialogFragment fragment = this.fragment;

			if (fragment.isTextLayerReady()) {
				TextLayer textLayer = fragment.textLayerView.getTextLayer();
				// Maps 0..max onto a skew from 0.5 down to -0.5, so the midpoint gives no skew;
				// e.g. progress 25 of 100 gives 0.25.
				textLayer.textPaint.setTextSkewX(0.5f - progress / (float) fragment.textSkewSlider.getMax());
				fragment.textLayerView.invalidate();
				return;
			}
			return;
		}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
