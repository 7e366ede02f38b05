/*
 * Applies a freshly loaded typeface to the open text layer dialogs. target is the chosen
 * FontFamily and the result is the Typeface. Each holder in the font picker's shared
 * pendingListeners list gets both.
 */
package app.font;

import android.graphics.Typeface;

import app.greeting.ResultCallback;

import java.util.ArrayList;

/**
 * The chosen font family's typeface has
 * loaded; applies both to the text layer dialogs listening to the font picker.
 */
public final class FontTypefaceCallback implements ResultCallback {
    public final Object target;

    public FontTypefaceCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
                app.ink.FontFamily fontFamily = (app.ink.FontFamily) target;
                Typeface typeface = (Typeface) result;
                for (font.effects.TextLayerHolder holder
                        : (ArrayList<font.effects.TextLayerHolder>) app.font.FontPickerDialogFragment.pendingListeners) {
                    font.effects.TextLayerDialogFragment owner = holder.fragment;
                    // Dialogs whose text layer isn't ready are skipped. Both the layer's font
                    // family and its paint typeface are set, so the two stay in step, and
                    // invalidate redraws the layer with the new typeface.
                    if (owner.isTextLayerReady()) {
                        app.image.TextLayer layer = owner.textLayerView.getTextLayer();
                        layer.font = fontFamily;
                        layer.textPaint.setTypeface(typeface);
                        owner.textLayerView.invalidate();
                    }
                }
    }
}
