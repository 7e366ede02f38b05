/*
 * Receives a loaded bitmap as a result callback and sets it on the image view given at
 * construction; SavedCardAdapter uses it for its row previews.
 */
package app.greeting2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.greeting.ResultCallback;

/**
 * Shows a loaded bitmap in an image view.
 */
public final class PreviewImageCallback implements ResultCallback {
    public final Object second;

    public PreviewImageCallback(ImageView second) {
        this.second = second;
    }

    @Override
    public final void onResult(Object result) {
        ((ImageView) second).setImageBitmap((Bitmap) result);
    }
}
