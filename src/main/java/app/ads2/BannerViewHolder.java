package app.ads2;

import android.view.View;

/**
 * A built banner: its view and the design variant it reports.
 * Pausing and resuming do nothing unless a subclass holds something that runs.
 */
public class BannerViewHolder {
    public final View primary;
    public final String secondary;

    public BannerViewHolder(View primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public void pauseAdapter() {
    }

    public void resumeAdapter() {
    }
}
