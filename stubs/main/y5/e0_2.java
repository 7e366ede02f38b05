package y5;

/** proto.ProtoList (Internal.ProtobufList) under its obfuscated name. */
public interface e0_2<E> extends app.proto.ProtoList<E> {}
