/*
 * Loads a banner through a ProviderConfig on a background thread and reports the outcome to a
 * ViewAdListener once loading completes.
 */
package ads.mediation;

import android.content.Context;
import android.view.View;

import app.ads.ViewAdListener;
import app.greeting.BackgroundExecutor2;

import geometry.IntSize;

import tasks.Callback;

public final class BannerLoadTask extends BackgroundExecutor2 {
    public final Context context;
    public final ViewAdListener listener;
    public final ProviderConfig adapter;

    public BannerLoadTask(ViewAdListener listener, ProviderConfig adapter, Context context) {
        this.listener = listener;
        this.adapter = adapter;
        this.context = context;
    }


    /**
     * Asks for the view with a zero size and a Callback built from listener and 9.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        Void[] voids = (Void[]) objects;
        IntSize loadParams = new IntSize(0, 0);
        return adapter.createView(context, loadParams, new Callback(listener, 9));
    }

    /**
     * A provider with a view triggers onAdLoaded2. A null provider or null view reports code 3,
     * and an exception from getView or from either listener call reports code 0.
     */
    @Override
    public final void onPostExecute(Object o) {
        AdViewProvider handle = (AdViewProvider) o;
        ViewAdListener l = listener;
        try {
            if (handle != null) {
                View view = handle.getView();
                if (view != null) {
                    l.onAdLoaded2(view);
                    return;
                }
            }
            l.onAdFailedToLoad2(3);
        } catch (Exception e) {
            l.onAdFailedToLoad2(0);
        }
    }
}
