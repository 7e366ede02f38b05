/*
 * Connects the card editor's effect gallery to its adapter and gives the adapter the picture that
 * the effects are previewed on. The constructor attaches the adapter to the host's gallery and
 * shows the gallery, so host must be an EditGreetingCardActivity. setBitmap rebuilds the
 * center-cropped thumbnail only when the picture object changes. It also takes the effect list
 * from items. On either change it clears pending loads and the selection. Last, it refreshes the
 * editor's layer view from the shared preview drawable.
 */
package app.effects.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bitmap.BitmapPool;
import app.greeting2.CardEditorHost;
import app.image.PreviewNotifier;

import com.appspot.swisscodemonkeys.libgreeting.EditGreetingCardActivity;

import java.util.List;

/**
 * The editor's effect strip: its adapter, the effects it lists and the thumbnail they are shown on.
 */
public final class EffectStrip {
    /**
     * Read as a List in setBitmap; null is accepted and clears the adapter's effects if it had
     * any.
     */
    public Object items;
    public final ImageEffectsAdapter adapter;
    public final CardEditorHost host;

    public EffectStrip(Context context, CardEditorHost host) {
        this.host = host;
        adapter = new ImageEffectsAdapter(context);
        ((EditGreetingCardActivity) host).effectGallery.setAdapter(adapter);
        ((EditGreetingCardActivity) host).effectGallery.setVisibility(View.VISIBLE);
    }

    public final void setBitmap(Bitmap bitmap) {
        ImageEffectsAdapter adapter = this.adapter;
        // Identity check: passing the same Bitmap object again skips the rebuild, even if its
        // pixels have changed.
        if (adapter.placeholderBitmap != bitmap) {
            adapter.placeholderBitmap = bitmap;
            // The old thumbnail goes back to the pool before it is replaced, so nothing may keep
            // using it.
            if (adapter.cachedBitmap != null) {
                BitmapPool.getInstance().free(adapter.cachedBitmap);
            }
            if (bitmap == null) {
                adapter.cachedBitmap = null;
            } else {
                // The thumbnail size comes from the icon view's layout params in a freshly
                // inflated item layout. These values are used as pixel sizes, so they must be
                // fixed and positive.
                ViewGroup.LayoutParams layoutParams = LayoutInflater.from(adapter.context).inflate(adapter.viewIds.layoutId, null)
                        .findViewById(adapter.viewIds.iconId).getLayoutParams();
                BitmapPool pool = BitmapPool.getInstance();
                int width = layoutParams.width;
                int height = layoutParams.height;
                Bitmap scaled;
                // The pool stays locked while its canvas and paint draw into the new bitmap.
                synchronized (pool) {
                    float targetRatio = (float) width / height;
                    float sourceRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                    Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // Center-crop the source to the target's aspect ratio
                    if (sourceRatio > targetRatio) {
                        // The source is wider than the target: it keeps its full height and takes
                        // a centred width of height times the target ratio. For example, a 400×200
                        // picture into a 100×100 icon gives cropped 200, left 100, right 300.
                        int cropped = Math.round(bitmap.getHeight() * targetRatio);
                        source.left = (bitmap.getWidth() - cropped) / 2;
                        source.right = bitmap.getWidth() - source.left;
                    } else if (sourceRatio < targetRatio) {
                        // The source is taller: it keeps its full width and cuts equal bands from
                        // top and bottom. For example, 200×400 into 100×100 gives top 100, bottom
                        // 300. Equal ratios keep the whole picture.
                        int cropped = Math.round(bitmap.getWidth() / targetRatio);
                        source.top = (bitmap.getHeight() - cropped) / 2;
                        source.bottom = bitmap.getHeight() - source.top;
                    }
                    Rect target = new Rect(0, 0, width, height);
                    Bitmap.Config config = bitmap.getConfig();
                    Bitmap.Config argb = Bitmap.Config.ARGB_8888;
                    // The last argument is true whenever the source config is not ARGB_8888, a
                    // null config included.
                    scaled = pool.getBitmap(width, height, argb, config != argb);
                    pool.getCanvas(scaled).drawBitmap(bitmap, source, target, pool.paint);
                }
                adapter.cachedBitmap = scaled;
            }
            // A new picture makes queued thumbnail loads and the selection stale, so both are
            // cleared before the gallery redraws.
            adapter.pendingLoads.clear();
            adapter.selected = null;
            adapter.notifyDataSetChanged();
        }
        List items = (List) this.items;
        // Null-safe comparison: the list is replaced when exactly one side is null or the contents
        // differ. This check runs whether or not the picture changed.
        if (adapter.effects == null ? items != null : !adapter.effects.equals(items)) {
            adapter.effects = items;
            adapter.pendingLoads.clear();
            adapter.selected = null;
            adapter.notifyDataSetChanged();
        }
        EditGreetingCardActivity activity = (EditGreetingCardActivity) host;
        // The layer view is refreshed only once the editor has a model.
        if (activity.model != null) {
            activity.layerImageView.setImage(PreviewNotifier.instance.drawable);
        }
    }
}
