package util;

import java.util.Map;
import java.util.Objects;

/**
 * Names of the mediation request kinds: 1 for interstitials, 2 for banners; a map helper; and the
 * null check of a lost call.
 */
public final class EnumConverter {
    private EnumConverter() {
    }

    public static String nameOf(int kind) {
        switch (kind) {
            case 1:
                return "INTERSTITIAL";
            case 2:
                return "BANNER";
            default:
                return "null";
        }
    }

    /**
     * Puts two int entries into a map, each value before its key: putPair(18, map, "a", 9, "b")
     * maps "a" to 18 and "b" to 9.
     */
    public static void putPair(int firstValue, Map map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * Stands where a call on the value was lost, with `throw null` after it (the FAB animators'
     * end action): like that call, it fails with a NullPointerException on a null value.
     */
    public static void convert(Object value) {
        Objects.requireNonNull(value);
    }
}
