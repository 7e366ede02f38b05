/*
 * Holds one zzbli built from the given context and zzblj config in a final public field.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbli;
import com.google.android.gms.internal.ads.zzblj;

public final class AdWrapper {
    public final zzbli adView;

    public AdWrapper(Context context, zzblj config) {
        this.adView = new zzbli(context, config);
    }
}
