/*
 * Forwards each write to the wrapped CodedOutputStream and each size computation to its static
 * counterpart, so the library produces the whole protobuf wire format. Callers that write a length
 * prefix rely on the compute methods agreeing with the write methods for the same field and value.
 */
package proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * protobuf-lite's CodedOutputStream as the messages call it. computeBoolSize sizes a field whose
 * value always takes one byte.
 */
public class Logging {
  public final CodedOutputStream out;

  public Logging(CodedOutputStream out) {
    this.out = out;
  }

  public final void writeString(int field, String value) throws IOException {
    out.writeString(field, value);
  }

  public final void writeInt32(int field, int value) throws IOException {
    out.writeInt32(field, value);
  }

  public final void writeInt64(int field, long value) throws IOException {
    out.writeInt64(field, value);
  }

  public final void writeBool(int field, boolean value) throws IOException {
    out.writeBool(field, value);
  }

  public final void writeMessage(int field, MessageLite value) throws IOException {
    out.writeMessage(field, value);
  }

  /**
   * Writes the library ByteString kept in value.bytes, so a null value throws
   * NullPointerException.
   */
  public final void writeBytes(int field, y5.h_2 value) throws IOException {
    out.writeBytes(field, value.bytes);
  }

  public final void writeFixed64(int field, long value) throws IOException {
    out.writeFixed64(field, value);
  }

  public final void writeFloat(int field, float value) throws IOException {
    out.writeFloat(field, value);
  }

  public final void writeFixed32(int field, int value) throws IOException {
    out.writeFixed32(field, value);
  }

  /**
   * The library combines these as (field << 3) | wireType; field 1 with wire type 2 gives tag byte
   * 10.
   */
  public final void writeTag(int field, int wireType) throws IOException {
    out.writeTag(field, wireType);
  }

  public final void writeUInt32NoTag(int value) throws IOException {
    out.writeUInt32NoTag(value);
  }

  /**
   * Counts the tag, a varint length and the UTF-8 bytes; field 1 with "ab" gives 1 + 1 + 2 = 4.
   */
  public static int computeStringSize(int field, String value) {
    return CodedOutputStream.computeStringSize(field, value);
  }

  public static int computeStringSizeNoTag(String value) {
    return CodedOutputStream.computeStringSizeNoTag(value);
  }

  /**
   * Negative values are sign-extended to ten bytes; 300 takes two.
   */
  public static int computeInt32SizeNoTag(int value) {
    return CodedOutputStream.computeInt32SizeNoTag(value);
  }

  public static int computeBoolSize(int field) {
    return CodedOutputStream.computeBoolSize(field, false);
  }

  public static int computeMessageSize(int field, MessageLite value) {
    return CodedOutputStream.computeMessageSize(field, value);
  }

  public static int computeInt64Size(int field, long value) {
    return CodedOutputStream.computeInt64Size(field, value);
  }

  public static int computeInt32Size(int field, int value) {
    return CodedOutputStream.computeInt32Size(field, value);
  }

  public static int computeEnumSize(int field, int value) {
    return CodedOutputStream.computeEnumSize(field, value);
  }

  /**
   * A float always takes a tag plus four bytes, so the value passed does not matter; the same
   * holds for fixed32 below.
   */
  public static int computeFloatSize(int field) {
    return CodedOutputStream.computeFloatSize(field, 0f);
  }

  public static int computeFixed32Size(int field) {
    return CodedOutputStream.computeFixed32Size(field, 0);
  }

  /**
   * Fields 1 to 15 need one tag byte, and fields 16 to 2047 need two.
   */
  public static int computeTagSize(int field) {
    return CodedOutputStream.computeTagSize(field);
  }

  public static int computeBytesSize(int field, y5.h_2 value) {
    return CodedOutputStream.computeBytesSize(field, value.bytes);
  }

  public static int computeUInt32SizeNoTag(int value) {
    return CodedOutputStream.computeUInt32SizeNoTag(value);
  }

  public static int computeInt64SizeNoTag(long value) {
    return CodedOutputStream.computeInt64SizeNoTag(value);
  }
}
