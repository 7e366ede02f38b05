/*
 * Loads an image's saved layer bitmaps on a background thread, then loads its fonts one after
 * another through a FontChain and hands that chain, holding both bitmaps and typefaces, to the
 * callback.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.ads3.Ids;
import app.greeting.BackgroundExecutor2;
import app.greeting.BaseAppActivity;
import app.greeting.ResultCallback;
import app.ink.Image;

import java.util.ArrayList;
import java.util.List;

/** Loads the bitmaps of an image, then its fonts */
public final class BitmapListTask extends BackgroundExecutor2
{

    public final Context context;
    public final ResultCallback callback;
    public final Image spec;

    public BitmapListTask(BaseAppActivity activity, ResultCallback task, Image spec) {
        this.spec = spec;
        this.context = activity;
        this.callback = task;
    }

    // Runs on the background thread
    @Override
    public final Object doInBackground(Object[] param) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>(spec.bitmapCount);
        for (int i = 0; i < spec.bitmapCount; ++i) {
            // Index i reads the file SaveBitmapsTask wrote for index i; a missing file leaves a
            // null entry, keeping positions aligned.
            bitmaps.add(BitmapStorage.loadBitmap(this.context, spec, Ids.makeId("bitmap", i), BitmapStorage.PNG_FORMAT));
        }
        return bitmaps;
    }

    // Runs on the UI thread after doInBackground method
    @Override
    public final void onPostExecute(Object obj) {
        FontChain chain = new FontChain((List<Bitmap>) obj);
        chain.fontRefs.addAll(spec.fonts);
        // With no fonts the callback fires at once.
        chain.loadFontAt(0, callback);
    }
}
