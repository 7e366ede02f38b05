package y5;

/**
 * The builder base (proto.MessageBuilder) under its obfuscated names: g = instance,
 * c() = buildPartial, d() = copyOnWrite, f = mergeFrom.
 */
public abstract class r_2 extends app.proto.MessageBuilder {
  public proto.MessageParser g;

  protected r_2(proto.MessageParser defaultInstance) {
    super(defaultInstance);
    g = instance;
  }

  @Override
  public void copyOnWrite() {
    super.copyOnWrite();
    g = instance;
  }

  public final proto.MessageParser c() {
    return buildPartial();
  }

  public final proto.MessageParser b() {
    return build();
  }

  public final void d() {
    copyOnWrite();
  }

  public final r_2 f(proto.MessageParser message) {
    mergeFrom(message);
    return this;
  }

  /** mergeFrom of serialized bytes. */
  public final r_2 a(byte[] data) throws g0_2 {
    try {
      mergeFrom(data);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      throw g0_2.of(e);
    }
    return this;
  }
}
