/*
 * SharedPreferences.Editor that writes straight into a PrefsCache's two maps while holding the
 * cache's monitor, storing booleans, ints and floats as longs. Nothing reaches disk until apply or
 * commit increments writeCount and schedules a delayed flush.
 */
package app.greeting;

import android.content.SharedPreferences.Editor;

import java.util.Set;

public final class CacheEditor implements Editor {
	public final PrefsCache cache;

	public CacheEditor(PrefsCache cache) {
		this.cache = cache;
	}

	@Override
	public void apply() {
        // Only one flush is pending at a time. The scheduled CacheTask clears the flag, and the
        // raised counter makes the later write include these edits.
        cache.writeCount.incrementAndGet();
        if (this.cache.flushScheduled.compareAndSet(false, true)) {
            Scheduler.postDelayed(new CacheTask(this.cache, 1), 100L);
        }
	}

	@Override
	public Editor clear() {
		synchronized (cache) {
			cache.strings.clear();
			cache.longs.clear();
		}
		return this;
	}

	@Override
	public boolean commit() {
		// Returns true before the disk write has run.
		apply();
		return true;
	}

	@Override
	public Editor putBoolean(String key, boolean value) {
		synchronized (cache) {
			cache.longs.put(key, value ? 1L : 0L);
		}
		return this;
	}

	@Override
	public Editor putFloat(String key, float value) {
		synchronized (cache) {
			// Stores the raw bit pattern, e.g. 1.0f becomes 1065353216; negative floats give
			// negative longs.
			cache.longs.put(key, (long) Float.floatToIntBits(value));
		}
		return this;
	}

	@Override
	public Editor putInt(String key, int value) {
		synchronized (cache) {
			cache.longs.put(key, (long) value);
		}
		return this;
	}

	@Override
	public Editor putLong(String key, long value) {
		synchronized (cache) {
			cache.longs.put(key, value);
		}
		return this;
	}

	@Override
	public Editor putString(String key, String value) {
		synchronized (cache) {
			cache.strings.put(key, value);
		}
		return this;
	}

	@Override
	public Editor putStringSet(String key, Set<String> values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Editor remove(String key) {
		// Removes the key from both maps because its value type is not known.
		synchronized (cache) {
			cache.strings.remove(key);
			cache.longs.remove(key);
		}
		return this;
	}
}
