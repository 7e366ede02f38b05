package app.ads2;

import android.os.SystemClock;

import app.greeting.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both maps are final and never replaced; only their contents change.
 */
public final class KeyValueStore {
    public static KeyValueStore instance;
    public String name;
    public final HashMap valuesByKey = new HashMap();
    public final HashMap flagsByKey = new HashMap();

    /**
     * Hands the callback the ad server's answer for the key: a cached one while it has not
     * expired, else the answer of a new request ("ba"), which only the first waiting caller of a
     * key starts. A failed request hands on null.
     */
    public static void request(AdRequestKey key, ResultCallback callback) {
        if (instance == null) {
            instance = new KeyValueStore();
        }
        ExpiringAdResult cached = (ExpiringAdResult) instance.valuesByKey.get(key);
        if (cached != null && cached.expiresAt > SystemClock.elapsedRealtime()) {
            callback.onResult(cached.result);
            return;
        }
        List callbacks = (List) instance.flagsByKey.get(key);
        boolean first = callbacks == null;
        if (first) {
            callbacks = new ArrayList();
            instance.flagsByKey.put(key, callbacks);
        }
        callbacks.add(callback);
        if (first) {
            new AdLoadTask(instance, key, SystemClock.elapsedRealtime()).execute(new Void[0]);
        }
    }
}
