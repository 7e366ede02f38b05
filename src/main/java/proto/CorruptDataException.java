/*
 * Checked IOException subtype, by way of InvalidProtocolBufferException, for malformed protobuf
 * data; it carries only a message.
 */
package proto;

import com.google.protobuf.InvalidProtocolBufferException;

/** protobuf-lite's InvalidProtocolBufferException. */
public class CorruptDataException extends InvalidProtocolBufferException {
  public CorruptDataException(String message) {
    super(message);
  }
}
