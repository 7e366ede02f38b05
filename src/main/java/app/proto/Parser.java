package app.proto;

/** proto.Parser under the name the ad SDK uses. */
public class Parser extends proto.Parser {
  public Parser(proto.MessageParser defaultInstance) {
    super(defaultInstance);
  }
}
