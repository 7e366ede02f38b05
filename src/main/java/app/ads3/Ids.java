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
}
