package app.ads2;

import app.greeting.ResultCallback;
import app.util.SettingsCache;

/**
 * Computes a cache's value again in the background, unless it is still fresh, stores it and hands
 * it to the callback. Kind 1 is the installed-apps vector, which TaskRunner computes from the last
 * value.
 */
public final class CacheRefreshTask implements Runnable {
    public final SettingsCache cache;
    public final ResultCallback callback;
    public final Object lastValue;

    public CacheRefreshTask(SettingsCache cache, ResultCallback callback, Object lastValue, int kind) {
        this.cache = cache;
        this.callback = callback;
        this.lastValue = lastValue;
    }

    @Override
    public final void run() {
        if (cache.isFresh()) {
            callback.onResult(lastValue);
            return;
        }
        new TaskRunner(cache, (ResultCallback) result -> {
            cache.put(result);
            callback.onResult(result);
        }, lastValue, 1).run();
    }
}
