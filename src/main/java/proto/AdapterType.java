package proto;

/**
 * The ad networks a mediation config can name; the number is the wire value. APPBRAIN is the
 * SDK's own adapter, the others are loaded by class name.
 */
public enum AdapterType {
    UNKNOWN(0),
    APPBRAIN(1),
    ADMOB(2),
    FACEBOOK(3),
    CHARTBOOST(4),
    INMOBI(5),
    MOPUB(6);

    public final int number;

    AdapterType(int number) {
        this.number = number;
    }

    /** Returns the type of the wire value, or null for a value that is none. */
    public static AdapterType forNumber(int number) {
        for (AdapterType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }
}
