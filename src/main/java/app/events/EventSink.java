package app.events;

/**
 * Takes queued events and processes them.
 */
public interface EventSink {
    void process();
}
