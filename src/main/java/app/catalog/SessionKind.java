package app.catalog;

/**
 * The ad format a SessionInfo asks for (field 6). SessionInfo starts with -1, the first value;
 * b = forNumber, null for a number not listed here.
 */
public enum SessionKind {
  UNSET(-1),
  BANNER(0);

  public final int number;

  SessionKind(int number) {
    this.number = number;
  }

  public static SessionKind b(int number) {
    for (SessionKind kind : values()) {
      if (kind.number == number) {
        return kind;
      }
    }
    return null;
  }
}
