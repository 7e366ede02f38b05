package tasks;

import android.util.Log;

import mediation.AdapterSlot;
import mediation.FailureReason;
import mediation.MediatedBannerLoader;

import proto.AdapterConfig;

/**
 * The load timeout of one adapter of a mediated banner: a slot still loading (state 1) moves to
 * state 2, which keeps it able to show if it loads late, and the next adapter is tried.
 */
public final class BannerLoadTask implements Runnable {
    public final MediatedBannerLoader loader;
    public final AdapterSlot slot;
    public final AdapterConfig response;

    public BannerLoadTask(MediatedBannerLoader loader, AdapterSlot slot, AdapterConfig response, int kind) {
        this.loader = loader;
        this.slot = slot;
        this.response = response;
    }

    @Override
    public void run() {
        if (slot.state == 1) {
            slot.state = 2;
            Log.println(3, "AppBrain", "Timeout loading mediated banner from " + response.getAdapterType());
            loader.reportFailure(response, FailureReason.TIMEOUT);
        }
    }
}
