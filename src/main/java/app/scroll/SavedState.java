/*
 * Parcelable scroll state holding an anchor position, an offset and whether an anchor exists, plus
 * a copy constructor. writeToParcel writes the three values as ints in that order, and the Parcel
 * constructor reads them back in the same order, so the two must change together.
 */
package app.scroll;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new androidx.activity.result.ParcelCreator(8);
    public int position;
    public int offset;
    public boolean hasAnchor;

    public SavedState() {

    }

    public SavedState(SavedState savedState) {
        this.position = savedState.position;
        this.offset = savedState.offset;
        this.hasAnchor = savedState.hasAnchor;
    }

    public SavedState(Parcel parcel) {
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
        // hasAnchor is stored as 1 or 0, and any value other than 1 reads back as false.
        this.hasAnchor = parcel.readInt() == 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.offset);
        parcel.writeInt(this.hasAnchor ? 1 : 0);
    }
}
