/*
 * Process-wide singleton that turns SVG assets into Pictures and tracks which SVG asset names
 * exist. loadPicture caches by asset path, parsing with AndroidSVG and choosing a render size from
 * the document. loadSvgList runs its work once: it reads names from assets/svg.txt, or lists the
 * .svg files at the assets root if that read fails. It then starts a thread running
 * SvgPreloadTask. hasSvg needs loadSvgList to have run first, and lruCache holds the bitmaps
 * CachedPictureDrawable renders into.
 */
package svg.render;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Picture;
import android.graphics.RectF;

import app.ads2.AppContext;

import app.greeting.IoUtil;
import app.greeting.LruCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public final class SvgLoader {
    public static final SvgLoader INSTANCE = new SvgLoader();
    public TreeSet svgNames;
    /**
     * Synchronized so calls from the preload thread and drawing code can share it; 500 is only the
     * initial capacity.
     */
    public final Map pictureCache = Collections.synchronizedMap(new HashMap(500));
    /**
     * Shared bitmap cache keyed by name and size, used by CachedPictureDrawable.
     */
    public final LruCache lruCache = new LruCache(500, 0);

    public static SvgLoader getInstance() {
        return INSTANCE;
    }

    public final Picture loadPicture(Context context, String str) throws IOException, SVGParseException {
        Map pictureCache = this.pictureCache;
        // The lookup and the later put are not atomic, so two threads may both parse the same
        // asset, and the last put wins.
        Picture picture = (Picture) pictureCache.get(str);
        if (picture != null) {
            return picture;
        }
        AssetManager assets = context.getAssets();
        // A missing asset throws IOException, which propagates to the caller with nothing cached.
        InputStream stream = assets.open(str);
        SVG svg;
        try {
            svg = SVG.getFromInputStream(stream);
        } finally {
            try {
                // Close failures are ignored, but a parse error still propagates after the stream
                // is closed.
                stream.close();
            } catch (IOException e) {
                // ignored
            }
        }
        // The document sizes are in pixels at 96 dpi, and -1 where unset or relative.
        RectF viewBox = svg.getDocumentViewBox();
        float width = svg.getDocumentWidth();
        float height;
        Picture result;
        // Size from width and height, else from one of them and the view box ratio, else 512x512
        if (width != -1 && (height = svg.getDocumentHeight()) != -1) {
            float widthPx = width;
            float heightPx = height;
            // Sizes round up, so a width of 10.2 renders 11 pixels wide.
            result = svg.renderToPicture((int) Math.ceil(widthPx), (int) Math.ceil(heightPx));
        } else if (width == -1 || viewBox == null) {
            float heightOnly = svg.getDocumentHeight();
            if (heightOnly != -1 && viewBox != null) {
                float heightPx = heightOnly;
                // The width comes from the view box ratio: with a 200x100 view box and a height of
                // 50, the width is 100.
                result = svg.renderToPicture((int) Math.ceil(viewBox.width() * heightPx / viewBox.height()), (int) Math.ceil(heightPx));
            } else {
                // With neither a usable width nor a height with a view box, a 512 by 512 canvas is
                // used.
                result = svg.renderToPicture(512, 512);
            }
        } else {
            float widthPx = width;
            // The height comes from the view box ratio: a width of 64 with a 200x100 view box
            // gives a height of 32.
            float heightPx = viewBox.height() * widthPx / viewBox.width();
            result = svg.renderToPicture((int) Math.ceil(widthPx), (int) Math.ceil(heightPx));
        }
        // Only successful renders are cached; failures leave no entry, so they are retried on the
        // next call.
        pictureCache.put(str, result);
        return result;
    }

    public final synchronized void loadSvgList(Context context) {
        // Only the first call loads; synchronized makes concurrent callers wait for it.
        if (this.svgNames != null) {
            return;
        }
        // The set is assigned before reading, so even a failed read leaves it non-null and later
        // calls return early without retrying.
        TreeSet names = this.svgNames = new TreeSet();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("svg.txt")));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Each line is one name; TreeSet drops duplicates and keeps the names sorted.
                names.add(line);
            }
            IoUtil.closeQuietly(reader);
        } catch (IOException e) {
            IoUtil.closeQuietly(reader);
            AppContext.logWarning("Couldn't read assets/svg.txt, try running svgList.sh");
            // Fall back to listing the .svg files in the assets root
            TreeSet svgNames = this.svgNames;
            try {
                String[] files = context.getAssets().list("");
                if (files != null) {
                    for (String file : files) {
                        // Only root-level names ending in lowercase ".svg" are taken.
                        if (file.endsWith(".svg")) {
                            svgNames.add(file);
                        }
                    }
                }
            } catch (IOException e1) {
                // A listing failure is logged, and the set may stay empty.
                AppContext.logError("svg readfromdisk", e1);
            }
        } catch (Throwable e) {
            IoUtil.closeQuietly(reader);
            // Other throwables are rethrown after closing; svgNames is already set, so the preload
            // thread is never started for this loader.
            throw e;
        }
        // Preloading starts after the name list is built, whether it came from svg.txt or the
        // fallback listing.
        SvgPreloadTask dispatchRunnable = new SvgPreloadTask(this, context);
        new Thread(dispatchRunnable).start();
    }

    public final boolean hasSvg(String str) {
        TreeSet treeSet = this.svgNames;
        // Fails if loadSvgList has not run, since svgNames is still null.
        AppContext.checkState(treeSet != null);
        // The match is exact and case-sensitive against the loaded names.
        return treeSet.contains(str);
    }
}
