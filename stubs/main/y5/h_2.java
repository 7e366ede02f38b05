package y5;

import com.google.protobuf.ByteString;

/** A ByteString of a message field: protobuf-lite's ByteString as proto.ByteString; g = EMPTY. */
public final class h_2 extends proto.ByteString {
  public static final h_2 g = new h_2(ByteString.EMPTY);

  public final ByteString bytes;

  public h_2(ByteString bytes) {
    this.bytes = bytes;
  }

  @Override
  public int size() {
    return bytes.size();
  }

  @Override
  public int getTreeDepth() {
    return 0;
  }

  @Override
  public boolean isBalanced() {
    return true;
  }
}
