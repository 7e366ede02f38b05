/*
 * An ImageSizer built from width, height and style that also keeps its AdSource.
 */
package app.ads2;

import app.source.AdSource;

public final class SourcedAdItem extends ImageSizer {
  public final AdSource source;

  public SourcedAdItem(AdSource source, String tagId, AdStyle style, int widthPx, int heightPx) {
    super(widthPx, heightPx, style);
    this.source = source;
  }
}
