package proto;

import com.google.protobuf.MessageLite;

/** protobuf-lite's MessageLite. */
public interface BinaryData extends MessageLite {
  /** AbstractMessageLite.Builder.addAll: appends every value; a null value throws. */
  static void addAll(Iterable values, java.util.Collection list) {
    for (Object value : values) {
      if (value == null) throw new NullPointerException();
      list.add(value);
    }
  }
}
