package app.greeting;

/** The body of a finished download; data is null when the download failed. */
public final class DownloadResult {
  public final byte[] data;

  public DownloadResult(byte[] data) {
    this.data = data;
  }
}
