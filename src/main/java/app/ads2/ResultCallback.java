package app.ads2;

import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Result callback whose action depends on the kind it was created with.
 */
public final class ResultCallback implements app.greeting.ResultCallback {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        // Kind 0 forwards the presenter's tag. Kind 1 loads the text layer into the dialog and
        // refreshes its controls. Any other kind applies the font family and typeface.
        switch (this.kind) {
            case 0:
                ((app.greeting.ResultCallback) target).onResult(((OverlayPresenter) result).getTag());
                break;
            case 1:
                font.effects.TextLayerDialogFragment fragment = (font.effects.TextLayerDialogFragment) target;
                app.image.TextLayer textLayer = (app.image.TextLayer) result;
                fragment.textLayerView.setTextLayer(textLayer);
                fragment.updateColorPreviews();
                fragment.updateSliders();
                fragment.updateAlignButtons();
                break;
            default:
                app.ink.FontFamily fontFamily = (app.ink.FontFamily) target;
                Typeface typeface = (Typeface) result;
                // Applies to every pending holder whose dialog has a text layer; the others are
                // skipped.
                for (font.effects.TextLayerHolder holder
                        : (ArrayList<font.effects.TextLayerHolder>) app.font.FontPickerDialogFragment.pendingListeners) {
                    font.effects.TextLayerDialogFragment owner = holder.fragment;
                    if (owner.hasTextLayer()) {
                        app.image.TextLayer layer = owner.textLayerView.getTextLayer();
                        layer.fontFamily = fontFamily;
                        layer.textPaint.setTypeface(typeface);
                        owner.textLayerView.invalidate();
                    }
                }
        }
    }
}
