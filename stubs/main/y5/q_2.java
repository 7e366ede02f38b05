package y5;

import java.util.Arrays;

/**
 * protobuf-lite's FloatArrayList: i = the empty, immutable instance, g = the array, h = the size,
 * g(n) = ensureIndexInRange, a = mutableCopyWithCapacity, f(value, index) = addFloat at index.
 */
public final class q_2 extends c_2<Float> implements b0_2 {
  public static final q_2 i = new q_2(new float[0], 0);

  static {
    i.f = false;
  }

  public float[] g;
  public int h;

  private q_2(float[] array, int size) {
    g = array;
    h = size;
  }

  public void g(int index) {
    if (index < 0 || index >= h) {
      throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + h);
    }
  }

  public q_2 a(int capacity) {
    return mutableCopyWithCapacity(capacity);
  }

  public void f(float value, int index) {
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
  public float getFloat(int index) {
    g(index);
    return g[index];
  }

  @Override
  public Float get(int index) {
    return getFloat(index);
  }

  @Override
  public int size() {
    return h;
  }

  @Override
  public float setFloat(int index, float value) {
    ensureIsMutable();
    g(index);
    float previous = g[index];
    g[index] = value;
    return previous;
  }

  @Override
  public Float set(int index, Float value) {
    return setFloat(index, value);
  }

  @Override
  public void addFloat(float value) {
    f(value, h);
  }

  @Override
  public void add(int index, Float value) {
    f(value, index);
  }

  @Override
  public Float remove(int index) {
    ensureIsMutable();
    g(index);
    float value = g[index];
    System.arraycopy(g, index + 1, g, index, h - index - 1);
    h--;
    modCount++;
    return value;
  }

  @Override
  public q_2 mutableCopyWithCapacity(int capacity) {
    // Here a capacity below the size keeps every element through Math.max; protobuf-lite's
    // FloatArrayList throws IllegalArgumentException for such a capacity.
    return new q_2(Arrays.copyOf(g, Math.max(capacity, h)), h);
  }
}
