package app.ads3;

/**
 * Ad ids the app names; interstitial tells whether the id may be set on an interstitial.
 */
public enum AdType {
    EXIT(true);

    public final boolean interstitial;

    AdType(boolean interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * Returns the ad id of the given name, or null for a name that is none.
     */
    public static AdType fromName(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
