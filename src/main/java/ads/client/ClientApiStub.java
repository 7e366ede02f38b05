/*
 * Turns binder transactions for the client API descriptor into calls on the ClientApi2 methods.
 * For a known code it reads the arguments from data in a fixed order, calls zzavi.zzc(data), and
 * invokes the matching method. It then writes writeNoException followed by the result object into
 * reply. Parcel reads are positional, so each read order must match the order in which the caller
 * wrote the parcel. Codes 6 and 11 build their result inline from unwrapped objects instead of
 * calling an interface method, and codes 4 and 7 reply with null. Subclasses implement the
 * ClientApi2 methods.
 */
package ads.client;

import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;
import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzbla;
import com.google.android.gms.internal.ads.zzblb;
import com.google.android.gms.internal.ads.zzble;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbxj;
import com.google.android.gms.internal.ads.zzcae;
import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzdle;
import com.google.android.gms.internal.ads.zzfdn;

import java.util.HashMap;

/**
 * Binder stub of the ClientApi2 service.
 * <p>
 * Reads the arguments of each transaction from the parcel, dispatches to the matching
 * method and writes the result to the reply.
 */
public abstract class ClientApiStub extends zzavh implements ClientApi2 {
  /**
   * Hands the interface descriptor string to the zzavh superclass; no other state is set up, so
   * each reply depends only on the parcel and the subclass's methods.
   */
  public ClientApiStub() {
    super("com.google.android.gms.ads.internal.client.IClientApi");
  }

  /**
   * Returns true once a code from 1 to 17 has been read and answered, and false for any other
   * code; the last int parameter is never read.
   */
  @Override
  public final boolean zzbK(int transaction, Parcel data, Parcel reply, int i) {
    switch (transaction) {

      // Code 1 reads the wrapper, an AdRequestParcel, a string, a remote binder and an int in that
      // order, then passes them to m.
      case 1: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        AdRequestParcel request = (AdRequestParcel) zzavi.zza(data, AdRequestParcel.CREATOR);
        String text = data.readString();
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        // In every branch this runs only after all arguments are read and before the dispatch
        // call.
        zzavi.zzc(data);
        AdManager adManager = this.m(wrapper, request, text, remote, value);
        reply.writeNoException();
        // The result is written after writeNoException, so the caller reads the exception header
        // before the object.
        zzavi.zzf(reply, adManager);
        return true;
      }

      // Code 2 has the same argument layout as code 1 but calls l; code 13 repeats the layout
      // again for c.
      case 2: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        AdRequestParcel request = (AdRequestParcel) zzavi.zza(data, AdRequestParcel.CREATOR);
        String text = data.readString();
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        AdManager adManager = this.l(wrapper, request, text, remote, value);
        reply.writeNoException();
        zzavi.zzf(reply, adManager);
        return true;
      }

      // Code 3 carries no AdRequestParcel, so the string follows the wrapper directly; the result
      // comes from b.
      case 3: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        String text = data.readString();
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        AdLoaderBuilder adLoaderBuilder = this.b(wrapper, text, remote, value);
        reply.writeNoException();
        zzavi.zzf(reply, adLoaderBuilder);
        return true;
      }

      // these transactions only consume their argument and answer with null
      case 4:
      case 7: {
        // The wrapper is read and discarded so that the parcel has been consumed before zzavi.zzc
        // runs.
        IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzavi.zzc(data);
        reply.writeNoException();
        zzavi.zzf(reply, null);
        return true;
      }

      // Code 5 reads two wrappers back to back and passes them to h in the same order.
      case 5: {
        IObjectWrapper firstWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        IObjectWrapper secondWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzavi.zzc(data);
        zzbgm result = this.h(firstWrapper, secondWrapper);
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      case 6: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        // The wrapper must hold a Context; otherwise this cast throws ClassCastException before
        // anything is written to reply.
        Context context = (Context) ObjectWrapper.unwrap(wrapper);
        // Builds the result without an interface method: zzciq.zzb takes the context, remote and
        // int, and its zzv() gives a builder. The builder receives the context through zzb before
        // zzc() yields the object whose zzb() is replied.
        zzfdn builder = zzciq.zzb(context, remote, value).zzv();
        builder.zzb(context);
        IInterface result = builder.zzc().zzb();
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      // Code 8 carries only a wrapper and calls zzm.
      case 8: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzavi.zzc(data);
        zzbtp result = this.zzm(wrapper);
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      // Code 9 reads a wrapper and an int with no remote and calls zzg.
      case 9: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        NativeAdFactory nativeAdFactory = this.zzg(wrapper, value);
        reply.writeNoException();
        zzavi.zzf(reply, nativeAdFactory);
        return true;
      }

      // Code 10 matches codes 1, 2 and 13, except that no remote binder sits between the string
      // and the int; it calls n.
      case 10: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        AdRequestParcel request = (AdRequestParcel) zzavi.zza(data, AdRequestParcel.CREATOR);
        String text = data.readString();
        int value = data.readInt();
        zzavi.zzc(data);
        AdManager adManager = this.n(wrapper, request, text, value);
        reply.writeNoException();
        zzavi.zzf(reply, adManager);
        return true;
      }

      case 11: {
        // Code 11 expects three wrappers in order: a View, then two HashMaps. A wrong type in any
        // of them makes its cast below throw.
        IObjectWrapper viewWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        IObjectWrapper firstMapWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        IObjectWrapper secondMapWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzavi.zzc(data);
        View view = (View) ObjectWrapper.unwrap(viewWrapper);
        HashMap firstMap = (HashMap) ObjectWrapper.unwrap(firstMapWrapper);
        HashMap secondMap = (HashMap) ObjectWrapper.unwrap(secondMapWrapper);
        // The reply object is built here from the unwrapped view and maps, not by a ClientApi2
        // method.
        zzdle result = new zzdle(view, firstMap, secondMap);
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      // Code 12 has the same layout as code 3 but calls a.
      case 12: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        String text = data.readString();
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        zzbxj result = this.a(wrapper, text, remote, value);
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      case 13: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        AdRequestParcel request = (AdRequestParcel) zzavi.zza(data, AdRequestParcel.CREATOR);
        String text = data.readString();
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        AdManager adManager = this.c(wrapper, request, text, remote, value);
        reply.writeNoException();
        zzavi.zzf(reply, adManager);
        return true;
      }

      // Codes 14, 15 and 17 share the layout wrapper, remote, int, and call d, j and g
      // respectively.
      case 14: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        zzcae result = this.d(wrapper, remote, value);
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      case 15: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        zzbti result = this.j(wrapper, remote, value);
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      case 16: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        // Code 16 adds a second remote after the int, decoded with zzbla.zzc rather than
        // zzbpq.zzf, and passes it last to i.
        zzblb secondRemote = zzbla.zzc(data.readStrongBinder());
        zzavi.zzc(data);
        zzble result = this.i(wrapper, remote, value, secondRemote);
        reply.writeNoException();
        zzavi.zzf(reply, result);
        return true;
      }

      case 17: {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        zzbpr remote = zzbpq.zzf(data.readStrongBinder());
        int value = data.readInt();
        zzavi.zzc(data);
        OutOfContextTester outOfContextTester = this.g(wrapper, remote, value);
        reply.writeNoException();
        zzavi.zzf(reply, outOfContextTester);
        return true;
      }

      // transaction not in this set
      default: {
        // Unknown codes leave reply untouched.
        return false;
      }
    }
  } // end of public final boolean zzbK(int transaction, Parcel data, Parcel reply, int i)

} // end of public abstract class ClientApiStub extends zzavh implements ClientApi2
