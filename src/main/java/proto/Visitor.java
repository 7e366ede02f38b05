package proto;

/** protobuf-lite's GeneratedMessageLite.Visitor as the messages call it (MessageParser.LiteVisitor). */
public class Visitor extends MessageParser.LiteVisitor {
  public Visitor(Object visitor) {
    super(visitor);
  }
}
