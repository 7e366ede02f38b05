package app.ads3;

/**
 * The number that a gallery event type (1 impression ... 5 flagged, passed unboxed) has in the
 * event message.
 */
public final class EventTypeUtil {
  public static int toValue(int eventType) {
    return eventType;
  }
}
