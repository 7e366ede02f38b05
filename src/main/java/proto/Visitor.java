package proto;

/** protobuf-lite's GeneratedMessageLite.Visitor as the messages call it (MessageParser.Visitor). */
public class Visitor extends MessageParser.Visitor {
  public Visitor(Object visitor) {
    super(visitor);
  }
}
