package androidx.lifecycle;

import java.util.HashMap;

/**
 * Back-off per key: after recordFailure(key), remainingMs(key) gives the milliseconds the key
 * must still wait; the wait starts at the given number of seconds and doubles with each further
 * failure, up to one hour. recordSuccess(key) clears the wait.
 */
public final class DelayPolicy {
    private static final long MAX_DELAY_MS = 60 * 60 * 1000L;

    public final long baseDelayMs;
    private final HashMap<Object, long[]> failures = new HashMap<>();

    public DelayPolicy(int baseDelaySeconds) {
        this.baseDelayMs = baseDelaySeconds * 1000L;
    }

    /** Milliseconds left to wait for the key, or 0. */
    public final synchronized long remainingMs(Object key) {
        long[] entry = failures.get(key);
        if (entry == null) {
            return 0;
        }
        long left = entry[1] - System.currentTimeMillis();
        return left > 0 ? left : 0;
    }

    /** A failure for the key: the next try waits twice as long as the last one. */
    public final synchronized void recordFailure(Object key) {
        long[] entry = failures.get(key);
        if (entry == null) {
            entry = new long[]{0, 0};
            failures.put(key, entry);
        }
        entry[0] = entry[0] == 0 ? baseDelayMs : Math.min(entry[0] * 2, MAX_DELAY_MS);
        entry[1] = System.currentTimeMillis() + entry[0];
    }

    /** A success for the key: no wait. */
    public final synchronized void recordSuccess(Object key) {
        failures.remove(key);
    }
}
