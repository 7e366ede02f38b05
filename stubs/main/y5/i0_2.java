package y5;

import java.util.Arrays;

/**
 * protobuf-lite's LongArrayList: i = the empty, immutable instance, g = the array, h = the size,
 * g(n) = ensureIndexInRange, f(index, value) = addLong at index.
 */
public final class i0_2 extends c_2<Long> implements d0_2 {
  public static final i0_2 i = new i0_2(new long[0], 0);

  static {
    i.f = false;
  }

  public long[] g;
  public int h;

  private i0_2(long[] array, int size) {
    g = array;
    h = size;
  }

  public void g(int index) {
    if (index < 0 || index >= h) {
      throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + h);
    }
  }

  public void f(int index, long value) {
    ensureIsMutable();
    if (index < 0 || index > h) {
      throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + h);
    }
    if (h == g.length) {
      g = Arrays.copyOf(g, h * 3 / 2 + 1);
    }
    System.arraycopy(g, index, g, index + 1, h - index);
    g[index] = value;
    h++;
    modCount++;
  }

  @Override
  public long getLong(int index) {
    g(index);
    return g[index];
  }

  @Override
  public Long get(int index) {
    return getLong(index);
  }

  @Override
  public int size() {
    return h;
  }

  @Override
  public long setLong(int index, long value) {
    ensureIsMutable();
    g(index);
    long previous = g[index];
    g[index] = value;
    return previous;
  }

  @Override
  public Long set(int index, Long value) {
    return setLong(index, value);
  }

  @Override
  public void addLong(long value) {
    f(h, value);
  }

  @Override
  public void add(int index, Long value) {
    f(index, value);
  }

  @Override
  public Long remove(int index) {
    ensureIsMutable();
    g(index);
    long value = g[index];
    System.arraycopy(g, index + 1, g, index, h - index - 1);
    h--;
    modCount++;
    return value;
  }

  @Override
  public i0_2 mutableCopyWithCapacity(int capacity) {
    // Here a capacity below the size keeps every element through Math.max; protobuf-lite's
    // LongArrayList throws IllegalArgumentException for such a capacity.
    return new i0_2(Arrays.copyOf(g, Math.max(capacity, h)), h);
  }
}
