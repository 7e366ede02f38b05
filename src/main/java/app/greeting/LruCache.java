package app.greeting;

import java.lang.ref.SoftReference;

/**
 * A map that keeps at most maxSize entries, dropping the least recently used one first. Values
 * are held softly, so memory pressure may drop them earlier.
 */
public final class LruCache {
  public final ReferenceMap map;

  public LruCache(final int maxSize, int kind) {
    map = new ReferenceMap(maxSize);
  }

  public void put(Object key, Object value) {
    map.put(key, new SoftReference(value));
  }
}
