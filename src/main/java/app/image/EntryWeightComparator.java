package app.image;

import androidx.core.util.Pair;

import java.util.Comparator;

/** Sorts by y position */
public final class EntryWeightComparator implements Comparator
{
    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both arguments must be Pair with a Float in a, otherwise the casts throw. collectText
        // puts the layer's y there, so smaller y comes first.
        return Float.compare((Float) ((Pair) lhs).first, (Float) ((Pair) rhs).first);
    }
}
