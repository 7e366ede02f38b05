/*
 * Takes an ImageDrawable result, makes it the current drawable of the shared PreviewNotifier, then
 * runs second, which must be a Runnable.
 */
package app.greeting2;

import app.greeting.ResultCallback;
import app.image.ImageDrawable;
import app.image.PreviewNotifier;

/**
 * Publishes the drawable before running second.
 */
public final class PublishDrawableCallback implements ResultCallback {
    public final Object first;
    public final Object second;

    public PublishDrawableCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        ImageDrawable d2 = (ImageDrawable) result;
        // Publishing comes first, so when the Runnable runs, PreviewNotifier already holds the new
        // drawable.
        PreviewNotifier.instance.setDrawable(d2);
        ((Runnable) second).run();
    }
}
