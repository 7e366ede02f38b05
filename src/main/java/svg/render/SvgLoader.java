package svg.render;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Picture;

import app.ads2.AppContext;

import app.ads3.DispatchRunnable;

import app.greeting.CrashReportStore;
import app.greeting.LruCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import l3.c2_2;
import l3.f0_2;
import l3.l2_2;
import l3.s1_2;
import l3.t_2;
import l3.u0;

/**
 * Process-wide loader. pictureCache holds parsed pictures by asset path, and lruCache holds
 * rendered bitmaps by size key.
 */
public final class SvgLoader {
    public static final SvgLoader INSTANCE = new SvgLoader();
    public TreeSet svgNames;
    public final Map pictureCache = Collections.synchronizedMap(new HashMap(500));
    public final LruCache lruCache = new LruCache(500, 0);

    public static SvgLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the cached picture for an asset path and parses the asset only on a miss.
     */
    public final Picture loadPicture(Context context, String str) throws IOException, c2_2 {
        Map pictureCache = this.pictureCache;
        Picture picture = (Picture) pictureCache.get(str);
        if (picture != null) {
            return picture;
        }
        AssetManager assets = context.getAssets();
        l2_2 parser = new l2_2();
        InputStream stream = assets.open(str);
        s1_2 svg;
        try {
            svg = parser.f(stream);
        } finally {
            try {
                // A failure while closing is ignored so the parse result or parse error is what
                // reaches the caller.
                stream.close();
            } catch (IOException e) {
                // ignored
            }
        }
        u0 root = svg.a;
        t_2 viewBox = root.o;
        f0_2 width = root.r;
        f0_2 height;
        Picture result;
        // Size from width and height, else from one of them and the view box ratio, else 512x512
        if (width != null && width.g != 9 && (height = root.s) != null && height.g != 9) {
            float widthPx = width.a(96.0f);
            float heightPx = height.a(96.0f);
            // Sizes round up, so 10.2 becomes 11.
            result = svg.c((int) Math.ceil(widthPx), (int) Math.ceil(heightPx));
        } else if (width == null || viewBox == null) {
            f0_2 heightOnly = root.s;
            if (heightOnly != null && viewBox != null) {
                float heightPx = heightOnly.a(96.0f);
                // The width comes from the view box ratio: with c 200, d 100 and a height of 50,
                // the width is 100.
                result = svg.c((int) Math.ceil(viewBox.c * heightPx / viewBox.d), (int) Math.ceil(heightPx));
            } else {
                // Without a usable size paired with a view box, the picture is rendered at
                // 512x512.
                result = svg.c(512, 512);
            }
        } else {
            float widthPx = width.a(96.0f);
            // The height comes from the view box ratio: a width of 64 with c 200 and d 100 gives a
            // height of 32.
            float heightPx = viewBox.d * widthPx / viewBox.c;
            result = svg.c((int) Math.ceil(widthPx), (int) Math.ceil(heightPx));
        }
        pictureCache.put(str, result);
        return result;
    }

    /**
     * Synchronized, and only the first call builds the list. Later calls return at once, even if
     * that list ended up empty.
     */
    public final synchronized void loadSvgList(Context context) {
        if (this.svgNames != null) {
            return;
        }
        // The set is assigned before reading, so after a failed read hasSvg sees an empty set
        // instead of failing its state check.
        TreeSet names = this.svgNames = new TreeSet();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("svg.txt")));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                names.add(line);
            }
            CrashReportStore.closeQuietly(reader);
        } catch (IOException e) {
            CrashReportStore.closeQuietly(reader);
            AppContext.logWarning("Couldn't read assets/svg.txt, try running svgList.sh");
            // Fall back to listing the .svg files in the assets root
            TreeSet svgNames = this.svgNames;
            try {
                String[] files = context.getAssets().list("");
                if (files != null) {
                    for (String file : files) {
                        if (file.endsWith(".svg")) {
                            svgNames.add(file);
                        }
                    }
                }
            } catch (IOException e1) {
                AppContext.logError("svg readfromdisk", e1);
            }
        } catch (Throwable e) {
            CrashReportStore.closeQuietly(reader);
            throw e;
        }
        DispatchRunnable dispatchRunnable = new DispatchRunnable(5, this, context);
        new Thread(dispatchRunnable).start();
    }

    public final boolean hasSvg(String str) {
        TreeSet treeSet = this.svgNames;
        // loadSvgList must have run first; otherwise the state check fails.
        AppContext.checkState(treeSet != null);
        return treeSet.contains(str);
    }
}
