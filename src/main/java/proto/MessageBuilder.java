package proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * protobuf-lite's GeneratedMessageLite.Builder. instance is public here; copyOnWrite keeps it on
 * the message the library builds.
 */
public abstract class MessageBuilder
    extends GeneratedMessageLite.Builder<MessageParser, MessageBuilder> {
  public MessageParser instance;

  protected MessageBuilder(MessageParser defaultInstance) {
    super(defaultInstance);
    instance = super.instance;
  }

  @Override
  public void copyOnWrite() {
    super.copyOnWrite();
    instance = super.instance;
  }
}
