/*
 * Runs one of two steps of a cache flush, chosen by kind. A kind of 0 writes the cache to its file
 * and logs any failure. Any other value clears the pending flag before handing the cache's kind-0
 * task to the background executor, so an apply made during the write schedules another round.
 */
package app.greeting;

import app.ads2.AppContext;

public final class CacheTask implements Runnable {
    public final int kind;
    public final PrefsCache cache;

	public CacheTask(PrefsCache cache, int kind) {
        this.kind = kind;
        this.cache = cache;
	}

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    PrefsCache.writeTo(cache, cache.file);
                } catch (Exception e) {
                    AppContext.logError("Couldn't write to " + cache.file, e);
                }
                break;
            default:
                cache.flushScheduled.set(false);
                BackgroundExecutor.instance.execute(cache.flushTask);

        }
    }
}
