package app.function;

import app.core.Key;

/**
 * Looks a key up.
 */
public interface Lookup {
    Object lookup(Key key);
}
