package y5;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * InvalidProtocolBufferException under its obfuscated name; also a proto.CorruptDataException and
 * an app.proto.CorruptDataException. Parsing throws this type, whichever name the caller catches.
 */
public final class g0_2 extends app.proto.CorruptDataException {
  public g0_2(String message) {
    super(message);
  }

  public static g0_2 of(InvalidProtocolBufferException e) {
    return e instanceof g0_2 ? (g0_2) e : new g0_2(e.getMessage());
  }
}
