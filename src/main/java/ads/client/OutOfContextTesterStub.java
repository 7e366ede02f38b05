/*
 * Answers binder transaction 1 by reading a string and two wrappers in that order and calling
 * zzavi.zzc(data). It then passes them to runOutOfContextTest and replies with writeNoException
 * only. Any other code returns false with nothing written.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;

public abstract class OutOfContextTesterStub extends zzavh implements OutOfContextTester {

  public OutOfContextTesterStub() {
    super("com.google.android.gms.ads.internal.client.IOutOfContextTester");
  }

  @Override
  public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
    if (code == 1) {
      String text = data.readString();
      IObjectWrapper firstWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
      IObjectWrapper secondWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
      zzavi.zzc(data);
      this.runOutOfContextTest(text, firstWrapper, secondWrapper);
      reply.writeNoException();
      return true;
    } else {
      return false;
    }
  }
}
