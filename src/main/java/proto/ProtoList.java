package proto;

import com.google.protobuf.Internal;

/** protobuf-lite's Internal.ProtobufList. */
public interface ProtoList<E> extends Internal.ProtobufList<E> {}
