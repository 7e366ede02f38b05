/*
 * Manages one mediated banner inside a host card view. open, reset and refresh all go through
 * loadAd. loadAd tears the banner down when the host is hidden; otherwise it starts a new
 * MediatedBannerLoader only when none is held and the view isn't closing. The loader held in ad is
 * the shared state: open and close resume or pause its shown adapter, and destroyAd releases it
 * and clears the host content. measure re-measures with the last cached size whenever a dimension
 * comes out as zero.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import app.ads3.AdType;
import app.ads3.AdView;
import app.holder.BaseCardBuilder_ViewBinding;
import mediation.BannerAdapterHolder;
import mediation.ConfigCache;
import mediation.EventStore;
import mediation.MediatedBannerLoader;
import mediation.MediationResultCallback;

import java.util.Objects;

final public class AdContainer implements Presentable {
    public final AdConfig cfg;

    public final BaseCardBuilder_ViewBinding host;
    // Before we re-measure host container, we saved the last bounds sizes we've measured
    // in order to create size spec with those bounds off in case new size is not provided.
    public int cachedWidth, cachedHeight;
    /** The SDK's own banner, shown when mediation has nothing to show. */
    public final Presentable refresher;
    /**
     * Passed to every loader this container creates, so loader results come back through a
     * callback bound to this container.
     */
    public final ContainerCallback retryCallback = new ContainerCallback(this);

    public MediatedBannerLoader ad;

    public AdContainer(BaseCardBuilder_ViewBinding host, AdConfig ad, Presentable refresher) {
        this.host = host;
        this.cfg = ad;
        this.refresher = refresher;
    }

    // ---------------------------------------------------------------------------------------------
    // Presentable

    @Override
    public final void open() {
        // The load attempt runs first, so a hidden host has already destroyed its banner before
        // the resume step; the resume only reaches an adapter that is actually shown.
        loadAd();

        MediatedBannerLoader loader = this.ad;
        if (loader == null) return;

        final Object adapter = loader.shownAdapter;
        if (adapter != null) {
            Objects.toString(adapter);
            loader.shownAdapter.resumeAdapter();
        }
    }

    @Override
    public final void close() {
        if(ad != null) {
            Object adapter = ad.shownAdapter;
            if (adapter != null) {
                Objects.toString(adapter);
                ad.shownAdapter.pauseAdapter();
            }
        }
    }

    @Override
    public final void reset() {
        loadAd();
    }

    @Override
    public final void refresh() {
        // The pause flag is only touched when loadAd started nothing; a loader that exists but
        // shows no adapter yet leaves the flag as it was.
        if (!loadAd()) {
            final MediatedBannerLoader loader = this.ad;
            if (loader == null) {
                // No loader here means the host is hidden (destroyAd just ran) or the view is
                // closing.
                cfg.setPaused(false);
            } else if (loader.shownAdapter != null) {
                cfg.setPaused(true);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    public final void destroyAd() {
        if (ad != null) {
            // The show is recorded only when an adapter was actually displayed; the loader is
            // cleared and dropped either way.
            BannerAdapterHolder adapter = ad.shownAdapter;
            if (adapter != null) {
                Objects.toString(adapter);
                adapter.destroyAdapter();

                EventStore
                    .getInstance()
                    .recordShown(ad.cacheKey);
            }
            ad.clearAdapters();
            ad.destroyed = true;
            ad = null;

            // Host content is only cleared when a loader existed, so repeated calls do nothing.
            host.setContentView(null, null);
        }
    }

    // Try to initialize ad if conditions met
    public final boolean loadAd() {
        final BaseCardBuilder_ViewBinding container = host;

        // A load never starts while the host is hidden, and an existing banner is released at that
        // point.
        if (!container.isShown()) {
            destroyAd();
            return false;
        }
        // At most one loader is held at a time, and a closing view gets no new load.
        if (ad != null || ((AdView) container.value).closing) {
            return false;
        }

        Context context = container.getContext2();
        AdType type = cfg.offer;
        String key = EventStore.getInstance().startSession(type, 2);

        // Create loader and start fetching ad
        MediatedBannerLoader loader = new MediatedBannerLoader(context, type, key, retryCallback);
        // The shared ConfigCache is created lazily on first use and then reused by every later
        // load.
        if (ConfigCache.instance == null) {
            ConfigCache.instance = new ConfigCache();
        }
        ConfigCache cache = ConfigCache.instance;
        cache.fetchConfig(
            loader.request,
            2,
            new MediationResultCallback(loader, 0)
        );
        // The loader is stored only after the config fetch is issued; returning true tells refresh
        // to leave the pause flag alone.
        ad = loader;
        return true;
    }

    @Override
    public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
        AdView view = (AdView) host.value;
        AdView.measureView(view, widthMeasureSpec, heightMeasureSpec);
        // Example: an earlier pass cached 320x50 and this pass measures width 0, so the width spec
        // becomes EXACTLY 320 and the view is measured again. The height keeps the caller's spec.
        boolean w0 = (view.getMeasuredWidth() == 0 && cachedWidth > 0),
                h0 = (view.getMeasuredHeight() == 0 && cachedHeight > 0);

        if(w0 || h0) {
            if(w0) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(cachedWidth, View.MeasureSpec.EXACTLY);
            }
            if(h0) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(cachedHeight, View.MeasureSpec.EXACTLY);
            }
            AdView.measureView(view, widthMeasureSpec, heightMeasureSpec);
        }

        // The cache takes whatever this pass produced, including zero when nothing was cached
        // before.
        cachedWidth = view.getMeasuredWidth();
        cachedHeight = view.getMeasuredHeight();
    }

}
