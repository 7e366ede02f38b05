/*
 * Abstract base holding a map and an insertion-ordered set, plus an abstract hook a.
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.LinkedHashSet;

public  abstract class j0_2 {
    public final HashMap a = new HashMap<>();
    public final LinkedHashSet b = new LinkedHashSet<>();

    public abstract void a();
}
