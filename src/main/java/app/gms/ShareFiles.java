package app.gms;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files handed to other apps.
 */
public final class ShareFiles {
    /** The file provider's authority is the package name plus this suffix (see the manifest). */
    public static final String AUTHORITY_SUFFIX = ".shares";

    private ShareFiles() {
    }

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder under dirName, has the media
     * scanner index it, and returns a content URI another app may read it through.
     */
    public static Uri toShareUri(Context context, Bitmap bitmap, String dirName) throws IOException {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        dir.mkdirs();
        File file = new File(dir, "card" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        MediaScannerConnection.scanFile(context, new String[] {file.getPath()}, new String[] {"image/jpeg"}, null);
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }
}
