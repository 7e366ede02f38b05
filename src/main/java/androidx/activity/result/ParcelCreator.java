package androidx.activity.result;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import ads.nativead.AdBinderParcel;
import ads.nativead.FlagBinderParcel;
import app.scroll.SavedState;

/**
 * Parcelable creator of several classes, picked by kind: 8 reads an {@link SavedState}, 12 a
 * {@link FlagBinderParcel} and 13 an {@link AdBinderParcel}; the last two are safe parcels whose
 * fields are read by id (1 the flag, 2 the first binder, 3 the second), skipping unknown ones.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 8) {
            return new SavedState(parcel);
        }
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder first = null;
        IBinder second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    first = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return kind == 12 ? new FlagBinderParcel(enabled, first) : new AdBinderParcel(enabled, first, second);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new SavedState[size];
            case 12:
                return new FlagBinderParcel[size];
            default:
                return new AdBinderParcel[size];
        }
    }
}
