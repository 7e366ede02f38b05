package y5;

import com.google.protobuf.Internal;

/** protobuf-lite's Internal.IntList. */
public interface c0_2 extends Internal.IntList {}
