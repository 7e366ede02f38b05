package v3;

import android.content.Context;
import android.util.Log;

import app.prefs.IoUtil;
import app.prefs.PrefsUpdater;

/**
 * Stand-in for the mobile ads SDK's holder of its shared services (the SDK is not served here):
 * its utilities (c), its settings (g) and its consent manager (m).
 */
public final class k_2 {
    public static final k_2 B = new k_2();

    public final IoUtil c = new IoUtil();
    public final Settings g = new Settings();
    public final Consent m = new Consent();

    /** The SDK's settings: zzi is their updater. */
    public static final class Settings {
        private final PrefsUpdater updater = new PrefsUpdater();

        public Object zzi() {
            return updater;
        }
    }

    /** The SDK's consent manager: there is no consent service here, so nothing is ever granted. */
    public static final class Consent {
        public boolean isGranted(Context context, String id, String token) {
            return false;
        }

        public void request(Context context, String id, String token) {
            Log.i("Ads", "consent requested for " + id);
        }
    }
}
