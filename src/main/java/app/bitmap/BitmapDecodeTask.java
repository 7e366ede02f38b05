/*
 * Runs one BitmapLoader.decodeSampled call through BackgroundExecutor2 and reports the outcome to
 * a DecodeCallback. doInBackground stores any Throwable in error and yields null, including an
 * OutOfMemoryError that outlasts the loader's retries. onPostExecute then passes the bitmap, or
 * null, together with that error to the callback.
 */
package app.bitmap;

import android.graphics.Bitmap;

import app.greeting.BackgroundExecutor2;

/**
 * Background task for decoding a bitmap.
 */
public final class BitmapDecodeTask extends BackgroundExecutor2 {
    public final DecodeCallback callback;
    public Throwable error;
    public final BitmapLoader loader;

    public BitmapDecodeTask(BitmapLoader loader, DecodeCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        BitmapDecoder[] decoders = (BitmapDecoder[]) params;
        // Only the first decoder is used; loadFile always passes exactly one.
        BitmapDecoder decoder = decoders[0];
        try {
            return this.loader.decodeSampled(decoder);
        } catch (Throwable error) {
            this.error = error;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        this.callback.onDecoded(bitmap, this.error);
    }
}
