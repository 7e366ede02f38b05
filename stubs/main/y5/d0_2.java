package y5;

import com.google.protobuf.Internal;

/** protobuf-lite's Internal.LongList. */
public interface d0_2 extends Internal.LongList {}
