/*
 * Receives full-screen content callback transactions over binder and forwards each to the p3.l_2
 * held in callback. Code 1 decodes an AdErrorParcel, and codes 2 to 5 carry no arguments. Each
 * known code answers with writeNoException only, and every event method does nothing when callback
 * is null.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzavh;
import com.google.android.gms.internal.ads.zzavi;

public final class FullScreenContentCallbackStub extends zzavh implements FullScreenContentCallback {

	public final p3.l_2 callback;

	public FullScreenContentCallbackStub(p3.l_2 callback) {
		super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
		this.callback = callback;
	}

	/**
	 * Reached through code 5; it calls b on the callback.
	 */
	@Override
	public final void onAdDismissed() {
		// Copying the field into a local means the null check and the call use the same reference.
		p3.l_2 callback = this.callback;
		if (callback != null) {
			callback.b();
		}
	}

	  @Override
	  public final boolean zzbK(int code, Parcel data, Parcel reply, int flags) {
	    switch (code) {
	      case 1: {
	        // The decoded parcel reaches onAdFailedToShow, but that method calls c on the callback
	        // without passing it on.
	        AdErrorParcel adErrorParcel = (AdErrorParcel) zzavi.zza(data, AdErrorParcel.CREATOR);
	        zzavi.zzc(data);
	        this.onAdFailedToShow(adErrorParcel);
	        reply.writeNoException();
	        break;
	      }
	      case 2: {
	        this.onAdShowed();
	        reply.writeNoException();
	        break;
	      }
	      case 3: {
	        this.onAdImpression();
	        reply.writeNoException();
	        break;
	      }
	      case 4: {
	        this.onAdClicked();
	        reply.writeNoException();
	        break;
	      }
	      case 5: {
	        this.onAdDismissed();
	        reply.writeNoException();
	        break;
	      }
	      default: {
	        return false;
	      }
	    }
	    // Reached only after a handled case breaks; the default case has already returned false.
	    return true;
	  } // end of public final boolean zzbK(int code, Parcel data, Parcel reply, int flags)

	@Override
	public final void onAdImpression() {
		p3.l_2 callback = this.callback;
		if (callback != null) {
			callback.e();
		}
	}

	@Override
	public final void onAdFailedToShow(AdErrorParcel adErrorParcel) {
		p3.l_2 callback = this.callback;
		if (callback != null) {
			callback.c();
		}
	}

	@Override
	public final void onAdClicked() {
		p3.l_2 callback = this.callback;
		if (callback != null) {
			callback.a();
		}
	}

	@Override
	public final void onAdShowed() {
		p3.l_2 callback = this.callback;
		if (callback != null) {
			callback.d();
		}
	}

}
