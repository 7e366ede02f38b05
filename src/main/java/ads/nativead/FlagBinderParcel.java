package ads.nativead;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class FlagBinderParcel extends m4.a_2 {
    public static final Parcelable.Creator<FlagBinderParcel> CREATOR = new androidx.activity.result.a_2(12);
    public final boolean enabled;
    public final IBinder binder;

    public FlagBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 is the flag, written as int 1 or 0, and field 2 is the binder. V closes the
        // header that S opened at start.
        int start = q4.a_2.S(dest, 20293);
        q4.a_2.W(dest, 1, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        q4.a_2.L(dest, 2, this.binder);
        q4.a_2.V(dest, start);
    }
}
