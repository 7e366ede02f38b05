package app.proto;

import com.google.protobuf.CodedInputStream;

/** proto.BinaryReader under the name the ad SDK uses. */
public class BinaryReader extends proto.BinaryReader {
  public BinaryReader(CodedInputStream in) {
    super(in);
  }
}
