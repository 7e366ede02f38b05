package app.catalog;

/**
 * Builder starting from PingEvent.defaultInstance.
 */
public final class PingEventBuilder extends y5.r_2 {
  public PingEventBuilder() {
    super(PingEvent.defaultInstance);
  }
}
