/*
 * Builds a fresh ad view for an AdContainerView in the background, installs it in the container
 * and schedules the container's next refresh.
 */
package ads.mediation;

import android.content.Context;
import android.view.View;

import app.greeting.BackgroundExecutor2;
import app.greeting.CrashReporter;

import geometry.IntSize;

public final class BannerRefreshTask extends BackgroundExecutor2 {
    public final AdContainerView container;
    public final ProviderConfig adapter;
    public final IntSize loadParams;

    public BannerRefreshTask(AdContainerView container, ProviderConfig adapter, IntSize loadParams) {
        this.container = container;
        this.adapter = adapter;
        this.loadParams = loadParams;
    }


    /**
     * Unlike BannerLoadTask, no Callback is passed.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        Void[] voids = (Void[]) objects;
        Context context = container.getContext();
        return adapter.createView(context, loadParams, null);
    }

    /**
     * A result from a task that is no longer the container's loader is dropped without
     * rescheduling. Otherwise the loader slot is cleared and any produced view is added at full
     * width and height (-1 is MATCH_PARENT). refreshRunnable is then posted after settings.delay
     * even when no view came back, so refreshing keeps cycling.
     */
    @Override
    public final void onPostExecute(Object o) {
        AdViewProvider provider = (AdViewProvider) o;
        AdContainerView owner = container;
        if (this == owner.loader) {
            owner.loader = null;
            View view = null;
            if (provider != null) {
                try {
                    view = provider.getView();
                } catch (Exception e) {
                    CrashReporter.reportInBackground("Exception in creating ad.", e);
                    view = null;
                }
            }
            if (view != null) {
                owner.handle = provider;
                owner.addView(view, -1, -1);
            }
            long delay = owner.settings.delay;
            owner.postDelayed(owner.refreshRunnable, delay);
        }
    }
}
