package font.effects;

import app.greeting.ResultCallback;

/**
 * Loads the text layer saved with the dialog's
 * state into the dialog and refreshes its controls.
 */
public final class TextLayerRestoreCallback implements ResultCallback {
    public final Object target;

    public TextLayerRestoreCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
                font.effects.TextLayerDialogFragment fragment = (font.effects.TextLayerDialogFragment) target;
                app.image.TextLayer textLayer = (app.image.TextLayer) result;
                fragment.textLayerView.setTextLayer(textLayer);
                fragment.updateColorPreviews();
                fragment.updateSliders();
                fragment.updateAlignButtons();
    }
}
