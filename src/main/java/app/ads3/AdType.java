package app.ads3;

/**
 * Ad ids the app names: id is the number the servers know the ad id by; interstitial and banner
 * tell whether the id may be used for that kind of ad.
 */
public enum AdType {
    EXIT(1, true, false),
    BANNER(2, false, true);

    public final int id;
    public final boolean interstitial;
    public final boolean banner;

    AdType(int id, boolean interstitial, boolean banner) {
        this.id = id;
        this.interstitial = interstitial;
        this.banner = banner;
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
