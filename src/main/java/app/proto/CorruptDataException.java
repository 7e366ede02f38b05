package app.proto;

/** proto.CorruptDataException under the name the ad SDK uses. */
public class CorruptDataException extends proto.CorruptDataException {
  public CorruptDataException(String message) {
    super(message);
  }
}
