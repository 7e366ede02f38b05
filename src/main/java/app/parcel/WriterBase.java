package app.parcel;

import androidx.collection.ArrayMap;

/**
 * Base of the field-tagged parcel writers. The three caches are handed on to every child writer.
 */
public abstract class WriterBase {
    public final ArrayMap keys;
    public final ArrayMap values;
    public final ArrayMap types;

    public WriterBase(ArrayMap keys, ArrayMap values, ArrayMap types) {
        this.keys = keys;
        this.values = values;
        this.types = types;
    }

    public abstract WriterBase createChild();

    /** Moves to the field with this id; false if it is not there. */
    public abstract boolean seekField(int fieldId);

    /** Begins the field with this id; what is written next belongs to it. */
    public abstract void startField(int fieldId);
}
