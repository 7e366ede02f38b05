package y5;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/** proto.Logging (CodedOutputStream) under its obfuscated names. D takes the value first. */
public final class m_2 extends app.proto.Logging {
  public static final java.util.logging.Logger c = java.util.logging.Logger.getLogger(m_2.class.getName());

  public m_2(CodedOutputStream out) {
    super(out);
  }

  public void I(int field, String value) throws IOException {
    writeString(field, value);
  }

  public void E(int field, int value) throws IOException {
    writeInt32(field, value);
  }

  public void M(int field, long value) throws IOException {
    writeInt64(field, value);
  }

  public void v(int field, boolean value) throws IOException {
    writeBool(field, value);
  }

  public void G(int field, MessageLite value) throws IOException {
    writeMessage(field, value);
  }

  public void x(int field, h_2 value) throws IOException {
    writeBytes(field, value);
  }

  public void B(int field, long value) throws IOException {
    writeFixed64(field, value);
  }

  public void D(float value, int field) throws IOException {
    writeFloat(field, value);
  }

  public void z(int field, int value) throws IOException {
    writeFixed32(field, value);
  }

  public void K(int field, int wireType) throws IOException {
    writeTag(field, wireType);
  }

  public void L(int value) throws IOException {
    writeUInt32NoTag(value);
  }

  public static int o(int field, String value) {
    return computeStringSize(field, value);
  }

  public static int p(String value) {
    return computeStringSizeNoTag(value);
  }

  public static int l(int value) {
    return computeInt32SizeNoTag(value);
  }

  public static int f(int field) {
    return computeBoolSize(field);
  }

  public static int n(int field, MessageLite value) {
    return computeMessageSize(field, value);
  }

  public static int m(int field, long value) {
    return computeInt64Size(field, value);
  }

  public static int k(int field, int value) {
    return computeInt32Size(field, value);
  }

  public static int h(int field, int value) {
    return computeEnumSize(field, value);
  }

  public static int j(int field) {
    return computeFloatSize(field);
  }

  public static int i(int field) {
    return computeFixed32Size(field);
  }

  public static int q(int field) {
    return computeTagSize(field);
  }

  public static int g(int field, h_2 value) {
    return computeBytesSize(field, value);
  }

  public static int r(int value) {
    return computeUInt32SizeNoTag(value);
  }

  public static int s(long value) {
    return computeInt64SizeNoTag(value);
  }
}
