package mediation;

import android.util.Log;

import com.appbrain.mediation.AppBrainBannerAdapter;

import proto.AdapterType;

/**
 * An ad network's banner adapter (primary) with the network's type (secondary).
 */
public final class BannerAdapterHolder {
    public final AppBrainBannerAdapter primary;
    public final AdapterType secondary;

    public BannerAdapterHolder(AppBrainBannerAdapter primary, AdapterType secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Any Throwable from the network code is logged at level 4 (Log.INFO) and swallowed, so
     * destroy, pause and resume never throw.
     */
    public final void destroyAdapter() {
        try {
            primary.onDestroy();
        } catch (Throwable th) {
            Log.println(4, "AppBrain", "Error destroying banner: " + secondary + ", " + th);
        }
    }

    public final void pauseAdapter() {
        try {
            primary.onPause();
        } catch (Throwable th) {
            Log.println(4, "AppBrain", "Error pausing banner: " + secondary + ", " + th);
        }
    }

    public final void resumeAdapter() {
        try {
            primary.onResume();
        } catch (Throwable th) {
            Log.println(4, "AppBrain", "Error resuming banner: " + secondary + ", " + th);
        }
    }
}
