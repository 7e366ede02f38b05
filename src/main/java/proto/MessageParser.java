package proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Base of every message: protobuf-lite's GeneratedMessageLite under the names the messages call.
 * The messages dispatch their operations through dynamicMethod(int, ...), numbered
 * MethodToInvoke ordinal + 1, and read and write through BinaryReader and Logging.
 */
public abstract class MessageParser extends GeneratedMessageLite<MessageParser, MessageBuilder>
    implements y5.b_2 {
  /** The serialized size once computed, -1 before. */
  public int memoizedSize = -1;
  /** The fields parsing kept without knowing them. */
  public final UnknownFieldSet UnknownFields = new UnknownFieldSet();

  public final class UnknownFieldSet {
    public int getSerializedSize() {
      return unknownFields.getSerializedSize();
    }

    public void writeTo(Logging logger) throws IOException {
      unknownFields.writeTo(logger.out);
    }
  }

  public abstract void writeTo(Logging logger) throws IOException;

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    writeTo(new y5.m_2(output));
  }

  public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    if (method == MethodToInvoke.VISIT) {
      arg0 = VisitorFactory.of(arg0);
    } else if (method == MethodToInvoke.MERGE_FROM_STREAM) {
      arg0 = new y5.i_2((com.google.protobuf.CodedInputStream) arg0);
      arg1 = ExtensionRegistry.of((com.google.protobuf.ExtensionRegistryLite) arg1);
    }
    return dynamicMethod(method.ordinal() + 1, arg0, arg1);
  }

  public final void markImmutable() {
    makeImmutable();
  }

  public final MessageBuilder createBuilder() {
    return toBuilder();
  }

  public final void storeUnknownInt(int field, int value) {
    mergeVarintField(field, value);
  }

  public final boolean parseUnknownField(int tag, BinaryReader input) throws IOException {
    return parseUnknownField(tag, input.in);
  }

  public static <E> y5.e0_2<E> mutableCopy(ProtoList<E> list) {
    return (y5.e0_2<E>) GeneratedMessageLite.mutableCopy(list);
  }

  public static MessageParser parseFrom(MessageParser defaultInstance, byte[] data)
      throws y5.g0_2 {
    try {
      return GeneratedMessageLite.parseFrom(defaultInstance, data);
    } catch (InvalidProtocolBufferException e) {
      throw y5.g0_2.of(e);
    }
  }

  public static MessageParser parseFrom(MessageParser defaultInstance, InputStream input)
      throws y5.g0_2 {
    try {
      return GeneratedMessageLite.parseFrom(defaultInstance, input);
    } catch (InvalidProtocolBufferException e) {
      throw y5.g0_2.of(e);
    }
  }

  /** The library's merge visitor; its type is reachable only from subclasses. */
  static final Object MERGE_VISITOR = GeneratedMessageLite.MergeFromVisitor.INSTANCE;

  /**
   * protobuf-lite's GeneratedMessageLite.Visitor (merge, equals or hash code) as the messages call
   * it. Declared here, it hides the library's Visitor in the messages, which import proto.Visitor:
   * the one visitor the messages get is both. visitInt takes both values first, then both
   * presence flags.
   */
  public static class Visitor {
    private final GeneratedMessageLite.Visitor visitor;

    protected Visitor(Object visitor) {
      this.visitor = (GeneratedMessageLite.Visitor) visitor;
    }

    public final String visitString(boolean has, String mine, boolean otherHas, String other) {
      return visitor.visitString(has, mine, otherHas, other);
    }

    public final boolean visitBoolean(boolean has, boolean mine, boolean otherHas, boolean other) {
      return visitor.visitBoolean(has, mine, otherHas, other);
    }

    public final long visitLong(boolean has, long mine, boolean otherHas, long other) {
      return visitor.visitLong(has, mine, otherHas, other);
    }

    public final double visitDouble(boolean has, double mine, boolean otherHas, double other) {
      return visitor.visitDouble(has, mine, otherHas, other);
    }

    public final float visitFloat(boolean has, float mine, boolean otherHas, float other) {
      return visitor.visitFloat(has, mine, otherHas, other);
    }

    public final int visitInt(int mine, int other, boolean has, boolean otherHas) {
      return visitor.visitInt(has, mine, otherHas, other);
    }

    public final y5.h_2 visitByteString(boolean has, y5.h_2 mine, boolean otherHas, y5.h_2 other) {
      com.google.protobuf.ByteString result =
          visitor.visitByteString(has, mine.bytes, otherHas, other.bytes);
      return result == mine.bytes ? mine : other;
    }

    public final MessageLite visitMessage(MessageLite mine, MessageLite other) {
      return visitor.visitMessage(mine, other);
    }

    public final Object visitOneofMessage(boolean sameCase, Object mine, Object other) {
      return visitor.visitOneofMessage(sameCase, mine, other);
    }

    public final void visitOneofNotSet(boolean set) {
      visitor.visitOneofNotSet(set);
    }

    public final y5.e0_2 visitList(ProtoList mine, ProtoList other) {
      return (y5.e0_2) visitor.visitList(mine, other);
    }

    public final y5.c0_2 visitIntList(y5.c0_2 mine, y5.c0_2 other) {
      return (y5.c0_2) visitor.visitIntList(mine, other);
    }

    public final y5.b0_2 visitFloatList(y5.b0_2 mine, y5.b0_2 other) {
      return (y5.b0_2) visitor.visitFloatList(mine, other);
    }

    public final y5.d0_2 visitLongList(y5.d0_2 mine, y5.d0_2 other) {
      return (y5.d0_2) visitor.visitLongList(mine, other);
    }

    /**
     * The library visits its own MapFieldLite: both maps go over as copies, and a merged result
     * comes back as a new map.
     */
    public final y5.k0_2 visitMap(y5.k0_2 mine, y5.k0_2 other) {
      MapFieldLite result = visitor.visitMap(lite(mine), lite(other));
      if (result.equals(mine)) {
        return mine;
      }
      y5.k0_2 merged = new y5.k0_2();
      merged.putAll(result);
      return merged;
    }

    private static MapFieldLite lite(Map map) {
      MapFieldLite copy = MapFieldLite.emptyMapField().mutableCopy();
      copy.putAll(map);
      return copy;
    }
  }

  /** protobuf-lite's DefaultInstanceBasedParser; proto.Parser names it. */
  public static class DefaultParser extends DefaultInstanceBasedParser<MessageParser> {
    protected DefaultParser(MessageParser defaultInstance) {
      super(defaultInstance);
    }
  }
}
