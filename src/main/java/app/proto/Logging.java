package app.proto;

import com.google.protobuf.CodedOutputStream;

/** proto.Logging under the name the ad SDK uses. */
public class Logging extends proto.Logging {
  public Logging(CodedOutputStream out) {
    super(out);
  }
}
