package app.util;

import android.os.SystemClock;

import app.core.AppContext;
import app.greeting.CacheEditor;
import app.greeting.PrefsCache;
import app.greeting.ResultCallback;

/**
 * A value kept in a preference file of its own and computed again once it is older than ttl
 * milliseconds.
 */
public abstract class SettingsCache {
  public final String name;
  public final long ttl;
  /** When the value was last computed (elapsed realtime), 0 before. */
  public volatile long refreshedAt;

  public SettingsCache(String name, long ttl) {
    this.name = name;
    this.ttl = ttl;
  }

  public abstract Object read(PrefsCache prefs);

  public abstract void write(CacheEditor editor, Object value);

  /** Computes the value again in the background and hands it to the callback. */
  public abstract void refresh(ResultCallback callback);

  public final PrefsCache prefs() {
    synchronized (PrefsCache.instances) {
      PrefsCache prefs = PrefsCache.instances.get(name);
      if (prefs == null) {
        prefs = PrefsCache.open(AppContext.getContext(), name);
        PrefsCache.instances.put(name, prefs);
      }
      return prefs;
    }
  }

  /** The stored value. */
  public final Object get() {
    return read(prefs());
  }

  /** True when the value was computed less than ttl ago. */
  public final boolean isFresh() {
    return refreshedAt != 0 && SystemClock.elapsedRealtime() - refreshedAt < ttl;
  }

  /** Stores a newly computed value. */
  public final void put(Object value) {
    CacheEditor editor = new CacheEditor(prefs());
    write(editor, value);
    editor.commit();
    refreshedAt = SystemClock.elapsedRealtime();
  }
}
