package ads.client;

import ads.nativead.AdBinderParcel;
import ads.nativead.FlagBinderParcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbhg;
import com.google.android.gms.internal.ads.zzbhj;
import com.google.android.gms.internal.ads.zzbhm;
import com.google.android.gms.internal.ads.zzbhp;
import com.google.android.gms.internal.ads.zzbht;
import com.google.android.gms.internal.ads.zzbhw;
import com.google.android.gms.internal.ads.zzbmm;
import com.google.android.gms.internal.ads.zzbmv;

/**
 * Stand-in for the mobile ads SDK's binder service of an ad loader builder: the calls a builder
 * takes (the SDK is not served here, so no transaction reaches them).
 */
public abstract class StubAdapterBase extends zzavh implements AdLoaderBuilder {
    public StubAdapterBase() {
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    public abstract void zzl(ClientListener listener);

    public abstract StubDelegate zze();

    public abstract void zzj(zzbht value, AdRequestParcel adRequestParcel);

    public abstract void zzq(AdDataParcel adDataParcel);

    public abstract void zzo(zzbfw value);

    public abstract void zzn(zzbmm value);

    public abstract void zzi(zzbmv value);

    public abstract void zzm(FlagBinderParcel flagBinderParcel);

    public abstract void zzp(AdBinderParcel adBinderParcel);

    public abstract void zzf(zzbhg value);

    public abstract void zzk(zzbhw value);

    public abstract void zzh(String s, zzbhp first, zzbhm second);

    public abstract void zzg(zzbhj value);
}
