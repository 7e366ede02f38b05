/*
 * A mutable set of banner settings: ad type, size limits, event listener, size mode, tag and style
 * indexes.
 */
package app.ads2;

import app.ads3.AdEventListener;
import app.ads3.AdType;
import app.ads3.SizeMode;

public final class AdSettings {
  public boolean enabled;

  /**
   * Volatile, so a write on one thread is seen by readers on other threads without locking.
   */
  public volatile AdType adType;

  public int minHeight;
  public int widthPx;
  public int heightPx;

  public int maxWidth;
  public int maxHeight;

  public AdEventListener request;
  public SizeMode sizeMode;
  public String tagId;

  /** Entries of AdStyles and of ItemFactory's label tables that the banner uses. */
  public int titleIndex;
  public int descIndex;
  public int colorIndex;
  public int styleIndex;
  public int variantIndex;

  /**
   * The chained assignment gives both sizeMode and defaultSizeMode the value RESPONSIVE.
   */
  public SizeMode defaultSizeMode = sizeMode = SizeMode.RESPONSIVE;
}
