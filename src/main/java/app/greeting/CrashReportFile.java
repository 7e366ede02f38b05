package app.greeting;

import java.io.File;

/**
 * A stored crash report: its file and the bytes as stored.
 */
public final class CrashReportFile {
  public final File file;
  public final byte[] body;

  public CrashReportFile(File file, byte[] body) {
    this.file = file;
    this.body = body;
  }
}
