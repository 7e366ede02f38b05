package y5;

import com.google.protobuf.WireFormat;

/** protobuf-lite's WireFormat.FieldType, the types map entries use. */
public enum g1_2 {
  INT32(WireFormat.FieldType.INT32);

  public final WireFormat.FieldType type;

  g1_2(WireFormat.FieldType type) {
    this.type = type;
  }
}
