/*
 * Gives the message code a thin layer over protobuf's CodedInputStream. Every method passes
 * straight to the wrapped stream, except that readBytes wraps its result in a y5.h_2, and
 * readMessage passes registry.registry and casts the result. All calls share the stream's
 * position, so reads must follow the order of the encoded bytes.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/** protobuf-lite's CodedInputStream as the messages call it. */
public class BinaryReader {
  public final CodedInputStream in;

  public BinaryReader(CodedInputStream in) {
    this.in = in;
  }

  public final int readTag() throws IOException {
    return in.readTag();
  }

  public final String readString() throws IOException {
    return in.readString();
  }

  public final int readInt32() throws IOException {
    return in.readInt32();
  }

  public final long readInt64() throws IOException {
    return in.readInt64();
  }

  public final boolean readBool() throws IOException {
    return in.readBool();
  }

  public final float readFloat() throws IOException {
    return in.readFloat();
  }

  public final int readFixed32() throws IOException {
    return in.readFixed32();
  }

  public final long readRawLittleEndian64() throws IOException {
    return in.readRawLittleEndian64();
  }

  public final y5.h_2 readBytes() throws IOException {
    return new y5.h_2(in.readBytes());
  }

  public final MessageLite readMessage(
      com.google.protobuf.Parser parser, ExtensionRegistry registry) throws IOException {
    return (MessageLite) in.readMessage(parser, registry.registry);
  }

  /**
   * The returned old limit must be handed back to popLimit once the bounded bytes have been read,
   * with nested limits popped in reverse order.
   */
  public final int pushLimit(int length) throws IOException {
    return in.pushLimit(length);
  }

  public final void popLimit(int oldLimit) {
    in.popLimit(oldLimit);
  }

  public final int getBytesUntilLimit() {
    return in.getBytesUntilLimit();
  }
}
