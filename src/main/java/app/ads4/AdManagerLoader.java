/*
 * Exposes a static load entry point that only validates arguments and ends in a
 * NullPointerException: a null context is reported first, and otherwise the message depends on
 * whether adUnitId is null.
 */
package app.ads4;

import android.content.Context;

public abstract class AdManagerLoader extends z3.a_2 {

    /** Checks the arguments; every path ends in a {@link NullPointerException}. */
    public static void load(
            Context context,
            String adUnitId,
            AdManagerRequest adRequest,
            final AdManagerLoadCallback callback) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId != null) {
            throw new NullPointerException("AdManagerAdRequest cannot be null.");
        }
        throw new NullPointerException("AdUnitId cannot be null.");
    }

}
