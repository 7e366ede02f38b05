/*
 * Builder class whose y5.r_2 base is given Event.DEFAULT_INSTANCE.
 */
package app.catalog;

public final class EventBuilder extends y5.r_2 {
  public EventBuilder() {
    super(Event.DEFAULT_INSTANCE);
  }
}
