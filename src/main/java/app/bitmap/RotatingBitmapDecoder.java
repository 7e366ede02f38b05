package app.bitmap;

import android.graphics.Bitmap;

import app.graphics.Rotator;

import java.io.FileNotFoundException;

/**
 * Loads a bitmap from a file and rotates it according to the orientation meta data.
 */
public final class RotatingBitmapDecoder implements BitmapDecoder {
    public final BitmapDecoder decoder;
    /**
     * Degrees to rotate: 0, 90, 180 or 270.
     */
    public int orientation;
    public final Rotator rotator;

    public RotatingBitmapDecoder(FileBitmapDecoder decoder) {
        this.decoder = decoder;
        this.rotator = new Rotator();
    }

    @Override
    public final Bitmap decode() throws FileNotFoundException {
        Bitmap decoded = this.decoder.decode();
        // A null result from the bounds-only pass skips rotation, so the reported size is the
        // unrotated one.
        if (decoded != null && this.orientation != 0) {
            return Rotator.rotate(decoded, this.orientation);
        }
        return decoded;
    }
}
