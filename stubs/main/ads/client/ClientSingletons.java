package ads.client;

import com.google.android.gms.internal.ads.zzbcu;

/**
 * Stand-in for the mobile ads SDK's client singletons: the flag reader answers each flag's own
 * value.
 */
public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object zza(zzbcu flag) {
            return flag.zze();
        }
    }
}
