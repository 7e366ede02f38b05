package app.image;

import d0.b_2;

import java.util.Comparator;

/** Sorts by y position */
public final class EntryWeightComparator implements Comparator
{
    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both arguments must be b_2 with a Float in a, otherwise the casts throw. collectText
        // puts the layer's y there, so smaller y comes first.
        return Float.compare((Float) ((b_2) lhs).a, (Float) ((b_2) rhs).a);
    }
}
