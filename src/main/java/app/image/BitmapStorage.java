/*
 * Reads and writes bitmap files in a folder named after the image inside the app's external
 * pictures directory, with each file name built from an id and the format's extension. ALPHA_8
 * bitmaps are stored under the id plus ALPHA8_SUFFIX, and loading falls back to that name when the
 * plain one is absent, turning the result back into an ALPHA_8 bitmap.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.bitmap.BitmapPool;
import app.bitmap.ImageFormat;
import app.greeting.IoUtil;
import app.ink.Image;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Static utility methods related to storing and retrieving bitmaps to disk. */
public abstract class BitmapStorage
{
    /** Format for previews */
    public static final ImageFormat JPEG_FORMAT = ImageFormat.JPEG;

    /** Format for layer bitmaps */
    public static final ImageFormat PNG_FORMAT = ImageFormat.PNG;

    /** The suffix to add for Alpha8 images (appended after the asset id) */
    public static final String ALPHA8_SUFFIX = "_" + Bitmap.Config.ALPHA_8;

    /** Formats dates with 3 millisecond digits */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);

    public static Bitmap loadBitmap(Context context, Image image, String id, ImageFormat format) {
        File root = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), image.name);
        File file = new File(root, new StringBuilder().append(id).append(format.extension).toString());
        boolean isNormal;
        // The plain name wins when both files exist; null is returned when neither does.
        if (file.isFile()) {
            isNormal = true;
        } else {
            file = new File(root, new StringBuilder().append(id).append(ALPHA8_SUFFIX).append(format.extension).toString());
            if (!file.isFile()) {
                return null;
            }
            isNormal = false;
        }


        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
        if (!isNormal && bitmap != null) {
            BitmapPool pool = BitmapPool.getInstance();
            // Redrawing into a pooled ALPHA_8 bitmap gives the caller the config that was saved;
            // the decoded bitmap is then returned to the pool.
            Bitmap cpy = pool.getBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8, true);
            pool.getCanvas(cpy).drawBitmap(bitmap, 0, 0, null);
            pool.free(bitmap);
            return cpy;
        } else {
            return bitmap;
        }
    }

    public static void saveBitmap(Context context, Image image, Bitmap bitmap, String id, ImageFormat format) {
        if (bitmap == null) {
            return;
        }
        File root = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), image.name);
        // Failure to create the folder skips the save silently.
        if (!root.isDirectory() && !root.mkdirs()) {
            return;
        }

        boolean isAlpha8 = bitmap.getConfig() == Bitmap.Config.ALPHA_8;
        if (isAlpha8) {
            // The copy is what gets compressed, and it is freed to the pool after writing; the
            // caller's bitmap is left as is.
            bitmap = BitmapPool.getInstance().copyBitmap(bitmap);
            id = new StringBuilder().append(id).append(ALPHA8_SUFFIX).toString();
        }

        File file = new File(root, new StringBuilder().append(id).append(format.extension).toString());
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }


        // Quality 95 affects the JPEG previews; PNG is lossless and ignores it. The compress
        // result is not checked.
        bitmap.compress(format.compressFormat, 95, out);
        IoUtil.closeQuietly(out);

        if (isAlpha8) {
            BitmapPool.getInstance().free(bitmap);
        }
    }
}
