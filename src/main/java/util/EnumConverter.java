package util;

/**
 * Names of the mediation request kinds: 1 for interstitials, 2 for banners.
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
}
