package app.image;

import app.ink.FontFamily;
import app.ink.Image;
import app.ink.ImageBuilder;

import y5.c_2;
import y5.y_2;

import java.util.ArrayList;

/**
 * Gathers what the layers of a card hand over while they are written (AdCallbackQueue kind 3
 * before): the layer bitmaps in layer order and one font entry per text layer. Nothing may be
 * added once finished is set.
 */
public final class LayerCollector {
    public final ArrayList bitmaps = new ArrayList();
    public final ArrayList fontFamilies = new ArrayList();
    public boolean finished;

    /** Stores the collected fonts in the image spec, in the order the text layers gave them. */
    public final void finish(ImageBuilder image) {
        image.d();
        Image spec = (Image) image.g;
        if (!((c_2) spec.fonts).f) {
            spec.fonts = y_2.m(spec.fonts);
        }
        // A text layer without a font gives an entry without a name, which loads as the default
        // typeface.
        for (Object family : fontFamilies) {
            spec.fonts.add(family == null ? FontFamily.DEFAULT_INSTANCE : family);
        }
    }
}
