package app.proto;

/** The builder base (proto.MessageBuilder) under the name the ad SDK uses. */
public abstract class MessageBuilder extends proto.MessageBuilder {
  protected MessageBuilder(proto.MessageParser defaultInstance) {
    super(defaultInstance);
  }
}
