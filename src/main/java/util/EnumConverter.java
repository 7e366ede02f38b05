package util;

import java.util.Map;

/**
 * Names of the mediation request kinds: 1 for interstitials, 2 for banners; and a map helper.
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
}
