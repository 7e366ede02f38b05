/*
 * Delivers one asynchronous result according to kind: kind 0 stores a loaded TextLayer in a
 * TextLayerDialogFragment, with target holding that fragment's saved-state Bundle, and any other
 * kind applies a loaded Typeface to a TextView labeled with a FontFamily name. payload and target
 * are cast differently per kind, so they must match the kind given to the constructor.
 */
package font.effects;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import app.image.TextLayer;

import app.greeting.ResultCallback;
import app.greeting.IoUtil;
import app.greeting.DownloadResult;

import app.ink.FontFamily;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AsyncResultCallback implements ResultCallback {
	public final Object target;
	public final Object payload;
	public final int kind;

	public AsyncResultCallback(int kind, Object payload, Object target) {
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}

	// kind 0: text layer loaded, 2: typeface loaded
	@Override
	public void onResult(Object object) {
		int kind = this.kind;
		Object target = this.target;
		Object payload = this.payload;
		switch (kind) {
		case 0: {
			TextLayerDialogFragment fragment = (TextLayerDialogFragment) payload;
			Bundle savedInstanceState = (Bundle) target;
			TextLayer layer = (TextLayer) object;

			fragment.textLayer = layer;

			// A null Bundle means the fragment is starting fresh, so the view gets a new TextLayer
			// built from the loaded one; after a restore, the view keeps the layer it already has.
			if (savedInstanceState == null) {
				fragment.textLayerView.setTextLayer(new TextLayer(layer));
			}

			fragment.updateColorPreviews();
			fragment.updateSliders();
			fragment.updateAlignButtons();

			return;
		}
		default: {
			TextView view = (TextView) payload;
			FontFamily fontFamily = (FontFamily) target;
			Typeface fontTypeface = (Typeface) object;

			// Only apply if the view still shows the same family
			if (fontTypeface != null && view.getText().equals(fontFamily.name)) {
				view.setTypeface(fontTypeface);
			}
			return;
		}
		}
	}
}
