/*
 * Writes an export's preview JPEG and every bitmap gathered by a LayerCollector on a background
 * thread, then hands the Image spec to the callback, which builds the finished card.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.ads3.Ids;
import app.greeting.BackgroundExecutor2;
import app.greeting.BaseAppActivity;
import app.greeting.ResultCallback;
import app.ink.Image;

import java.util.List;

/** Saves multiple bitmaps in the background */
public final class SaveBitmapsTask extends BackgroundExecutor2
{

    public final LayerCollector collector;
    public final Context context;
    public final ResultCallback callback;
    public final Image spec;
    public final Bitmap previewBitmap;

    public SaveBitmapsTask(LayerCollector collector, BaseAppActivity activity, Image image, Bitmap previewBitmap, LayerLoadCallback next) {
        this.collector = collector;
        this.context = activity;
        this.spec = image;
        this.previewBitmap = previewBitmap;
        this.callback = next;
    }

    // Runs on the background thread
    @Override
    public final Object doInBackground(Object[] param) {
        // Save the JPEG preview first
        BitmapStorage.saveBitmap(this.context, this.spec, this.previewBitmap, "preview", BitmapStorage.JPEG_FORMAT);

        // Ids use the list index, matching what BitmapListTask reads back; null entries write no
        // file, and a later load returns null for them.
        for (int i = 0; i < ((List) this.collector.bitmaps).size(); i++) {
            BitmapStorage.saveBitmap(this.context, this.spec, (Bitmap) ((List) this.collector.bitmaps).get(i), Ids.makeId("bitmap", i), BitmapStorage.PNG_FORMAT);
        }
        return null;
    }

    // Runs on the UI thread after doInBackground method
    @Override
    public final void onPostExecute(Object obj) {
        // Runs after all files are written, so the card is only completed once storage is done.
        callback.onResult(this.spec);
    }
}
