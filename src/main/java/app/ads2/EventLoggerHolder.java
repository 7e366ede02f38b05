/*
 * Holds the one shared EventLogger, created when this class is first loaded.
 */
package app.ads2;

public abstract class EventLoggerHolder {
    public static final EventLogger logger = new EventLogger();
}
