/*
 * Process-wide static holders: a raw map, a raw set and a nullable Integer id that callers share.
 */
package app.ads2;

import java.util.HashMap;
import java.util.HashSet;

public abstract class SharedCaches {
    public static final HashMap cache = new HashMap();
    public static final HashSet seen = new HashSet();
    public static Integer pendingId;
}
