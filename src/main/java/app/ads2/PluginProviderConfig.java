package app.ads2;

import android.content.Context;

import ads.mediation.AdViewProvider;
import ads.mediation.ProviderConfig;

import geometry.IntSize;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.Callback;

/**
 * The config of a provider type that a registered plugin names; the plugin's own config
 * configures and makes the view.
 */
public final class PluginProviderConfig extends ProviderConfig {
    private final ProviderConfig config;

    public PluginProviderConfig(Context context, ProviderPlugin plugin) {
        super(context);
        config = plugin.create(context);
    }

    @Override
    public void configure(JSONObject json) throws JSONException {
        config.configure(json);
    }

    @Override
    public AdViewProvider createView(Context context, IntSize adSize, Callback callback) {
        return config.createView(context, adSize, callback);
    }
}
