/*
 * Click listener shared by the text-layer toolbar buttons, with action choosing the behaviour: 0
 * opens a font picker, 1 and 2 open a color picker for fill and border, 3 opens FontEffectDialog,
 * 4 toggles translucency, 5 and 6 align left and center, and any other value aligns right. Every
 * action returns at once while the fragment's text layer is not ready. Dialogs are shown through
 * the parent fragment manager and get their starting values in argument Bundles.
 */
package font.effects;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ads2.AppContext;

import app.ink.FontFamily;

import app.image.TextLayer;

import app.font.FontPickerDialogFragment;

import app.colorpicker.ColorPickerDialog;

public final class ToolbarClickListener implements View.OnClickListener {
	public final TextLayerDialogFragment fragment;
	public final int action;

	public ToolbarClickListener(TextLayerDialogFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
		case 0: {
			TextLayerDialogFragment fragment = this.fragment;

			if (!fragment.isTextLayerReady()) {
				return;
			}

			FragmentManager fragmentManager = fragment.getParentFragmentManager();
			FontFamily fontFamily = fragment.textLayerView.getTextLayer().font;

			Bundle bundle = new Bundle();
			// With no font on the layer, "CurrentFamily" is left out of the arguments rather than
			// put as null.
			if (fontFamily != null) {
				bundle.putString("CurrentFamily", fontFamily.name);
			}

			FontPickerDialogFragment dialog = new FontPickerDialogFragment();
			dialog.setArguments(bundle);
			dialog.show(fragmentManager, null);
			return;
		}
		case 1: {
			TextLayerDialogFragment fragment = this.fragment;

			if (!fragment.isTextLayerReady()) {
				return;
			}

			FragmentManager fragmentManager = fragment.getParentFragmentManager();
			int color = fragment.textLayerView.getTextLayer().textPaint.getColor();

			Bundle bundle = new Bundle();
			bundle.putInt("InitialColor", color);
			// "ColorName" is the tag that ColorPickedListener matches to send the picked color to
			// the fill paint.
			bundle.putString("ColorName", "TextColor");

			ColorPickerDialog dialog = new ColorPickerDialog();
			dialog.setArguments(bundle);
			dialog.show(fragmentManager, null);
			return;
		}
		case 2: {
			TextLayerDialogFragment fragment = this.fragment;

			if (!fragment.isTextLayerReady()) {
				return;
			}

			FragmentManager fragmentManager = fragment.getParentFragmentManager();
			int color = fragment.textLayerView.getTextLayer().strokePaint.getColor();

			Bundle bundle = new Bundle();
			bundle.putInt("InitialColor", color);
			// This tag sends the picked color to the stroke paint, where ColorPickedListener also
			// gives a zero-width border a default width.
			bundle.putString("ColorName", "BorderColor");

			ColorPickerDialog dialog = new ColorPickerDialog();
			dialog.setArguments(bundle);
			dialog.show(fragmentManager, null);
			return;
		}
		case 3: {
			TextLayerDialogFragment fragment = this.fragment;

			if (!fragment.isTextLayerReady()) {
				return;
			}

			FragmentManager fragmentManager = fragment.getParentFragmentManager();
			TextLayer textLayer = fragment.textLayerView.getTextLayer();

			Bundle bundle = new Bundle();
			// The whole layer goes into the Bundle, which FontEffectDialog reads back with
			// AppContext.readTextLayer.
			AppContext.writeTextLayer(textLayer, bundle);

			FontEffectDialog dialog = new FontEffectDialog();
			dialog.setArguments(bundle);
			dialog.show(fragmentManager, null);
			return;
		}
		case 4: {
			TextLayerDialogFragment fragment = this.fragment;

			if (!fragment.isTextLayerReady()) {
				return;
			}

			TextLayer cfLayer = fragment.textLayerView.getTextLayer();

			// Toggle between opaque and translucent text
			float alpha = fragment.textLayerView.getTextLayer().alpha < 1 ? 1 : 0.6f;

			cfLayer.alpha = alpha;
			// The paints are updated from the new alpha before the redraw, since assigning the
			// field alone does not change them.
			cfLayer.updatePaintAlpha();
			fragment.textLayerView.invalidate();
			fragment.updateColorPreviews();
			return;
		}
		case 5: {
			if (!fragment.isTextLayerReady()) {
				return;
			}

			fragment.textLayerView.getTextLayer().setAlign(Paint.Align.LEFT);
			// Alignment goes through refreshLayout, not just the invalidate that the color and
			// alpha actions use.
			fragment.textLayerView.refreshLayout();
			return;
		}
		case 6: {
			if (!fragment.isTextLayerReady()) {
				return;
			}

			fragment.textLayerView.getTextLayer().setAlign(Paint.Align.CENTER);
			fragment.textLayerView.refreshLayout();
			return;
		}
		}

		// Reached for action 7 and for any value not matched above, all of which align right.
		if (!fragment.isTextLayerReady()) {
			return;
		}

		fragment.textLayerView.getTextLayer().setAlign(Paint.Align.RIGHT);
		fragment.textLayerView.refreshLayout();
	}
}
