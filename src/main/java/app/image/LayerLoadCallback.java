/*
 * One callback class whose kind, fixed by the chosen constructor, selects what onResult does with
 * its argument and the stored source and extra. Kind 0 puts a saved Image spec into a card builder
 * as the preview; kind 1 rebuilds a TextLayer from bytes in a Bundle using a FontChain; kind 2
 * turns a downloaded font file into a Typeface and caches it. Every path ends by calling next,
 * with null when kind 1 or 2 fails.
 */
package app.image;

import android.graphics.Typeface;
import android.os.Bundle;

import app.ads2.AppContext;
import app.font.FontDownloader;
import app.greeting.ResultCallback;
import app.ink.FontFamily;
import app.ink.GreetingCard;
import app.ink.GreetingCardBuilder;
import app.ink.Image;
import app.ink.LayerContainer;

import y5.g0_2;
import y5.y_2;

import java.io.File;
import java.lang.ref.WeakReference;

/** Handles one of three results: a saved card preview, a restored layer or a font file. */
public final class LayerLoadCallback implements ResultCallback
{

    public final int kind;
    public final Object extra;
    public final Object source;
    public final ResultCallback next;

    public LayerLoadCallback(ImageDrawable image, GreetingCardBuilder out, ResultCallback next) {
        this.kind = 0;
        this.extra = image;
        this.source = out;
        this.next = next;
    }

    public LayerLoadCallback(FontDownloader downloader, ResultCallback callback, FontFamily family) {
        this.kind = 2;
        this.extra = downloader;
        this.next = callback;
        this.source = family;
    }

    public LayerLoadCallback(Bundle savedInstanceState, ResultCallback callback) {
        this.kind = 1;
        this.source = savedInstanceState;
        this.extra = "TextLayer";
        this.next = callback;
    }

    @Override
    public final void onResult(Object obj)
    {
        switch (kind) {
            case 1:
                FontChain chain = (FontChain) obj;
                Bundle savedInstanceState = (Bundle) source;
                String key = (String) extra;

                // The key is the extra plus Layer, so this reads TextLayerLayer.
                byte[] data = savedInstanceState.getByteArray(key + "Layer");

                LayerContainer proto;
                try {
                    proto = (LayerContainer) y_2.p(LayerContainer.defaultInstance, data);
                } catch (g0_2 e) {
                    AppContext.logError("textlayer load", e);
                    next.onResult(null);
                    return;
                }

                next.onResult(new TextLayer(proto, chain));
                return;

            case 2:
                FontFamily family = (FontFamily) source;
                FontDownloader downloader = (FontDownloader) extra;

                File file = (File) obj;
                // A null file, or one that createFromFile rejects with a runtime exception,
                // results in null for next.
                if (file == null) {
                    next.onResult(null);
                    return;
                }

                Typeface typeface;
                try {
                    typeface = Typeface.createFromFile(file);
                } catch (RuntimeException e) {
                    AppContext.logError("loadFontFile", e);
                    next.onResult(null);
                    return;
                }

                // Cached by family name through a weak reference, so the cache alone does not keep
                // the typeface alive.
                downloader.weakTypefaces.put(family.name, new WeakReference<>(typeface));
                next.onResult(typeface);
                return;

            default:
                // Here obj is the Image spec that SaveBitmapsTask passes on; it is stored together
                // with bit 4.
                Image preview = (Image) obj;
                GreetingCardBuilder builder = (GreetingCardBuilder) source;
                builder.d();
                GreetingCard card = (GreetingCard) builder.g;
                card.preview = preview;
                card.bits |= 4;
                next.onResult((GreetingCard) builder.b());
        }
    }
}
