package app.font;

import app.greeting.ResultCallback;

import app.tasks.FontPostTask;

// Posts the follow-up task for the pre-downloaded font on the downloader's handler.
public final class FontReadyCallback implements ResultCallback {

  public final FontDownloader downloader;
  public final int index;

  public FontReadyCallback(FontDownloader downloader, int index) {
    this.downloader = downloader;
    this.index = index;
  }

  @Override
  public final void onResult(Object arg) {
    // Posting runs the follow-up on the looper that created the downloader's handler, whichever
    // thread the download finished on.
    downloader.handler.post(new FontPostTask(index, 1, downloader));
  }
}
