/*
 * Converts dp values after first multiplying them by a per-ad scale: dpToPx returns an int via
 * IoUtil, and dpToFloat returns a float using IoUtil.density.
 */
package app.ads2;

import app.greeting.IoUtil;

public final class Density {
    public final float scale;

    public Density(float scale) {
        this.scale = scale;
    }

    public final int dpToPx(float dp) {
        return IoUtil.dpToPx(dp * scale);
    }

    public final float dpToFloat(float dp) {
        return dp * scale * IoUtil.density;
    }
}
