/*
 * Asks the server for the mediation config of one ad unit and stores the answer in its
 * ConfigCache. doInBackground builds a ConfigRequest, adds the old entry's config token when one
 * exists, and parses the reply. onPostExecute caches a non-null result with a capped lifetime and
 * rewrites the whole preferences file from the cache. It then reports the result to the callback
 * in every case, which is null when nothing was fetched.
 */
package mediation;

import android.content.SharedPreferences;
import android.util.Base64;

import app.ads2.AppBrainCore;

import app.catalog.AdUnit;

import app.greeting.BackgroundExecutor;
import app.greeting.BackgroundExecutor2;
import app.greeting.ResultCallback;

import proto.ConfigRequest;
import proto.ConfigRequestBuilder;
import proto.MediationConfig;

import rpc.ProtoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import y5.y_2;

public final class ConfigFetchTask extends BackgroundExecutor2 {
    public final ConfigCache owner;
    public final AdUnit target;
    public final CachedConfig cached;
    public final String cacheKey;
    public final ResultCallback callback;

    public ConfigFetchTask(ConfigCache owner, AdUnit target, CachedConfig cached,
            String cacheKey, ResultCallback callback) {
        super();
        this.owner = owner;
        this.target = target;
        this.cached = cached;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        MediationConfig config = null;
        try {
            ConfigRequestBuilder builder = ConfigRequest.newBuilder();
            builder.setAdUnit(target);
            if (cached != null) {
                builder.setConfigToken(cached.config.configToken);
            }
            // A null response, or an I/O or proto error, leaves config null.
            byte[] response = owner.settings.send((ConfigRequest) builder.b(),
                    "conf"); // fetch
            if (response != null) {
                config = (MediationConfig) y_2.p(MediationConfig.DEFAULT_INSTANCE, response);
            }
        } catch (IOException | ProtoException e) {
        }
        return config;
    }

    @Override
    public final void onPostExecute(Object result) {
        MediationConfig config = (MediationConfig) result;
        ConfigCache.logConfig("Fetched new mediation config from server", config);
        if (config != null) {
            ConfigCache owner = this.owner;
            owner.getClass();
            // The lifetime is the server ttl capped at one day, or 30 s in test mode. For example,
            // ttlSeconds 3600 gives 3,600,000 ms, while 172800 is cut to 86,400,000 ms.
            long duration = Math.min(AppBrainCore.instance.isTestMode() ?
                    ConfigCache.SHORT_MS :
                    ConfigCache.DAY_MS, config.ttlSeconds * 1000L);
            HashMap cache = owner.cache;
            CachedConfig cached = new CachedConfig(config, System.currentTimeMillis() + duration);
            cache.put(cacheKey, cached);
            SharedPreferences.Editor editor = owner.prefs.edit();
            // The preferences are cleared and rebuilt from the map, so entries that have gone
            // stale in memory drop out of storage too.
            editor.clear();
            for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
                CachedConfig c = (CachedConfig) entry.getValue();
                // The new entry is written even when isFresh rejects it, as happens when ttl is
                // zero or negative and the expiry is not in the future.
                if (c == cached || ConfigCache.isFresh(c.expiresAt)) {
                    editor.putString((String) entry.getKey(), c.expiresAt + "_" +
                            Base64.encodeToString(c.config.d(), 0));
                }
            }
            BackgroundExecutor.apply(editor);
        }
        callback.onResult(config);
    }
}
