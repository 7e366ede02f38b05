/*
 * Packs a flag and two binders into a safe parcel as fields 1 to 3. The listener binder is passed
 * through x0_2.zzd when the object is made and is read back with asBinder when written, so fields
 * 2 and 3 both go out as raw binders.
 */
package ads.nativead;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ads.client.x0_2;
import ads.client.y0_2;

public final class AdBinderParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdBinderParcel> CREATOR = new androidx.activity.result.ParcelCreator(13);
    public final boolean enabled;
    public final y0_2 listener;
    public final IBinder binder;

    public AdBinderParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        this.enabled = enabled;
        // A null listener binder leaves listener null, and writeToParcel then writes a null binder
        // for field 2.
        this.listener = listenerBinder != null ? x0_2.zzd(listenerBinder) : null;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Readers depend on these field numbers, and the header opened here is closed only after
        // every field is written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, this.enabled);
        IInterface clientListener = this.listener;
        IBinder binder = clientListener == null ? null : clientListener.asBinder();
        SafeParcelWriter.writeIBinder(dest, 2, binder, false);
        SafeParcelWriter.writeIBinder(dest, 3, this.binder, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
