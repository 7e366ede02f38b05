package app.ads2;

import android.content.Context;

import ads.mediation.AdViewProvider;
import ads.mediation.ProviderConfig;

import geometry.IntSize;

import org.json.JSONObject;

import tasks.Callback;

/**
 * The config of a provider type that a registered plugin names; it makes no view of its own.
 */
public final class PluginProviderConfig extends ProviderConfig {

    public PluginProviderConfig(Context context) {
        super(context);
    }

    @Override
    public void configure(JSONObject json) {
    }

    @Override
    public AdViewProvider createView(Context context, IntSize adSize, Callback callback) {
        return null;
    }
}
