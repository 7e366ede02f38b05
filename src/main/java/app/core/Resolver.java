package app.core;

/**
 * Answers the value that stands for a key.
 */
public interface Resolver {
    Object resolve(Key key);
}
