package app.greeting;

import app.core.AppContext;
import app.holder.AlertBuilder;

import java.io.IOException;

/**
 * Downloads a file in the background and hands the callback a DownloadResult on the main thread.
 */
public final class FontFetcher {

  public final void fetch(final String url, final ResultCallback callback) {
    new BackgroundExecutor2() {
      @Override
      public Object doInBackground(Object[] params) {
        try {
          AlertBuilder reply = AppContextProvider.instance().request(null, url, false);
          // Any status other than 200 counts as a failed download.
          return new DownloadResult(reply.statusCode() == 200 ? (byte[]) reply.data : null);
        } catch (IOException e) {
          AppContext.logException("fetch " + url, e);
          return new DownloadResult(null);
        }
      }

      @Override
      public void onPostExecute(Object result) {
        callback.onResult(result);
      }
    }.execute(new Object[0]);
  }
}
