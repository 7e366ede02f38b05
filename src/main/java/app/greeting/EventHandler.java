package app.greeting;

/** Receives an event of the given id with its parameter. */
public interface EventHandler {
    void onEvent(int eventId, Object parameter);
}
