package proto;

/** The shared empty, immutable message list. */
public final class EmptyProtoList {
  public static final ProtoList EMPTY_LIST = y5.m0_2.h;
}
