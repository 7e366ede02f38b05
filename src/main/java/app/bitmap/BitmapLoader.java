/*
 * Decodes an image file down-sampled to fit a target size and rotated by its EXIF orientation,
 * handing the work to BitmapDecodeTask. loadFile resets the working size with initDefaults and
 * wraps a FileBitmapDecoder, which shares this loader's Options, in a RotatingBitmapDecoder.
 * decodeSampled later steers that decoder only by changing the shared Options. The caller sets
 * requestedWidth/Height and minWidth/Height beforehand.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads a bitmap.
 */
public final class BitmapLoader {
    public BufferPool bufferPool;
    public int currentHeight;
    public int currentWidth;
    public int minHeight;
    public int minWidth;
    public BitmapFactory.Options options;
    public int requestedHeight;
    public int requestedWidth;

    public final void initDefaults() {
        if (this.options == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.options = options;
        }
        if (this.bufferPool == null) {
            this.bufferPool = new BufferPool();
        }
        // currentWidth/Height are the working target that decodeSampled shrinks on memory errors;
        // copying the request here restarts each load at full size.
        this.currentWidth = this.requestedWidth;
        this.currentHeight = this.requestedHeight;
    }

    public final void loadFile(final File file, DecodeCallback callback) {
        initDefaults();
        FileBitmapDecoder decoder = new FileBitmapDecoder(file, this.options);
        RotatingBitmapDecoder rotatingDecoder = new RotatingBitmapDecoder(decoder);
        String absolutePath = file.getAbsolutePath();
        // Read the EXIF orientation tag; 1 is the normal orientation.
        int exifOrientation;
        try {
            // A missing or malformed tag reads as 1.
            exifOrientation = new ExifInterface(absolutePath).getAttributeInt("Orientation", 1);
        } catch (IOException e) {
            exifOrientation = 1;
        }
        int rotation;
        // EXIF 6 maps to 90 degrees, 3 and 4 to 180, and 8 to 270; any other value, including 1,
        // leaves the image unrotated.
        switch (exifOrientation) {
            case 6:
                rotation = 90;
                break;
            case 3:
            case 4:
                rotation = 180;
                break;
            case 8:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        rotatingDecoder.orientation = rotation;
        new BitmapDecodeTask(this, callback).execute(new BitmapDecoder[]{rotatingDecoder});
    }

    public final Bitmap decodeSampled(BitmapDecoder decoder) throws FileNotFoundException {
        try {
            this.options.inSampleSize = 1;
            // Bounds-only pass: the decoder fills only outWidth/outHeight, which works because it
            // holds this same Options object.
            this.options.inJustDecodeBounds = true;
            decoder.decode();
            int width = this.options.outWidth;
            int height = this.options.outHeight;
            // Example: a 1000x800 target and a 4000x3000 image give ratios 0.25 and 0.267, so
            // inSampleSize is floor(1/0.25) = 4; a target larger than the image gives a value
            // below 1, which is clamped to 1.
            int scale = Math.max(1, (int) Math.floor(1.0f / Math.min((float) this.currentWidth / width, (float) this.currentHeight / height)));
            this.options.inSampleSize = scale;
            this.options.inJustDecodeBounds = false;
            return decoder.decode();
        } catch (OutOfMemoryError e) {
            System.gc();
            // Each retry scales both sides by sqrt(2)/2, roughly halving the pixel count (1000
            // becomes 707); recursion stops once a side falls below its minimum, and the error
            // then goes to BitmapDecodeTask.
            this.currentWidth = Math.round(this.currentWidth * ((float) Math.sqrt(2.0d)) / 2.0f);
            this.currentHeight = Math.round(this.currentHeight * ((float) Math.sqrt(2.0d)) / 2.0f);
            if (this.currentWidth >= this.minWidth && this.currentHeight >= this.minHeight) {
                return decodeSampled(decoder);
            }
            throw e;
        }
    }
}
