package app.ads3;

/**
 * Lookups of the unboxed stats-item kinds: a kind is passed as its position plus one.
 */
public final class Ids {
  /** The kind's number in the stats Item message. */
  public static int kindOf(int kind) {
    return kind;
  }

  /** A short key for the kind, used to tell recorded events apart. */
  public static String keyOf(int kind) {
    return Integer.toString(kindOf(kind));
  }

  /** A file stem of a prefix and an index, e.g. "bitmap" and 2 give "bitmap2". */
  public static String makeId(String prefix, int index) {
    return prefix + index;
  }

  /** The three parts joined, e.g. "share", "_" and "click" give "share_click". */
  public static String join(String first, String separator, String second) {
    return first + separator + second;
  }

  /** The two strings joined, e.g. "prefs" and ".xml" give "prefs.xml". */
  public static String concat(String first, String second) {
    return first + second;
  }

  /** The interstitial type as text for logs. */
  public static String typeToName(int type) {
    return Integer.toString(type);
  }

  /** The interstitial theme as text for logs. */
  public static String themeToName(int theme) {
    return Integer.toString(theme);
  }

  /** The interstitial screen type as text for logs. */
  public static String screenTypeToName(int screenType) {
    return Integer.toString(screenType);
  }

  /** The wire value of a result code: the code itself. */
  public static int toProtoValue(int code) {
    return code;
  }
}
