/*
 * Opens the raw resource of a LayerEffect's overlay as an InputStream.
 */
package app.greeting2;

import app.bitmap.InputStreamOpener;

import java.io.InputStream;

/**
 * Opens the picture of an overlay effect.
 */
public final class OverlayStreamOpener implements InputStreamOpener {
    public Object target;

    public OverlayStreamOpener(Object target) {
        this.target = target;
    }

    @Override
    public final InputStream openStream() {
        LayerEffect effect = (LayerEffect) this.target;
        // Each call opens a new stream from the effect's resources, which the caller must close.
        return effect.resources.openRawResource(effect.overlay.rawResId);
    }
}
