package app.greeting;

/**
 * Options of a server config's requests; none are set apart from its presence.
 */
public final class TrackerOptionsBuilder {
}
