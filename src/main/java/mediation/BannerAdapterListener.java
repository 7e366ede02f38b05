package mediation;

import android.util.Log;

import ads.adapter.BannerListener;

import app.ads2.AppContext;
import app.greeting.UiUtils;

import proto.AdapterConfig;

/**
 * Hears one adapter's banner for a MediatedBannerLoader: the slot it loads in, the config entry it
 * was made from, and the loader.
 */
public final class BannerAdapterListener implements BannerListener {
    public final AdapterSlot slot;
    public final AdapterConfig response;
    public final MediatedBannerLoader loader;

    public BannerAdapterListener(MediatedBannerLoader loader, AdapterSlot slot, AdapterConfig response) {
        this.loader = loader;
        this.slot = slot;
        this.response = response;
    }

    /**
     * Acts only in state 1 or 2, so a callback arriving after a failure (state 4) or a second load
     * is ignored. The session is updated while holding the store's lock. The banner is reloaded
     * showTimeoutMs ("medbarefti") after a successful load.
     */
    @Override
    public void onBannerLoaded() {
        AppContext.checkState("Not on UI thread when expected to!", UiUtils.isOnMainThread());
        int state = slot.state;
        if (state == 1 || state == 2) {
            Log.println(Log.DEBUG, "AppBrain", "Successfully loaded mediated banner from " + response.getAdapterType());
            slot.state = 3;
            loader.clearAdapters();
            EventStore store = EventStore.getInstance();
            store.recordNoFill(loader.cacheKey, response.adapterId);
            store.recordFilled(loader.cacheKey);
            synchronized (store) {
                Session record = store.findSession(loader.cacheKey);
                if (record != null) {
                    record.addEvent(response.adapterId, 1);
                    store.persist(record);
                }
            }
            BannerAdapterHolder adapter = slot.adapter;
            loader.shownAdapter = adapter;
            loader.listener.centerView(adapter.primary.getView());
            UiUtils.postToMainDelayed(loader.retryTask, loader.showTimeoutMs);
        }
    }

    /**
     * Destroys the adapter and moves to state 4, after which later load or click callbacks do
     * nothing. Only NO_FILL clears preferPrimary.
     */
    @Override
    public void onBannerFailed(FailureReason reason) {
        AppContext.checkState("Not on UI thread when expected to!", UiUtils.isOnMainThread());
        int state = slot.state;
        if (state == 1 || state == 2) {
            slot.adapter.destroyAdapter();
            slot.state = 4;
            if (reason == FailureReason.NO_FILL) {
                loader.preferPrimary = false;
            }
            loader.reportFailure(response, reason);
        }
    }

    @Override
    public void onBannerClicked() {
        AppContext.checkState("Not on UI thread when expected to!", UiUtils.isOnMainThread());
        // Clicks count only once the banner has reached the loaded state 3.
        if (slot.state == 3) {
            Log.println(Log.DEBUG, "AppBrain", "Mediated banner from " + response.getAdapterType() + " clicked");
            EventStore.getInstance().recordTimeout(loader.cacheKey);
            loader.listener.container.cfg.closeAd();
        }
    }
}
