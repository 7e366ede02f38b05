/*
 * Loads the JPEG preview saved for a card in the background and passes the bitmap to the callback;
 * the folder comes from the card's preview Image, or from the default Image when none is set.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.greeting.BackgroundExecutor2;
import app.greeting.ResultCallback;
import app.ink.GreetingCard;
import app.ink.Image;

/** Loads a bitmap in the background */
public final class PreviewTask extends BackgroundExecutor2
{
    public final ResultCallback callback;
    public final Context context;
    public final GreetingCard spec;

    public PreviewTask(Context context, GreetingCard greetingProto, ResultCallback callback) {
        this.callback = callback;
        this.context = context;
        this.spec = greetingProto;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Image image = this.spec.preview != null ? this.spec.preview : Image.defaultInstance;
        // Returns null when no preview file exists, and the callback then receives null.
        return BitmapStorage.loadBitmap(this.context, image, "preview", BitmapStorage.JPEG_FORMAT);
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        callback.onResult(bitmap);
    }
}
