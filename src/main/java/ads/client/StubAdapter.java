/*
 * Keeps only a ClientListener: zzl stores it, and zze hands out a new StubDelegateImpl built with
 * this adapter. Every other override ignores its arguments.
 */
package ads.client;

import ads.nativead.AdBinderParcel;
import ads.nativead.FlagBinderParcel;

import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbhg;
import com.google.android.gms.internal.ads.zzbhj;
import com.google.android.gms.internal.ads.zzbhm;
import com.google.android.gms.internal.ads.zzbhp;
import com.google.android.gms.internal.ads.zzbht;
import com.google.android.gms.internal.ads.zzbhw;
import com.google.android.gms.internal.ads.zzbmm;
import com.google.android.gms.internal.ads.zzbmv;

public final class StubAdapter extends StubAdapterBase {
  /**
   * Null until zzl runs, and replaced by each later zzl call; it is the only state this class
   * changes.
   */
  public ClientListener listener;
  
  @Override
  public final void zzl(ClientListener listener) {
    this.listener = listener;
  }
  
  /**
   * Each call creates a fresh delegate, so repeated calls return distinct objects that share this
   * adapter.
   */
  @Override
  public final StubDelegate zze() {
    return new StubDelegateImpl(this);
  }
  
  /**
   * This and the remaining overrides have empty bodies, so whatever they receive is dropped.
   */
  @Override
  public final void zzj(zzbht value, AdRequestParcel adRequestParcel) {
  }
  
  @Override
  public final void zzq(AdDataParcel adDataParcel) {
  }
  
  @Override
  public final void zzo(zzbfw value) {
  }
  
  @Override
  public final void zzn(zzbmm value) {
  }
  
  @Override
  public final void zzi(zzbmv value) {
  }
  
  @Override
  public final void zzm(FlagBinderParcel flagBinderParcel) {
  }
  
  @Override
  public final void zzp(AdBinderParcel adBinderParcel) {
  }
  
  @Override
  public final void zzf(zzbhg value) {
  }
  
  @Override
  public final void zzk(zzbhw value) {
  }
  
  @Override
  public final void zzh(String s, zzbhp first, zzbhm second) {
  }
  
  @Override
  public final void zzg(zzbhj value) {
  }
}
