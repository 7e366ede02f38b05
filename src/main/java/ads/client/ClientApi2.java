package ads.client;

import android.os.IInterface;

import ads.wrapper.ObjectWrapper;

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


  /**
   * Each method is called by ClientApiStub for one transaction code: m 1, l 2, b 3, h 5, zzm 8,
   * zzg 9, n 10, a 12, c 13, d 14, j 15, i 16, g 17. Codes 4, 6, 7 and 11 are answered in the stub
   * itself.
   */
  AdLoaderBuilder b(ObjectWrapper wrapper, String text, zzbpr remote, int value);
  zzbtp zzm(ObjectWrapper wrapper);
  AdManager l(ObjectWrapper wrapper, AdRequestParcel request, String text, zzbpr remote, int value);
  zzbxj a(ObjectWrapper wrapper, String text, zzbpr remote, int value);
  zzcae d(ObjectWrapper wrapper, zzbpr remote, int value);
  zzble i(ObjectWrapper wrapper, zzbpr remote, int value, zzblb secondRemote);
  NativeAdFactory zzg(ObjectWrapper wrapper, int value);
  zzbti j(ObjectWrapper wrapper, zzbpr remote, int value);
  AdManager m(ObjectWrapper wrapper, AdRequestParcel request, String text, zzbpr remote, int value);
  AdManager n(ObjectWrapper wrapper, AdRequestParcel request, String text, int value);
  AdManager c(ObjectWrapper wrapper, AdRequestParcel request, String text, zzbpr remote, int value);
  zzbgm h(ObjectWrapper firstWrapper, ObjectWrapper secondWrapper);
  OutOfContextTester g(ObjectWrapper wrapper, zzbpr remote, int value);
}
