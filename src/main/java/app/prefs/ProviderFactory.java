/*
 * Provider whose zzb builds a new object on each call: mode 0 wraps a PrefsRegistry around the
 * context that a zzciw provider returns, and any other mode builds an e4.k_2 from the zzdtu that
 * the wrapped provider supplies.
 */
package app.prefs;

import com.google.android.gms.internal.ads.zzciw;
import com.google.android.gms.internal.ads.zzdtu;
import com.google.android.gms.internal.ads.zzhdp;
import com.google.android.gms.internal.ads.zzhec;

public final class ProviderFactory implements zzhdp {

    public final int mode;

    public final zzhec provider;

    public ProviderFactory(zzhec provider, int i) {
        this.mode = i;
        this.provider = provider;
    }

    @Override
    public final Object zzb() {
        int i = this.mode;
        zzhec provider = this.provider;
        if (i == 0) {
            return new PrefsRegistry(((zzciw) provider).zza());
        }
        return new e4.k_2((zzdtu) provider.zzb());
    }
}
