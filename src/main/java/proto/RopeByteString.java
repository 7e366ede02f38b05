/*
 * Joins two ByteStrings by reference, storing their total size and a depth one greater than that
 * of the deeper side.
 */
package proto;

import java.util.ArrayList;
import java.util.List;

/** protobuf-lite's RopeByteString: the concatenation of two ByteStrings. */
public final class RopeByteString extends ByteString {
  /**
   * The minimum length of a balanced rope of each depth: Fibonacci numbers from 1, 1, ending with
   * Integer.MAX_VALUE.
   */
  public static final int[] minLengthByDepth;

  static {
    List<Integer> numbers = new ArrayList<>();
    int f1 = 1;
    int f2 = 1;
    // Adds 1, 2, 3, 5, 8 and so on until the next sum overflows int and turns negative, then ends
    // the table with Integer.MAX_VALUE.
    while (f2 > 0) {
      numbers.add(f2);
      int next = f1 + f2;
      f1 = f2;
      f2 = next;
    }
    numbers.add(Integer.MAX_VALUE);
    minLengthByDepth = new int[numbers.size()];
    for (int i = 0; i < minLengthByDepth.length; i++) {
      minLengthByDepth[i] = numbers.get(i);
    }
  }

  public final int totalLength;
  public final ByteString left;
  public final ByteString right;
  private final int treeDepth;

  public RopeByteString(ByteString left, ByteString right) {
    this.left = left;
    this.right = right;
    totalLength = left.size() + right.size();
    treeDepth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
  }

  @Override
  public int size() {
    return totalLength;
  }

  @Override
  public int getTreeDepth() {
    return treeDepth;
  }

  @Override
  public boolean isBalanced() {
    // A rope of depth 3 needs at least minLengthByDepth[3] = 5 bytes, so a rope of 4 bytes at that
    // depth is not balanced.
    return totalLength >= minLengthByDepth[treeDepth];
  }
}
