/*
 * Decodes a file through BitmapFactory using Options shared with BitmapLoader, so one instance
 * serves both the bounds-only pass and the full pass. A null result is accepted only while
 * inJustDecodeBounds is set; otherwise it becomes an IOException. That exception, like a failing
 * canonical-path lookup, leaves decode unchecked through sneakyThrow.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Loads a bitmap from a file.
 */
public final class FileBitmapDecoder implements BitmapDecoder {
    public final BitmapFactory.Options options;
    public final File file;

    public FileBitmapDecoder(File file, BitmapFactory.Options options) {
        this.file = file;
        this.options = options;
    }

    @Override
    public final Bitmap decode() {
        try {
            String canonicalPath;
            File file = this.file;
            canonicalPath = file.getCanonicalPath();
            Bitmap decodeFile = BitmapFactory.decodeFile(canonicalPath, this.options);
            if (this.options.inJustDecodeBounds || decodeFile != null) {
                return decodeFile;
            }
            Object[] args = new Object[1];
            args[0] = this.file == null ? "null" : this.file.getCanonicalPath();
            String format = String.format("BitmapFactory.decodeFile returned null for file %s", args);
            throw new IOException(format);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original IOException is thrown unchanged; the RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
