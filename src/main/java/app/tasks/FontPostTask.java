package app.tasks;

import app.font.FontDownloader;
import app.greeting.ResultCallback;
import app.ink.FontFamily;

/**
 * Runs on the downloader's handler once a font file from fonts.dat is on disk (kind 1): loads
 * that family's typeface, so it is in the downloader's cache when a text layer asks for it.
 */
public final class FontPostTask implements Runnable, ResultCallback {
  public final int index;
  public final FontDownloader downloader;

  public FontPostTask(int index, int kind, FontDownloader downloader) {
    this.index = index;
    this.downloader = downloader;
  }

  @Override
  public final void run() {
    downloader.getTypeface((FontFamily) downloader.fontList.get(index), this);
  }

  /** The typeface is only wanted in the cache. */
  @Override
  public final void onResult(Object typeface) {
  }
}
