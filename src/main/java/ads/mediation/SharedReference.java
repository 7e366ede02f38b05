/*
 * One process-wide AtomicReference, shared through INSTANCE.
 */
package ads.mediation;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedReference {
    public static final SharedReference INSTANCE = new SharedReference();
    public final AtomicReference<Object> value = new AtomicReference<>();
}
