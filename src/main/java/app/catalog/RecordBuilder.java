package app.catalog;

/** The builder of Record (EventLogBuilder) under the name Record uses. */
public final class RecordBuilder extends EventLogBuilder {}
