/*
 * Reads every stored crash report in the background and shows the joined text in a TextView,
 * hiding a progress view. doInBackground does the reading off the UI thread, and onPostExecute
 * swaps the two views. An IOException leaves the fixed fallback message.
 */
package app.greeting;

import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

public final class CrashLogLoadTask extends BackgroundExecutor2<Void, String> {
  public final View progressView;
  public final TextView textView;

  public CrashLogLoadTask(View progressView, TextView textView) {
    this.progressView = progressView;
    this.textView = textView;
  }

  @Override
  public final String doInBackground(Void... params) {
    String crashlogText = "Couldn't read crash report.";
    try {
      StringBuilder sb = new StringBuilder();
      List<CrashReportFile> l = CrashReportStore.list();
      for(CrashReportFile reportFile : l) {
        // A newline goes only between reports, not before the first.
        if(sb.length()>0) sb.append('\n');
        byte[] b = reportFile.body;
        // Each byte is masked to 0..255 before the XOR, so a stored 0x9E gives 0x61, 'a'; one char
        // per byte, with no charset decoding.
        for(byte aB : b) {
          // Stored bytes are inverted
          sb.append((char)(0xff ^ ((int)aB) & 0xFF));
        }
      }
      crashlogText = sb.toString();
    } catch(IOException e) {
      // ignored
    }
    return crashlogText;
  }

  @Override
  public final void onPostExecute(String result) {
    progressView.setVisibility(View.GONE);
    TextView textView = this.textView;
    textView.setText(result);
    textView.setVisibility(View.VISIBLE);
  }
}
