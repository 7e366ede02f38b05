package y5;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The output stream coder (as m_2) writing to an OutputStream through a buffer; h counts the bytes
 * written since the last flush S().
 */
public final class l_2 extends app.proto.Logging {
  public int h;
  private int flushed;

  public l_2(OutputStream stream, int bufferSize) {
    super(CodedOutputStream.newInstance(stream, bufferSize));
  }

  public void J(String value) throws IOException {
    out.writeStringNoTag(value);
    h = out.getTotalBytesWritten() - flushed;
  }

  public void N(long value) throws IOException {
    out.writeInt64NoTag(value);
    h = out.getTotalBytesWritten() - flushed;
  }

  public void S() throws IOException {
    out.flush();
    flushed = out.getTotalBytesWritten();
    h = 0;
  }
}
