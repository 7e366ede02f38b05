package app.greeting;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Matches the crash report files that IoUtil.save writes into the files directory.
 */
public final class CrashFileFilter implements FilenameFilter {
  public static final String PREFIX = "crash_";

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith(PREFIX) && name.endsWith(".log");
  }
}
