package util;

import java.util.Map;

/**
 * Small helpers shared by unrelated callers.
 */
public final class EnumConverter {
    private EnumConverter() {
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
