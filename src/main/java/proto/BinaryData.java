package proto;

import com.google.protobuf.MessageLite;

/** protobuf-lite's MessageLite. */
public interface BinaryData extends MessageLite {}
