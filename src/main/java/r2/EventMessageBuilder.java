/*
 * Builder seeded with EventMessage.DEFAULT_INSTANCE; it adds no members.
 */
package r2;

public final class EventMessageBuilder extends y5.r_2 {
  public EventMessageBuilder() {
    super(EventMessage.DEFAULT_INSTANCE);
  }
}
