package y5;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * protobuf-lite's FieldSet element coding, a = computeElementSize and b = writeElement, for the one
 * type map entries use (g1_2.INT32).
 */
public final class p_2 {
  public static int a(g1_2 type, int field, Object value) {
    return CodedOutputStream.computeInt32Size(field, (Integer) value);
  }

  public static void b(m_2 output, g1_2 type, int field, Object value) throws IOException {
    output.writeInt32(field, (Integer) value);
  }
}
