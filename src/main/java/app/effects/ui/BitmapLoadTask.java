/*
 * Renders one effect preview for a list row as a background task, then sets it into the row's icon
 * if the row still shows the same position, or releases it to BitmapPool. The adapter keeps one
 * such task in currentTask, and each finish clears that field and asks the adapter for the next
 * queued load.
 */
package app.effects.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.greeting.R;

import app.bitmap.BitmapPool;
import app.effect.CardItem;
import app.greeting.BackgroundExecutor2;

public final class BitmapLoadTask extends BackgroundExecutor2 {

    public final ImageEffectsAdapter adapter;
    public final CardItem effect;
    public final int position;
    public final ViewHolder holder;
    public final Bitmap sourceBitmap;

    public BitmapLoadTask(ImageEffectsAdapter adapter, CardItem effect, Bitmap sourceBitmap, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.effect = effect;
        this.sourceBitmap = sourceBitmap;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        effect.getName();
        Thread.currentThread().getName();

        try {
            // An OutOfMemoryError yields null, which onPostExecute reports with a toast; any other
            // exception is printed and rethrown unchecked.
            return effect.applyEffect(sourceBitmap, false);
        } catch (OutOfMemoryError ex) {
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        Bitmap result = (Bitmap) o;
        ImageEffectsAdapter adapter = this.adapter;
        // A task that is no longer the adapter's current one drops its result here, leaving
        // currentTask and the queue untouched.
        if (this != adapter.currentTask) return;
        if (result == null) {
            Toast.makeText(adapter.context, R.string.out_of_memory_toast, Toast.LENGTH_SHORT).show();
        }
        ViewHolder holder = this.holder;
        if (holder.position == this.position) {
            Drawable existing = holder.icon.getDrawable();
            if (existing instanceof BitmapDrawable) {
                final Bitmap bitmap = ((BitmapDrawable) existing).getBitmap();
                BitmapPool.getInstance().free(bitmap);
            }
            holder.icon.setImageBitmap(result);
        } else {
            // view's been reused
            BitmapPool.getInstance().free(result);
        }

        // Clearing currentTask must come first, because startNextLoad returns at once while it is
        // set.
        adapter.currentTask = null;
        adapter.startNextLoad();
    }
}
