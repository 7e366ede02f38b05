package svg.render;

import android.content.Context;

import java.util.TreeSet;

/**
 * Parses every listed SVG once on a background thread, so later loads come from the
 * cache.
 */
public final class SvgPreloadTask implements Runnable {
    public final Object target;
    public final Object payload;

    public SvgPreloadTask(SvgLoader target, Context payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
                Object loader = this.target;
                // The TreeSet gives sorted name order; a name that fails to load does not stop the
                // rest.
                for (String svgName : (TreeSet<String>) ((SvgLoader) loader).svgNames) {
                    try {
                        ((SvgLoader) loader).loadPicture((Context) this.payload, svgName);
                    } catch (Exception e) {
                        // entries that fail to load are skipped
                    }
                }
    }
}
