package datastore.init;

import app.function.Lookup;

/**
 * The default lookup: nothing is registered with it, so every key looks up null.
 */
public final class Registry {
    public static final Lookup DEFAULT = key -> null;

    private Registry() {
    }
}
