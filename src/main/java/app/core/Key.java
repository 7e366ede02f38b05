package app.core;

/**
 * What a Resolver is asked for.
 */
public interface Key {
}
