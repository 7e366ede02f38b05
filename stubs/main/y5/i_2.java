package y5;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/** proto.BinaryReader (CodedInputStream) under its obfuscated names. */
public final class i_2 extends app.proto.BinaryReader {
  public i_2(CodedInputStream in) {
    super(in);
  }

  public i_2(java.io.InputStream in) {
    super(CodedInputStream.newInstance(in));
  }

  public int u() throws IOException {
    return readTag();
  }

  public String t() throws IOException {
    return readString();
  }

  public int q() throws IOException {
    return readInt32();
  }

  public long r() throws IOException {
    return readInt64();
  }

  public boolean f() throws IOException {
    return readBool();
  }

  public float j() throws IOException {
    return readFloat();
  }

  public int o() throws IOException {
    return readFixed32();
  }

  public long p() throws IOException {
    return readRawLittleEndian64();
  }

  public h_2 h() throws IOException {
    return readBytes();
  }

  public MessageLite m(com.google.protobuf.Parser parser, o_2 registry) throws IOException {
    return readMessage(parser, registry);
  }

  public int e(int length) throws IOException {
    return pushLimit(length);
  }

  public void d(int oldLimit) {
    popLimit(oldLimit);
  }

  public int b() {
    return getBytesUntilLimit();
  }
}
