/*
 * Builds, uploads and deletes crash reports kept by CrashReportStore. buildReport writes a
 * timestamp, the package name, the AppContext headers, optional info and a stack trace, capped at
 * 10000 chars. sendReports posts each stored report through AppContextProvider with path
 * /trace.xml. It deletes a report once it is sent, or after a failed upload when failures are not
 * kept. sending is a shared flag that callers claim before they start a send.
 */
package app.greeting;

import app.core.AppContext;
import app.holder.AlertBuilder;
import app.tasks.TaskRunnable;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CrashReporter {
  public static final ReportConfigBuilder reportConfig;
  public static final AtomicBoolean sending;

  static {
    // Starts from the ping client's builder and sets only the path.
    ReportConfigBuilder builder = UpdateChecker.pingClient.newBuilder();
    builder.path = "/trace.xml";
    reportConfig = builder.build();
    sending = new AtomicBoolean();
  }

  public static String buildReport(String info, Throwable t) {
    AppConfig cm = AppConfig.get();
    long now = System.currentTimeMillis();
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    pw.println(now);
    pw.println("app: "+cm.packageName);
    Map<String, String> hm = AppContext.getHeaders();
    for(Map.Entry<String, String> me : hm.entrySet()) {
      pw.println(me.getKey()+": "+me.getValue());
    }
    if(info!=null) pw.println("info: "+info);
    if(t!=null) t.printStackTrace(pw);
    pw.flush();
    String s = sw.toString();
    // E.g. a 12000-char report keeps its first 10000 chars, so the tail of a long stack trace is
    // cut off.
    if(s.length()>10000) s = s.substring(0, 10000);
    return s;
  }

  public static void sendReports(boolean keepFailed) throws IOException {
    List<CrashReportFile> l = CrashReportStore.list();
    for(CrashReportFile file : l) {
      try {
        uploadReport(file);
      } catch(IOException e) {
        // With keepFailed a failed report stays on disk for a later try; without it the report
        // falls through and is deleted.
        if(keepFailed) continue;
      }
      synchronized (CrashReportStore.class) {
        File reportFile = file.file;
        Objects.toString(reportFile);
        // Deletion holds the CrashReportStore.class lock that deleteReports also takes; a failed
        // delete throws and ends the loop, leaving later reports for the next call.
        if (!reportFile.delete()) {
          throw new IOException("Couldn't delete " + reportFile);
        }
      }
    }
  }

  public static void deleteReports() {
    try {
      synchronized (CrashReportStore.class) {
        // The first failed delete ends the pass, and the exception is swallowed.
        for (File file : AppContext.getContext().getFilesDir().listFiles(new CrashFileFilter())) {
          Objects.toString(file);
          if (!file.delete()) {
            throw new IOException("Couldn't delete " + file);
          }
        }
      }
    } catch(IOException ignored) { }
  }

  public static void reportInBackground(final String message, final Throwable t) {
    Objects.toString(t);
    // The report is built and sent on a new thread, so the caller is not blocked.
    new Thread(new TaskRunnable(26, t, message)).start();
  }

  public static void uploadReport(CrashReportFile file) throws IOException {
    Objects.toString(file.file);
    AppContextProvider client = AppContextProvider.instance();
    String params = reportConfig.toString();
    byte[] body = file.body;
    if (body == null) {
      throw new IOException("Body can't be null for POST request.");
    }
    AlertBuilder replyParser = client.request(body, params, false);
    String resp = new String((byte[])replyParser.data, "UTF-8");
    // The reply must decode to exactly "Ok"; anything else is an IOException, which sendReports
    // counts as a failed upload.
    if(!resp.equals("Ok")) throw new IOException("Invalid response: "+resp);
  }
}
