package y5;

import com.google.protobuf.MessageLite;

/** proto.Visitor under its obfuscated names. */
public final class x_2 extends proto.Visitor {
  public x_2(Object visitor) {
    super(visitor);
  }

  public String a(boolean has, String mine, boolean otherHas, String other) {
    return visitString(has, mine, otherHas, other);
  }

  public boolean i(boolean has, boolean mine, boolean otherHas, boolean other) {
    return visitBoolean(has, mine, otherHas, other);
  }

  public long j(boolean has, long mine, boolean otherHas, long other) {
    return visitLong(has, mine, otherHas, other);
  }

  public double k(boolean has, double mine, boolean otherHas, double other) {
    return visitDouble(has, mine, otherHas, other);
  }

  public float b(boolean has, float mine, boolean otherHas, float other) {
    return visitFloat(has, mine, otherHas, other);
  }

  public int p(int mine, int other, boolean has, boolean otherHas) {
    return visitInt(mine, other, has, otherHas);
  }

  public h_2 e(boolean has, h_2 mine, boolean otherHas, h_2 other) {
    return visitByteString(has, mine, otherHas, other);
  }

  public MessageLite h(MessageLite mine, MessageLite other) {
    return visitMessage(mine, other);
  }

  public Object m(boolean sameCase, Object mine, Object other) {
    return visitOneofMessage(sameCase, mine, other);
  }

  public void l(boolean set) {
    visitOneofNotSet(set);
  }

  public e0_2 n(e0_2 mine, e0_2 other) {
    return visitList(mine, other);
  }

  public c0_2 c(c0_2 mine, c0_2 other) {
    return visitIntList(mine, other);
  }

  public b0_2 d(b0_2 mine, b0_2 other) {
    return visitFloatList(mine, other);
  }

  public d0_2 f(d0_2 mine, d0_2 other) {
    return visitLongList(mine, other);
  }

  public k0_2 o(k0_2 mine, k0_2 other) {
    return visitMap(mine, other);
  }
}
