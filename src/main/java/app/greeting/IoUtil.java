package app.greeting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.core.AppContext;

public final class IoUtil {
  private IoUtil() { }

  /**
   * Stores a crash report as a new file in the files directory, each byte inverted as
   * CrashLogLoadTask reads it back.
   */
  public static void save(String report) throws IOException {
    byte[] bytes = report.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) ~bytes[i];
    synchronized (CrashReportStore.class) {
      File file = new File(AppContext.getContext().getFilesDir(),
          CrashFileFilter.PREFIX + System.currentTimeMillis() + ".log");
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(bytes);
      }
    }
  }

  /** Closes the stream, ignoring null and any error on close. */
  public static void closeQuietly(java.io.Closeable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (IOException ignored) {
    }
  }

  /** Pixels per dp of the screen. */
  public static float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;

  /** The dp value in whole pixels, rounded. */
  public static int dpToPx(float dp) {
    return Math.round(dp * density);
  }
}
