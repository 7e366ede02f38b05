package proto;

/** Hands the library's visitors to the messages; the merge visitor is always one object. */
public final class VisitorFactory {
  public static final y5.x_2 DEFAULT_VISITOR = new y5.x_2(MessageParser.MERGE_VISITOR);

  static y5.x_2 of(Object visitor) {
    return visitor == MessageParser.MERGE_VISITOR ? DEFAULT_VISITOR : new y5.x_2(visitor);
  }
}
