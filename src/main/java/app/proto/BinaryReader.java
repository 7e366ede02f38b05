package app.proto;

import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** proto.BinaryReader under the name the ad SDK uses. */
public class BinaryReader extends proto.BinaryReader {
  public BinaryReader(CodedInputStream in) {
    super(in);
  }

  /** Reads a whole stream, such as a file of messages. */
  public BinaryReader(InputStream in) {
    super(CodedInputStream.newInstance(in));
  }

  /** The bytes up to the end of the input. */
  public final byte[] readAll() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    while (!in.isAtEnd()) {
      bytes.write(in.readRawByte());
    }
    return bytes.toByteArray();
  }
}
