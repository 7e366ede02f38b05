package app.prefs;

import java.util.Map;

/**
 * Stand-in for the mobile ads SDK's watch on preference keys (the SDK is not served here): the
 * keys it watches, by preference file.
 */
public final class PrefsCallback {
    public final Map keysByFile;

    public PrefsCallback(Map keysByFile) {
        this.keysByFile = keysByFile;
    }
}
