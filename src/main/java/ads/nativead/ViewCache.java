/*
 * Holds one shared raw WeakHashMap, whose keys are held weakly, so an entry can vanish once its
 * key is collected.
 */
package ads.nativead;

import java.util.WeakHashMap;

public abstract class ViewCache {
    public static final WeakHashMap cache = new WeakHashMap();
}
