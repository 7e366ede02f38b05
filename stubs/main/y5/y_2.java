package y5;

import java.io.IOException;
import java.io.InputStream;

/**
 * The message base (proto.MessageParser, protobuf-lite's GeneratedMessageLite) under its
 * obfuscated names: g = dynamicMethod, b() = getSerializedSize, f = writeTo, field c = the
 * memoized size, field b = the unknown fields.
 */
public abstract class y_2 extends app.proto.MessageParser implements b_2 {
  public final Unknown b = new Unknown();
  public int c = -1;

  public final class Unknown {
    public int a() {
      return UnknownFields.getSerializedSize();
    }

    public void d(m_2 output) throws IOException {
      UnknownFields.writeTo(output);
    }
  }

  public abstract Object g(int method, Object arg0, Object arg1);

  public abstract int b();

  public abstract void f(m_2 output) throws IOException;

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    return g(method, arg0, arg1);
  }

  @Override
  public final int getSerializedSize() {
    return b();
  }

  @Override
  public final void writeTo(proto.Logging logger) throws IOException {
    // Only an m_2 passes this cast, so writing to any other Logging, such as an l_2, throws
    // ClassCastException, whereas protobuf-lite's writeTo writes to any CodedOutputStream.
    f((m_2) logger);
  }

  public final com.google.protobuf.Parser h() {
    return getParserForType();
  }

  public final void j() {
    markImmutable();
  }

  public final void k(int field, int value) {
    storeUnknownInt(field, value);
  }

  public final boolean r(int tag, i_2 input) throws IOException {
    return parseUnknownField(tag, input);
  }

  /** toByteArray. */
  public final byte[] d() {
    return toByteArray();
  }

  public final proto.MessageBuilder s() {
    return createBuilder();
  }

  public static c0_2 l(c0_2 list) {
    return (c0_2) mutableCopy(list);
  }

  public static e0_2 m(e0_2 list) {
    return mutableCopy(list);
  }

  public static d0_2 n(d0_2 list) {
    return (d0_2) mutableCopy(list);
  }

  public static proto.MessageParser o(proto.MessageParser defaultInstance, InputStream input)
      throws g0_2 {
    return parseFrom(defaultInstance, input);
  }

  public static proto.MessageParser p(proto.MessageParser defaultInstance, byte[] data)
      throws g0_2 {
    return parseFrom(defaultInstance, data);
  }
}
