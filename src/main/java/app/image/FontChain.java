/*
 * Holds an image's loaded bitmaps and the typefaces for its font list, loaded one at a time;
 * cursor is advanced by layers that take bitmaps from it.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import app.font.FontDownloader;
import app.greeting.ResultCallback;
import app.ink.FontFamily;

import java.util.ArrayList;
import java.util.List;

public final class FontChain
{

    public final ArrayList<FontFamily> fontRefs = new ArrayList<FontFamily>();
    public final ArrayList<Typeface> typefaces = new ArrayList<Typeface>();
    public final List<Bitmap> bitmaps;
    public int cursor, pending, capacity;

    public FontChain(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    /**
     * Each FontLoadStep appends one typeface and calls back with index + 1, so typefaces ends up
     * in fontRefs order.
     */
    public final void loadFontAt(int index, ResultCallback task) {
        if (index >= this.fontRefs.size()) {
            task.onResult(this);
        } else {
            FontFamily ref = this.fontRefs.get(index);
            FontDownloader.getInstance().getTypeface(ref, new FontLoadStep(this, index, task));
        }
    }
}
