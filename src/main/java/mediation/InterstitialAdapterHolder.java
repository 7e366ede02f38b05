package mediation;

import android.util.Log;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

import proto.AdapterType;

/**
 * An ad network's interstitial adapter (primary) with the network's type (secondary).
 */
public final class InterstitialAdapterHolder {
    public final Object primary;
    public final Object secondary;

    public InterstitialAdapterHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Any Throwable from the network code is logged at level 4 (Log.INFO) and swallowed, so
     * destroy never throws.
     */
    public final void destroyAdapter() {
        Object info = this.secondary;
        Object adapter = this.primary;
                try {
                    ((AppBrainInterstitialAdapter) adapter).onDestroy();
                    return;
                } catch (Throwable th2) {
                    Log.println(4, "AppBrain", "Error destroying interstitial: " + ((AdapterType) info) + ", " + th2);
                    return;
                }
    }
}
