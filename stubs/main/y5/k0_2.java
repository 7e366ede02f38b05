package y5;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * protobuf-lite's MapFieldLite: g = the empty, immutable map, f = isMutable, c() = mutableCopy.
 */
public final class k0_2<K, V> extends LinkedHashMap<K, V> {
  public static final k0_2 g = new k0_2();

  static {
    g.f = false;
  }

  public boolean f = true;

  public k0_2<K, V> c() {
    k0_2<K, V> copy = new k0_2<>();
    copy.putAll(this);
    return copy;
  }

  private void ensureMutable() {
    if (!f) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public V put(K key, V value) {
    // put and putAll accept null keys and values here; MapFieldLite throws NullPointerException
    // for them.
    ensureMutable();
    return super.put(key, value);
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> map) {
    ensureMutable();
    super.putAll(map);
  }

  @Override
  public V remove(Object key) {
    ensureMutable();
    return super.remove(key);
  }

  @Override
  public void clear() {
    ensureMutable();
    super.clear();
  }
}
