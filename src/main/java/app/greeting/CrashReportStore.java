package app.greeting;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppContext;

/**
 * The crash reports stored in the files directory. Callers lock on this class while they read,
 * write or delete report files.
 */
public final class CrashReportStore {
  private CrashReportStore() { }

  /** The stored reports, oldest first. */
  public static List<CrashReportFile> list() throws IOException {
    synchronized (CrashReportStore.class) {
      File[] files = AppContext.getContext().getFilesDir().listFiles(new CrashFileFilter());
      List<CrashReportFile> reports = new ArrayList<CrashReportFile>();
      if (files == null) return reports;
      Arrays.sort(files);
      for (File file : files) reports.add(new CrashReportFile(file, Files.readAllBytes(file.toPath())));
      return reports;
    }
  }

  /** A new web view, or null where the system has none to give. */
  public static android.webkit.WebView createWebView(android.content.Context context) {
    try {
      return new android.webkit.WebView(context);
    } catch (Throwable e) {
      AppContext.logException("No web view", e);
      return null;
    }
  }

  /** Lets the page run its scripts. */
  public static void setUpWebView(android.webkit.WebView webView) {
    webView.getSettings().setJavaScriptEnabled(true);
  }
}
