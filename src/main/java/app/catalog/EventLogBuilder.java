package app.catalog;

/**
 * Builder starting from Record.defaultInstance. Record.newBuilder returns its subclass
 * RecordBuilder; callers that log events name it EventLogBuilder.
 */
public class EventLogBuilder extends y5.r_2 {
  public EventLogBuilder() {
    super(Record.defaultInstance);
  }
}
