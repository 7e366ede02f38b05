package w1;

import y5.g1_2;

/** protobuf-lite's MapEntryLite.Metadata: f_3 = keyType, h = valueType. */
public final class h_2 {
  public final g1_2 f_3;
  public final g1_2 h;

  public h_2(g1_2 keyType, g1_2 valueType) {
    f_3 = keyType;
    h = valueType;
  }
}
