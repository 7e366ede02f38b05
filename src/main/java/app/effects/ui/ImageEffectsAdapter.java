/*
 * Supplies list rows that show each effect's title and a preview made by applying the effect to
 * cachedBitmap. Every getView call clears the row's icon, queues a PendingLoad tagged with the
 * row's position and calls startNextLoad. startNextLoad runs at most one BitmapLoadTask at a time,
 * and that task calls it again when it finishes. A ViewHolder's position field is the shared
 * marker that lets queued and running loads notice that their row view has been reused.
 */
package app.effects.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bitmap.BitmapPool;
import app.effect.CardItem;
import app.greeting.BackgroundExecutor2;
import app.scroll.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class ImageEffectsAdapter extends BaseAdapter {

    public static final int LOG_LEVEL = 0;

    public final Context context;
    public final ViewIds viewIds;
    /**
     * Stack of queued preview loads. startNextLoad takes from the end, so the most recently
     * requested row is rendered first.
     */
    public final ArrayList<PendingLoad> pendingLoads = new ArrayList<>();
    public Bitmap cachedBitmap;
    public BackgroundExecutor2 currentTask;
    public Bitmap placeholderBitmap;
    public CardItem selected;
    public List effects;

    public ImageEffectsAdapter(Context context) {
        this.context = context;
        this.viewIds = new ViewIds(2);
    }

    public final void startNextLoad() {
        // Only one load runs at a time; the running task restarts the queue from its
        // onPostExecute.
        if (currentTask != null) return;

        PendingLoad pending;
        do {
            ArrayList<PendingLoad> pendingLoads = this.pendingLoads;
            if (pendingLoads.size() > 0) {
                pending = pendingLoads.remove(pendingLoads.size() - 1);
            } else {
                pending = null;
                break;
            }
        } while (pending.holder.position != pending.position);
        if (pending == null) return;
        currentTask = new BitmapLoadTask(this, pending.effect, pending.bitmap, pending.holder, pending.position);
        currentTask.executeOnExecutor(BackgroundExecutor2.threadPool, new Void[0]);
    }

    @Override
    public int getCount() {
        List effects = this.effects;
        // Reports no rows until both the effect list and the source bitmap are set.
        return effects != null && cachedBitmap != null ? effects.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return (CardItem) this.effects.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        Context context = this.context;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewIds viewIds = this.viewIds;
            view = inflater.inflate(viewIds.layoutId, null);
            holder = new ViewHolder();
            holder.itemView = view;
            holder.title = (TextView)view.findViewById(viewIds.titleId);
            holder.icon = (ImageView)view.findViewById(viewIds.iconId);
            final ImageView extra = (ImageView)view.findViewById(viewIds.extraId);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        holder.position = position;

        final CardItem effect = (CardItem) effects.get(position);
        String name = effect.getName();
        // Strips a known prefix and looks up a string resource named after the rest. For example,
        // "effect_list_old photo" becomes "old photo", and the lookup is for
        // "image_effect_old_photo".
        if (name.startsWith("effect_list_")) {
            name = name.substring(12);
        } else if (name.startsWith("overlay_")) {
            name = name.substring(8);
        }
        String resName = name.replace(' ', '_');
        int identifier = context.getResources().getIdentifier("image_effect_" + resName, "string", context.getPackageName());
        String title;
        if (identifier != 0) {
            title = context.getString(identifier);
        } else {
            // no string resource: capitalize the first letter of each word
            char[] chars = name.replace('_', ' ').toCharArray();
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            char previous = '\0';
            for (char c : chars) {
                // Only the first character and characters after a space are upper-cased and the
                // rest are lower-cased, so "sepia_TONE" becomes "Sepia Tone".
                if (!first && previous != ' ') {
                    builder.append(Character.toLowerCase(c));
                } else {
                    builder.append(Character.toUpperCase(c));
                    first = false;
                }
                previous = c;
            }
            title = builder.toString();
        }
        holder.title.setText(title);
        // The outgoing preview goes back to BitmapPool, and the icon stays empty until its queued
        // load finishes.
        Drawable existing = holder.icon.getDrawable();
        if (existing instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) existing).getBitmap();
            BitmapPool.getInstance().free(bitmap);
        }
        holder.icon.setImageBitmap(null);
        pendingLoads.add(new PendingLoad(effect, cachedBitmap, holder, position));
        startNextLoad();
        return holder.itemView;
    }
}
