package proto;

import java.util.AbstractList;

/**
 * protobuf-lite's AbstractProtobufList. The messages clear isMutable (y5.c_2.f in the obfuscated
 * ones) when they freeze; either flag clear makes the list read-only.
 */
public abstract class AbstractProtoList<E> extends AbstractList<E> implements y5.e0_2<E> {
  public boolean isMutable = true;

  @Override
  public abstract boolean isModifiable();

  @Override
  public final void makeImmutable() {
    isMutable = false;
  }

  protected final void ensureIsMutable() {
    if (!isModifiable()) {
      throw new UnsupportedOperationException();
    }
  }
}
