/*
 * Declares the calls that ClientApiStub dispatches binder transactions to. Every method takes an
 * IObjectWrapper first, and most also take an int and a zzbpr remote. Each returns an interface
 * object that the stub writes into the reply after writeNoException. Implementations supply the
 * bodies; the stub decides which transaction code reaches which method and in what argument order.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzblb;
import com.google.android.gms.internal.ads.zzble;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbxj;
import com.google.android.gms.internal.ads.zzcae;

/** Abstract interface for the Ads service. Has methods for each of the transactions. */
public interface ClientApi2 extends IInterface {


  AdLoaderBuilder b(IObjectWrapper wrapper, String text, zzbpr remote, int value);
  zzbtp zzm(IObjectWrapper wrapper);
  AdManager l(IObjectWrapper wrapper, AdRequestParcel request, String text, zzbpr remote, int value);
  zzbxj a(IObjectWrapper wrapper, String text, zzbpr remote, int value);
  zzcae d(IObjectWrapper wrapper, zzbpr remote, int value);
  zzble i(IObjectWrapper wrapper, zzbpr remote, int value, zzblb secondRemote);
  NativeAdFactory zzg(IObjectWrapper wrapper, int value);
  zzbti j(IObjectWrapper wrapper, zzbpr remote, int value);
  AdManager m(IObjectWrapper wrapper, AdRequestParcel request, String text, zzbpr remote, int value);
  /**
   * Unlike the other three AdManager methods, n takes no zzbpr remote, matching transaction 10,
   * whose parcel carries no remote binder.
   */
  AdManager n(IObjectWrapper wrapper, AdRequestParcel request, String text, int value);
  AdManager c(IObjectWrapper wrapper, AdRequestParcel request, String text, zzbpr remote, int value);
  zzbgm h(IObjectWrapper firstWrapper, IObjectWrapper secondWrapper);
  OutOfContextTester g(IObjectWrapper wrapper, zzbpr remote, int value);
}
