/*
 * Appends pieces of 2, 2, 6 and 1 bytes to a RopeBuilder, then reads its stack to check the byte
 * order and how the pieces were merged.
 */
package rope;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import java.util.Stack;

import org.junit.Test;

import proto.RopeByteString;

public class RopeBuilderTest {

  /**
   * Rebuilds a piece's text by reading a rope's left side before its right, down to the leaf
   * pieces.
   */
  private static String text(proto.ByteString piece) {
    if (piece instanceof RopeByteString) {
      RopeByteString rope = (RopeByteString) piece;
      return text(rope.left) + text(rope.right);
    }
    return ((y5.h_2) piece).bytes.toStringUtf8();
  }

  @Test
  public void piecesShorterThanTheTopAreJoinedInOrderAndALongerTopStays() {
    RopeBuilder builder = new RopeBuilder();
    for (String piece : new String[] {"ab", "cd", "efghij", "k"}) {
      builder.append(new y5.h_2(ByteString.copyFromUtf8(piece)));
    }

    Stack<proto.ByteString> stack = (Stack<proto.ByteString>) builder.target;
    StringBuilder all = new StringBuilder();
    for (proto.ByteString piece : stack) {
      all.append(text(piece));
    }
    assertEquals("abcdefghijk", all.toString());
    assertEquals(2, stack.size());
    // With 11 bytes in 2 entries and a 10-byte bottom, "abcdefghij" was merged below and the
    // 1-byte "k" stays on top.
    assertEquals(10, stack.get(0).size());
  }
}
