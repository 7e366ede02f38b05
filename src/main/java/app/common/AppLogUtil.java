package app.common;

/**
 * Wire numbers of the debug log's enums. Their constants are numbered 1, 2, ... in order, so a
 * constant's unboxed value (ordinal + 1) is its number.
 */
public final class AppLogUtil {
  private AppLogUtil() { }

  /** The number of a Session state. */
  public static int encode(int state) {
    return state;
  }

  /** The number of an attribute key. */
  public static int encodeKey(int key) {
    return key;
  }
}
