package app.ads2;

import java.util.HashMap;

/**
 * Both maps are final and never replaced; only their contents change.
 */
public final class KeyValueStore {
    public static KeyValueStore instance;
    public String name;
    public final HashMap valuesByKey = new HashMap();
    public final HashMap flagsByKey = new HashMap();
}
