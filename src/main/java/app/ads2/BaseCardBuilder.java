package app.ads2;

import app.greeting.IoUtil;

/**
 * Builds a banner for a size in pixels. classifySize tells the kind of layout a size takes: 1 a
 * wide banner, 2 a tall one (higher than wide), 3 none (under 50 dp wide or 32 dp high).
 */
public abstract class BaseCardBuilder {

    public abstract BannerViewHolder createView(int width, int height);

    public static int classifySize(int width, int height) {
        if (width < IoUtil.dpToPx(50.0f) || height < IoUtil.dpToPx(32.0f)) {
            return 3;
        }
        return height > width ? 2 : 1;
    }
}
