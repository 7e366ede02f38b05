package y5;

import java.util.ArrayList;
import java.util.List;

/** protobuf-lite's ProtobufArrayList; h = its empty, immutable instance. */
public final class m0_2<E> extends c_2<E> {
  public static final m0_2 h = new m0_2(new ArrayList<>());

  static {
    h.f = false;
    h.isMutable = false;
  }

  private final List<E> list;

  private m0_2(List<E> list) {
    this.list = list;
  }

  @Override
  public m0_2<E> mutableCopyWithCapacity(int capacity) {
    // There is no capacity check here; ProtobufArrayList throws IllegalArgumentException when the
    // capacity is below the size.
    ArrayList<E> copy = new ArrayList<>(capacity);
    copy.addAll(list);
    return new m0_2<>(copy);
  }

  @Override
  public void add(int index, E element) {
    ensureIsMutable();
    list.add(index, element);
    modCount++;
  }

  @Override
  public E get(int index) {
    return list.get(index);
  }

  @Override
  public E remove(int index) {
    ensureIsMutable();
    modCount++;
    return list.remove(index);
  }

  @Override
  public E set(int index, E element) {
    ensureIsMutable();
    return list.set(index, element);
  }

  @Override
  public int size() {
    return list.size();
  }
}
