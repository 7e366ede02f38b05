/*
 * Builder seeded with SessionProto.DEFAULT_INSTANCE; getTimestamp returns the timestamp of the
 * SessionProto it holds.
 */
package proto;

/**
 * Builder of SessionProto.
 */
public final class SessionProtoBuilder extends y5.r_2 {
  public SessionProtoBuilder() {
    super(SessionProto.DEFAULT_INSTANCE);
  }

  public final long getTimestamp() {
    return ((SessionProto) g).timestamp;
  }
}
