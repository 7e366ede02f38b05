package bannerads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's banner size: a width and height in dp; a gives the height in
 * pixels on the context's screen.
 */
public final class BannerAdSize {
    public final int width;
    public final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
