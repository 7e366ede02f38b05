package app.proto;

/** The builder base (proto.MessageBuilder) under the name the ad SDK uses. */
public abstract class MessageBuilder extends proto.MessageBuilder {
  /** instance under the name the ad SDK reads. */
  public proto.MessageParser message;

  protected MessageBuilder(proto.MessageParser defaultInstance) {
    super(defaultInstance);
    message = instance;
  }

  @Override
  public void copyOnWrite() {
    super.copyOnWrite();
    message = instance;
  }

  /** copyOnWrite under the name the ad SDK calls. */
  public final void ensureMutable() {
    copyOnWrite();
  }
}
