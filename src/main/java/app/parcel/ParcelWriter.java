/*
 * Writes and reads length-prefixed fields in a Parcel, each headed by a size int and then an id
 * int. startField back-patches the previous field's size, and seekField walks headers from
 * currentPosition up to endPosition. createChild makes a nested writer on the same parcel and
 * shared maps.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelWriter extends WriterBase {

    public final Parcel parcel;
    public final SparseIntArray offsets = new SparseIntArray();
    public final int startPosition;
    public final int endPosition;
    public final String prefix;

    public int currentField = -1;
    public int currentPosition;
    public int nextFieldId = -1;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap stringKeys, ArrayMap stringValues, ArrayMap stringTypes) {
        super(stringKeys, stringValues, stringTypes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.currentPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public ParcelWriter createChild() {
        return new ParcelWriter(
                parcel,
                parcel.dataPosition(),
                currentPosition == startPosition ? endPosition : currentPosition,
                prefix + "  ",
                keys, values, types
        );
    }

    @Override
    public boolean seekField(int fieldId) {
        while (true) {
            // nextFieldId is the id of the field last read, so reaching the end succeeds only if
            // that one matches.
            if (currentPosition >= endPosition) return nextFieldId == fieldId;
            if (nextFieldId == fieldId) {
                return true;
            }
            // field ids are stored in the order of their string forms
            if (String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId)) > 0) return false;

            Parcel p = parcel;
            p.setDataPosition(currentPosition);
            final int fieldSize = p.readInt();
            nextFieldId = p.readInt();
            currentPosition += fieldSize;
        }
    }

    @Override
    public void startField(int fieldId) {
        Parcel p = parcel;
        if (currentField >= 0) {
            int lenPos = offsets.get(currentField);
            int endPos = p.dataPosition();
            p.setDataPosition(lenPos);
            // The size spans header and payload: a field started at 100 when dataPosition reaches
            // 120 gets 20, which seekField adds to step to the next header.
            p.writeInt(endPos - lenPos);
            p.setDataPosition(endPos);
        }
        currentField = fieldId;
        offsets.put(fieldId, p.dataPosition());
        p.writeInt(0);
        p.writeInt(fieldId);
    }
}
