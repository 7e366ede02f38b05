package proto;

/** protobuf-lite's ByteString, as the rope balancer sees it. */
public abstract class ByteString {
  public abstract int size();

  public abstract int getTreeDepth();

  public abstract boolean isBalanced();
}
