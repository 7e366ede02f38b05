package y5;

/** protobuf-lite's MergeFromVisitor: a = its one instance, proto.VisitorFactory.DEFAULT_VISITOR. */
public final class w_2 {
  public static final x_2 a = proto.VisitorFactory.DEFAULT_VISITOR;
}
