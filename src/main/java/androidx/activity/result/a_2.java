package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.scroll.SavedState;

/**
 * Parcelable creator of several classes, picked by kind. Kind 8 reads an {@link SavedState}; it is
 * the only kind whose class is in the build (12 and 13 are the ads.nativead parcels).
 */
public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedState[size];
    }
}
