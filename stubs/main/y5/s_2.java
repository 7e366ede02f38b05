package y5;

/** proto.Parser (DefaultInstanceBasedParser) under its obfuscated name. */
public final class s_2 extends app.proto.Parser {
  public s_2(proto.MessageParser defaultInstance) {
    super(defaultInstance);
  }
}
