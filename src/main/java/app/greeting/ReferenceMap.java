package app.greeting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entries of an LruCache: at most maxSize, in access order, the least recently used one
 * dropped first. The values are SoftReferences to what was put.
 */
public final class ReferenceMap extends LinkedHashMap {
  public final int maxSize;

  public ReferenceMap(int maxSize) {
    super(16, 0.75f, true);
    this.maxSize = maxSize;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry eldest) {
    return size() > maxSize;
  }
}
