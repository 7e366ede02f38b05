package app.greeting;

/**
 * Computes a value on request; LazyValue asks it once.
 */
public interface ConfigReader {
    Object get();
}
