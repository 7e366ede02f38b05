package y5;

import java.util.Arrays;

/** protobuf-lite's IntArrayList: i = the empty, immutable instance, i(n) = getInt, f = addInt. */
public final class z_2 extends c_2<Integer> implements c0_2 {
  public static final z_2 i = new z_2(new int[0], 0);

  static {
    i.f = false;
  }

  private int[] array;
  private int size;

  private z_2(int[] array, int size) {
    this.array = array;
    this.size = size;
  }

  public int i(int index) {
    return getInt(index);
  }

  public void f(int value) {
    addInt(value);
  }

  @Override
  public int getInt(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
    }
    return array[index];
  }

  @Override
  public Integer get(int index) {
    return getInt(index);
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public int setInt(int index, int value) {
    ensureIsMutable();
    int previous = getInt(index);
    array[index] = value;
    return previous;
  }

  @Override
  public Integer set(int index, Integer value) {
    return setInt(index, value);
  }

  @Override
  public void addInt(int value) {
    add(size, value);
  }

  @Override
  public void add(int index, Integer value) {
    ensureIsMutable();
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
    }
    if (size == array.length) {
      array = Arrays.copyOf(array, size * 3 / 2 + 1);
    }
    System.arraycopy(array, index, array, index + 1, size - index);
    array[index] = value;
    size++;
    modCount++;
  }

  @Override
  public Integer remove(int index) {
    ensureIsMutable();
    int value = getInt(index);
    System.arraycopy(array, index + 1, array, index, size - index - 1);
    size--;
    modCount++;
    return value;
  }

  @Override
  public z_2 mutableCopyWithCapacity(int capacity) {
    // Here a capacity below the size keeps every element through Math.max; protobuf-lite's
    // IntArrayList throws IllegalArgumentException for such a capacity.
    return new z_2(Arrays.copyOf(array, Math.max(capacity, size)), size);
  }
}
