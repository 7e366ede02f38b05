/*
 * Public, subclassable parser class that passes its default instance straight to the DefaultParser
 * constructor.
 */
package proto;

/** protobuf-lite's DefaultInstanceBasedParser (MessageParser.DefaultParser). */
public class Parser extends MessageParser.DefaultParser {
  public Parser(MessageParser defaultInstance) {
    super(defaultInstance);
  }
}
