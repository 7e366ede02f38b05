/*
 * Builder started from EventProto.DEFAULT_INSTANCE; EventProto.newBuilder and case 5 of
 * EventProto.g hand it out.
 */
package proto;

/**
 * Builder of EventProto.
 */
public final class EventProtoBuilder extends y5.r_2 {
  public EventProtoBuilder() {
    super(EventProto.DEFAULT_INSTANCE);
  }
}
