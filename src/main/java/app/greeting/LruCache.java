package app.greeting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most maxSize entries, dropping the least recently used one first.
 */
public final class LruCache {
  public final LinkedHashMap map;

  public LruCache(final int maxSize, int kind) {
    map = new LinkedHashMap(16, 0.75f, true) {
      @Override
      protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
      }
    };
  }
}
