package v3;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's ad manager state (the SDK is not served here): its version
 * (f.zza) and its context (i).
 */
public final class j_2 {
    public final Version f;
    public final Context i;

    public j_2(String version, Context context) {
        this.f = new Version(version);
        this.i = context;
    }

    public static final class Version {
        public final String zza;

        public Version(String zza) {
            this.zza = zza;
        }
    }
}
