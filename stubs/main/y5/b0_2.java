package y5;

import com.google.protobuf.Internal;

/** protobuf-lite's Internal.FloatList. */
public interface b0_2 extends Internal.FloatList {}
