package app.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.bitmap.DecodeCallback;
import app.greeting.BackgroundExecutor2;

import com.appspot.swisscodemonkeys.greeting.R;
import com.appspot.swisscodemonkeys.wallpaper.WallpaperCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.ResponseHolder;

/**
 * Downloads the chosen wallpaper into a local file, then decodes it at the app's image size and
 * hands it to the crop screen, started for a result with WallpaperBaseActivity.requestCode; the
 * activity opens the card editor with its result. The progress dialog stays up until then.
 */
public final class WallpaperDownloadTask extends BackgroundExecutor2 {
    public final WallpaperBaseActivity helper;
    public final String url;
    public final File file;
    public final ResponseHolder response;

    public WallpaperDownloadTask(WallpaperBaseActivity helper, String url, File file, ResponseHolder response) {
        this.helper = helper;
        this.url = url;
        this.file = file;
        this.response = response;
    }

    /** Returns null when the file was written, else the error. */
    @Override
    public final Object doInBackground(Object[] params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                connection.disconnect();
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        if (result != null) {
            failed();
            return;
        }
        helper.imageConfig.loadFile(file, new DecodeCallback() {
            @Override
            public void onDecoded(Bitmap bitmap, Throwable loadError) {
                if (bitmap == null) {
                    failed();
                    return;
                }
                helper.dialog.dismiss();
                WallpaperCropActivity.croppedBitmap = bitmap;
                Intent crop = new Intent(helper.activity, WallpaperCropActivity.class);
                crop.putExtra("extra_gallery_item", response.toByteArray());
                helper.activity.startActivityForResult(crop, WallpaperBaseActivity.requestCode);
            }
        });
    }

    public final void failed() {
        helper.dialog.dismiss();
        Toast.makeText(helper.activity, R.string.download_error, Toast.LENGTH_LONG).show();
    }
}
