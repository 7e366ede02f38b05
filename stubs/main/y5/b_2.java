package y5;

/** proto.BinaryData (MessageLite) under its obfuscated name. */
public interface b_2 extends app.proto.BinaryData {}
