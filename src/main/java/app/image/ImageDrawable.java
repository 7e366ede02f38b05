/*
 * Keeps an ordered list of layers and draws them first to last, so later layers sit on top, both
 * as a Drawable on a canvas and into a pooled bitmap. It can be rebuilt from a GreetingCard plus a
 * FontChain. exportImage goes the other way: it serializes each layer, renders a preview, then
 * hands the collected bitmaps to SaveBitmapsTask, whose result LayerLoadCallback attaches as the
 * card's preview before calling next.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.bitmap.BitmapPool;
import app.greeting.BaseAppActivity;
import app.greeting.ResultCallback;
import app.ink.GreetingCard;
import app.ink.GreetingCardBuilder;
import app.ink.Image;
import app.ink.ImageBuilder;
import app.ink.LayerContainer;
import app.ink.LayerContainerBuilder;

import androidx.core.util.Pair;

import y5.c_2;
import y5.e0_2;
import y5.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Contains a list of Layers and can be used in an ImageView. It can also return the image as a
 * bitmap if needed.
 */
public final class ImageDrawable extends Drawable {

    public static final int DEFAULT_KIND;
    static {
        DEFAULT_KIND = 0;
    }

    public final int width, height;

    public final ArrayList<Renderable> layers = new ArrayList<>();
    /**
     * Read-only view that tracks later changes to layers.
     */
    public final List<Renderable> layersView = Collections.unmodifiableList(layers);

    public ImageDrawable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageDrawable(GreetingCard proto, FontChain imageProto) {
        width = proto.width;
        this.height = proto.height;

        // Layers are rebuilt in saved order, which is also the order the BitmapLayer constructors
        // consume the chain's bitmaps.
        for (LayerContainer layerProto : (Iterable<LayerContainer>) proto.layers)
        {
            // Bit 8 is tested first, so a container with bits 8 and 2 becomes a BitmapLayer2;
            // containers with none of 2, 4 or 8 are dropped.
            if ((layerProto.bits & 8) == 8) {
                 layers.add(new BitmapLayer2(layerProto, imageProto));
            } else if ((layerProto.bits & 2) == 2) {
                 layers.add(new BitmapLayer(layerProto, imageProto));
            } else if ((layerProto.bits & 4) == 4) {
                 layers.add(new TextLayer(layerProto, imageProto));
            }
        }
    }

    /** Renders all layers into a bitmap taken from the pool */
    public final Bitmap renderBitmap() {
        BitmapPool pool = BitmapPool.getInstance();
        Bitmap bitmap;
        synchronized (pool) {
            // Only the pool lookup is synchronized; the canvas is fetched outside the lock.
            bitmap = pool.getBitmap(width, height, Bitmap.Config.ARGB_8888, false);
        }
        Canvas c = BitmapPool.getInstance().getCanvas(bitmap);
        bitmap.eraseColor(Color.BLACK);
        // Passes edit true, and drawInBounds may clamp each layer's x and y as a side effect.
        for (Renderable layer : layers) {
            ((Layer) layer).drawInBounds(c, width, height, true);
        }
        return bitmap;
    }

    /** Joins the text of all text layers, top to bottom */
    public final String collectText() {
        ArrayList<Pair> items = new ArrayList<>();
        for (Renderable renderable : layers) {
            if (renderable instanceof TextLayer && ((TextLayer) renderable).text != null) {
                // Text layers with null text are skipped. Example: y 300 "World " and y 50 "
                // Hello" sort and trim to "Hello World".
                items.add(new Pair(((Layer) renderable).y, ((TextLayer) renderable).text));
            }
        }
        if (items.isEmpty()) {
            return "";
        }
        Collections.sort(items, new EntryWeightComparator());
        StringBuilder builder = new StringBuilder();
        for (Pair item : items) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(((String) item.second).trim());
        }
        return builder.toString();
    }

    /** Returns the topmost layer with the given name, or null */
    public final Renderable findLayer(String name) {
        // Scans from the end so the topmost layer wins when names repeat; a null name matches
        // nothing because layer names are never null.
        for (int i = layers.size() - 1; i >= 0; --i) {
            Renderable renderable = layers.get(i);
            if (((Layer) renderable).name.equals(name)) {
                return renderable;
            }
        }
        return null;
    }

    public final void exportImage(final BaseAppActivity activity, final ResultCallback next) {
        LayerCollector collector = new LayerCollector();

        GreetingCardBuilder greeting = GreetingCard.newBuilder();
        greeting.d();
        GreetingCard card = (GreetingCard) greeting.g;
        card.bits |= 1;
        card.width = width;
        greeting.d();
        card = (GreetingCard) greeting.g;
        card.bits |= 2;
        card.height = height;

        for (Renderable layer : layers) {
            LayerContainerBuilder c = LayerContainer.newBuilder();
            // Each layer fills a fresh container builder and may append bitmaps to the collector
            // in layer order.
            layer.toProto(c, collector);
            greeting.d();
            card = (GreetingCard) greeting.g;
            e0_2 cardLayers = card.layers;
            // Copy the list first if it is immutable
            if (!((c_2) cardLayers).f) {
                card.layers = y_2.m(cardLayers);
            }
            card.layers.add((LayerContainer) c.b());
        }

        // Grab a reference to the preview bitmap, compress it on a background
        // thread and save it on disk.
        Bitmap previewBitmap = renderBitmap();
        // The callback gets the card builder so it can add the preview once saving completes.
        LayerLoadCallback sinkTask = new LayerLoadCallback(this, greeting, next);

        // Finish the collector
        collector.finished = true;
        // Create the spec
        ImageBuilder image = Image.newBuilder();
        // Gives each export its own folder, named from the current time to the millisecond.
        String name = "image_" + BitmapStorage.TIMESTAMP_FORMAT.format(new Date());
        image.d();
        Image spec = (Image) image.g;
        spec.bits |= 1;
        spec.name = name;
        // Read after every toProto has run, so it equals the number of bitmaps SaveBitmapsTask
        // writes besides the preview.
        int bitmapCount = ((List) collector.bitmaps).size();
        image.d();
        spec = (Image) image.g;
        spec.bits |= 2;
        spec.bitmapCount = bitmapCount;
        collector.finish(image);

        // Save the bitmaps to storage
        Image imageSpec = (Image) image.b();
        new SaveBitmapsTask(collector, activity, imageSpec, previewBitmap, sinkTask).execute(new Void[0]);
    }

    // ===============================================================
    // Drawable methods

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        // Layers are drawn with edit false and clipped to the intrinsic size.
        canvas.clipRect(0, 0, width, height);
        for (Renderable layer : layers) {
            ((Layer) layer).drawInBounds(canvas, width, height, false);
        }
        canvas.restore();
    }

    @Override
    public final void setAlpha(int alpha) {
        // Any caller that sets alpha on this drawable gets an exception; per-layer alpha is used
        // instead.
        throw new IllegalStateException("Image does not support setAlpha()");
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new IllegalStateException("Image does not support setColorFilter()");
    }

    @Override
    public final int getOpacity() {
        // Reported translucent regardless of layer content.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }
}
