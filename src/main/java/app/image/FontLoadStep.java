/*
 * Continues a FontChain after one font arrives: it appends the typeface, then asks the chain for
 * the next index, so each font loads only after the previous one.
 */
package app.image;

import android.graphics.Typeface;

import app.greeting.ResultCallback;

public final class FontLoadStep implements ResultCallback
{

    public final ResultCallback callback;
    public final int index;
    public final FontChain owner;

    public FontLoadStep(FontChain owner, int index, ResultCallback callback) {
        this.owner = owner;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj)
    {
        owner.typefaces.add((Typeface) obj);
        owner.loadFontAt(index + 1, callback);
    }
}
