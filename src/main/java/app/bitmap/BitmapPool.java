/*
 * Keeps a process-wide pool of reusable bitmaps plus a cache of Canvas objects bound to them.
 * getBitmap reuses a pooled bitmap of matching width, height and config or allocates a new one,
 * and free hands a bitmap back to the pool. duplicateBitmap and scaleBitmap draw a source into an
 * ARGB_8888 bitmap from getBitmap through getCanvas. Every instance method locks the pool object,
 * and Java locks are reentrant, so getBitmap may call clear and the draw methods may call
 * getBitmap and getCanvas under the same lock.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.ads2.AppContext;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Manages a cache of bitmaps.
 */
public final class BitmapPool {
    public static BitmapPool instance = null;
    /**
     * Policy kind 0 holds Bitmap entries and kind 1 int arrays; see BitmapPoolPolicy.
     */
    public final BitmapPoolPolicy bitmapPool = new BitmapPoolPolicy(0);
    public final BitmapPoolPolicy arrayPool = new BitmapPoolPolicy(1);
    public final Paint paint = new Paint();
    /**
     * Weak keys drop an entry once its bitmap is unreachable, and the weak value lets the Canvas
     * itself be collected; getCanvas rebuilds a cleared one.
     */
    public final WeakHashMap<Bitmap, WeakReference<Canvas>> canvasCache = new WeakHashMap<>();
    public final WeakHashMap<Bitmap, Object> pendingCanvases = new WeakHashMap<>();

    public BitmapPool() {
        // SRC mode copies source pixels, alpha included, over whatever a reused bitmap held, and
        // filtering smooths scaled draws.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.paint.setFilterBitmap(true);
    }

    /**
     * Lazily creates the single shared pool on the first call.
     */
    public static synchronized BitmapPool getInstance() {
        BitmapPool bitmapPool;
        synchronized (BitmapPool.class) {
            if (instance == null) {
                instance = new BitmapPool();
            }
            bitmapPool = instance;
        }
        return bitmapPool;
    }

    public static void logStackTrace() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        int size = elements.length;
        int count = 0;
        for (int i = 0; i < size && (elements[i].toString().startsWith("com.appspot.swisscodemonkeys.image.BitmapPool") || ++count != 3); i++) {
        }
    }

    public final synchronized void clear() {
        this.bitmapPool.clear();
        this.canvasCache.clear();
        this.pendingCanvases.clear();
        this.arrayPool.clear();
    }

    public final synchronized void free(Bitmap bitmap) {
        logStackTrace();
        if (bitmap == null) {
            return;
        }
        // When the pool's add returns false, only a log line is written.
        if (this.bitmapPool.add(bitmap)) {
            ((List) this.bitmapPool.items).size();
        } else {
            AppContext.log("Trying to free null, which was already freed.");
        }
    }

    public final synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        return getBitmap(width, height, config, false);
    }

    public final synchronized Bitmap getBitmap(int width, int height, Bitmap.Config config, boolean clear) {
        Bitmap bitmap;
        logStackTrace();
        BitmapPoolPolicy policy = this.bitmapPool;
        int ordinal = config.ordinal();
        // Entries are SoftReferences; cleared entries and those holding an immutable or recycled
        // bitmap are dropped during the scan, and the first entry matching width, height and
        // config ordinal is removed and reused.
        Iterator it = ((List) policy.items).iterator();
        while (true) {
            if (!it.hasNext()) {
                bitmap = null;
                break;
            }
            Object obj = ((SoftReference) it.next()).get();
            if (obj != null && policy.isUsable(obj)) {
                if (policy.matchesSize(obj, width, height, ordinal)) {
                    it.remove();
                    bitmap = (Bitmap) obj;
                    break;
                }
            } else {
                it.remove();
            }
        }
        // With no pooled match a fresh bitmap is allocated. On OutOfMemoryError the pool and
        // canvas caches are emptied, allocation is retried three times after a gc each, and a
        // final attempt lets any OutOfMemoryError reach the caller.
        if (bitmap == null) {
            Objects.toString(config);
            try {
                return Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError e) {
                ((List) this.bitmapPool.items).size();
                clear();
                Runtime runtime = Runtime.getRuntime();
                String.format("memory free: %.2fMB, total: %.2fMB, max: %.2fMB", Float.valueOf(runtime.freeMemory() / 1048576.0f), Float.valueOf(runtime.totalMemory() / 1048576.0f), Float.valueOf(runtime.maxMemory() / 1048576.0f));
                for (int i = 0; i < 3; i++) {
                    System.gc();
                    try {
                        return Bitmap.createBitmap(width, height, config);
                    } catch (OutOfMemoryError ignored) {
                    }
                }
                System.gc();
                return Bitmap.createBitmap(width, height, config);
            }
        }
        // Only reused bitmaps reach this point; clear erases them to fully transparent (0).
        if (clear) {
            bitmap.eraseColor(0);
        }
        return bitmap;
    }

    public final synchronized Bitmap copyBitmap(Bitmap source) {
        return duplicateBitmap(source);
    }

    public final synchronized Bitmap scaleBitmap(Bitmap source, float scale) {
        Bitmap bitmap;
        // Each side is rounded: an 801x600 source at scale 0.5 gives a 401x300 rectangle, since
        // 400.5 rounds up; the null source rectangle stretches the whole source into it.
        Rect target = new Rect(0, 0, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale));
        int width = target.width();
        int height = target.height();
        Bitmap.Config config = source.getConfig();
        Bitmap.Config config2 = Bitmap.Config.ARGB_8888;
        // The result is always ARGB_8888; a reused bitmap is erased first only when the source has
        // a different config.
        bitmap = getBitmap(width, height, config2, config != config2);
        getCanvas(bitmap).drawBitmap(source, null, target, this.paint);
        return bitmap;
    }

    public final synchronized Bitmap duplicateBitmap(Bitmap source) {
        Bitmap bitmap;
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap.Config config = source.getConfig();
        Bitmap.Config config2 = Bitmap.Config.ARGB_8888;
        bitmap = getBitmap(width, height, config2, config != config2);
        getCanvas(bitmap).drawBitmap(source, 0.0f, 0.0f, this.paint);
        return bitmap;
    }

    public final synchronized Canvas getCanvas(Bitmap bitmap) {
        Canvas canvas;
        // A cached reference can be present yet already cleared, hence the second null check.
        WeakReference<Canvas> canvasRef = this.canvasCache.get(bitmap);
        canvas = canvasRef != null ? canvasRef.get() : null;
        if (canvas == null) {
            canvas = new Canvas(bitmap);
            this.canvasCache.put(bitmap, new WeakReference<>(canvas));
        }
        return canvas;
    }
}
