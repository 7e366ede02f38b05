/*
 * Serves mediation configs per ad unit and request kind, keeping them in memory and mirrored in
 * shared preferences. The constructor reloads the stored entries that are still fresh. fetchConfig
 * hands a fresh cached entry straight to the callback; otherwise it starts a ConfigFetchTask,
 * which asks the server and writes the result back into both stores. Entries are keyed by the
 * kind's name, a slash and the ad unit id.
 */
package mediation;

import android.content.SharedPreferences;
import android.util.Base64;

import app.ads2.AppBrainCore;
import app.ads2.AppContext;
import app.ads2.SingletonRequestFactory;

import app.ads3.AdType;


import app.catalog.AdUnit;

import app.greeting.ResultCallback;

import proto.AdapterConfig;
import proto.MediationConfig;

import util.EnumConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import y5.q_2;
import y5.y_2;

public final class ConfigCache {
    public static ConfigCache instance;
    public static final long DAY_MS = TimeUnit.DAYS.toMillis(1);
    public static final long SHORT_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Maps each key string to a CachedConfig. ConfigFetchTask shares this map: it adds entries to
     * it and rewrites the preferences from it.
     */
    public final HashMap cache;
    public final SingletonRequestFactory settings = SingletonRequestFactory.getInstance();
    public final SharedPreferences prefs = app.core.AppContext.getContext()
            .getSharedPreferences("ab_mediation_cfg", 0);

    /**
     * Fresh means the expiry is in the future but less than one day away, or 30 seconds in test
     * mode. An expiry beyond that cap counts as stale, so an expiry two days ahead returns false.
     */
    public static boolean isFresh(long timestamp) {
        long remaining = timestamp - System.currentTimeMillis();
        return (remaining > 0 && remaining < (AppBrainCore.instance.isTestMode() ? SHORT_MS : DAY_MS));
    }

    public static void logConfig(String message, MediationConfig config) {
        if (config != null) {
            for (int i = 0; i < config.adapters.size(); i++) {
                AdapterConfig adapter = (AdapterConfig) config.adapters.get(i);
                adapter.getAdapterType().toString();
                q_2 weights = (q_2) config.weights;
                weights.g(i);
                float weight = weights.g[i];
            }
        }
    }

    public final void fetchConfig(AdType unit, int kind, ResultCallback callback) {
        AdUnit target = MediationUtil.buildEventProto(unit, kind);
        // When there is no event proto for this unit and kind, the callback gets null and nothing
        // is fetched.
        if (target == null) {
            callback.onResult(null);
            return;
        }
        String key = EnumConverter.nameOf(kind) + "/" + unit.id;
        CachedConfig cached = (CachedConfig) cache.get(key);
        if (cached != null && isFresh(cached.expiresAt)) {
            MediationConfig config = cached.config;
            logConfig("Returning existing mediation config", config);
            callback.onResult(config);
            return;
        }
        // The stale or missing entry is passed along so that its config token can go with the
        // request.
        ConfigFetchTask task = new ConfigFetchTask(this, target, cached, key, callback);
        Void[] args = new Void[0];
        task.execute(args);
    }

    public ConfigCache() {
        HashMap cache = new HashMap();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                String value = (String) entry.getValue();
                // Stored values have the form expiry, underscore, Base64 proto. The limit of 2
                // keeps any later underscores inside the payload.
                String[] parts = value.split("_", 2);
                long timestamp = Long.parseLong(parts[0]);
                if (isFresh(timestamp)) {
                    byte[] data = Base64.decode(parts[1], 0);
                    MediationConfig config = (MediationConfig) y_2.p(MediationConfig.DEFAULT_INSTANCE, data);
                    CachedConfig cached = new CachedConfig(config, timestamp);
                    cache.put(entry.getKey(), cached);
                }
            } catch (Exception e) {
                entry.getKey();
            }
        }
        this.cache = cache;
    }
}
