package app.ads3;

/** String helpers of the SDK. */
public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
