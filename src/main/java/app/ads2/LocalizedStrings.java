package app.ads2;

import android.util.SparseArray;

/**
 * The texts of the SDK's banners: the titles (0 to 3) and the button labels (4, 23 and 24). Each
 * language falls back to English.
 */
public final class LocalizedStrings {
    private static final SparseArray<String> english = new SparseArray<String>();

    static {
        english.put(0, "Free apps for you");
        english.put(1, "Discover great new apps");
        english.put(2, "Today's top apps");
        english.put(3, "Apps you may like");
        english.put(4, "Try now");
        english.put(23, "Install");
        english.put(24, "Show me");
    }

    public static String get(int id, String language) {
        return english.get(id);
    }
}
