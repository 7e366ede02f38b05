/*
 * Decodes from a stream opened anew on every call, so BitmapLoader's bounds pass and full pass
 * each read from the start. The stream is closed in finally with close errors swallowed, so they
 * never replace the decode result or its exception.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Decodes a bitmap from a stream.
 */
public final class StreamBitmapDecoder implements BitmapDecoder {
    public final BitmapFactory.Options options;
    public final InputStreamOpener streamOpener;

    public StreamBitmapDecoder(BitmapFactory.Options options, InputStreamOpener streamOpener) {
        this.options = options;
        this.streamOpener = streamOpener;
    }

    @Override
    public final Bitmap decode() throws FileNotFoundException {
        InputStream inputStream = this.streamOpener.openStream();
        try {
            return BitmapFactory.decodeStream(inputStream, null, this.options);
        } finally {
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
