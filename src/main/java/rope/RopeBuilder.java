package rope;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Stack;

import client.ClientConnection;

import com.google.android.gms.common.internal.BaseGmsClient;

import proto.ByteString;
import proto.RopeByteString;

/**
 * Builds balanced ropes on a stack of {@link ByteString}s, or forwards connection callbacks to a
 * {@link ClientConnection}, depending on the object it wraps.
 */
public final class RopeBuilder implements BaseGmsClient.BaseConnectionCallbacks {
  /**
   * A Stack of ByteString from the no-arg constructor, or a ClientConnection; append and the
   * callbacks cast it, so using the other kind throws ClassCastException.
   */
  public final Object target;

  public RopeBuilder() {
    target = new Stack<>();
  }

  public RopeBuilder(Object target) {
    this.target = target;
  }

  /**
   * Appends a {@link ByteString} to the rope being built. The first time a {@code ByteString} is
   * appended, the rope being build will (for all intents and purposes) <em>become</em> that {@code
   * ByteString}.
   */
  public final void append(ByteString byteString) {
    if (byteString.isBalanced()) {
      // Fix up the stack using minLength
      int[] minLengthByDepth = RopeByteString.minLengthByDepth;
      // For a size not in the table binarySearch returns -(insertion point) - 1; the next two
      // steps map that to insertion point - 1, e.g. -4 becomes 2.
      int minLengthIndex = Arrays.binarySearch(minLengthByDepth, byteString.size());
      if (minLengthIndex < 0) {
        // Use the bin just below the insertion point.
        minLengthIndex++;
        minLengthIndex = -minLengthIndex - 1;
      }
      int binStart = minLengthByDepth[minLengthIndex + 1];
      Stack<ByteString> stack = (Stack<ByteString>) target;
      if (!stack.isEmpty() && stack.peek().size() < binStart) {
        ByteString temp = stack.pop();
        int minLength = minLengthByDepth[minLengthIndex];
        // Pieces still under this bin's minimum are joined into temp first, left before right, so
        // byte order is kept.
        while (!stack.isEmpty() && stack.peek().size() < minLength) {
          ByteString left = stack.pop();
          temp = new RopeByteString(left, temp);
        }

        RopeByteString newTree = new RopeByteString(temp, byteString);

        while (!stack.isEmpty()) {
          // N.B. This requires that peek() exists and does not become empty. The loop condition here
          // ensures that.
          int depthBin = Arrays.binarySearch(RopeByteString.minLengthByDepth, newTree.totalLength);
          if (depthBin < 0) {
            depthBin++;
            depthBin = -depthBin - 1;
          }
          // Move to the next bin up; merging stops once the top of the stack reaches its minimum.
          depthBin++;
          if (stack.peek().size() >= RopeByteString.minLengthByDepth[depthBin]) {
            break;
          }

          ByteString left = stack.pop();
          newTree = new RopeByteString(left, newTree);
        }

        stack.push(newTree);
      } else {
        stack.push(byteString);
      }
    } else {
      // Unbalanced input is split and both halves appended recursively until balanced pieces are
      // reached.
      if (byteString instanceof RopeByteString) {
        RopeByteString rbs = (RopeByteString) byteString;
        append(rbs.left);
        append(rbs.right);
      } else {
        throw new IllegalArgumentException(
            "Has a new type of ByteString been created? Found " + byteString.getClass());
      }
    }
  }

  @Override
  public final void onConnected(Bundle bundle) {
    ((ClientConnection) target).handleConnected();
  }

  @Override
  public final void onConnectionSuspended(int i) {
    ((ClientConnection) target).onConnectionSuspended(i);
  }
}
