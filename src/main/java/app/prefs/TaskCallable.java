/*
 * Callable that picks its work by mode: 1 resolves a Uri through resolveUri, 2 wraps zzash.zzt
 * over fields of a v3.j_2 in a zzasi, and any other mode returns getViewSignals() of an e4.a_2
 * input.
 */
package app.prefs;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzash;
import com.google.android.gms.internal.ads.zzasi;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
  public final int mode;
  public final Object input;

  public TaskCallable(Object obj, int i) {
    this.mode = i;
    this.input = obj;
  }

  @Override
  public final Object call() {
    int i = this.mode;
    Object obj = this.input;
    switch (i) {
      case 1:
        return v3.k_2.B.c.resolveUri((Uri) obj);
      case 2:
        v3.j_2 holder = (v3.j_2) obj;
        return new zzasi(zzash.zzt(holder.f.zza, holder.i, false));
      default:
        return ((e4.a_2) obj).getViewSignals();
    }
  }
}
