package app.ads2;

import app.catalog.Catalog;
import app.catalog.Entry;

/**
 * One ad read from the Catalog's parallel lists, all at the same index.
 */
public final class AdItem {
  public final String packageName;
  public final String imageUrl;
  public final String clickUrl;
  public final String impressionUrl;
  public final String iconUrl;
  public final String trackingUrl;
  public final String campaignId;
  public final boolean skippable;
  public final int priority;
  public final String impId;

  /** @param index The index of this ad in the data. Must be between 0 (inclusive) and
   *     catalog.tags.size() (exclusive) */
  public AdItem(Catalog catalog, int index) {
    this.packageName = (String) catalog.tags.get(index);
    this.imageUrl = (String) catalog.labels.get(index);
    this.clickUrl = (String) catalog.groups.get(index);
    this.impressionUrl = (String) catalog.aliases.get(index);
    this.iconUrl = (String) catalog.keywords.get(index);
    this.trackingUrl = (String) catalog.notes.get(index);
    // Priority falls back to 0 when the sizes list is shorter than index. The cast requires sizes
    // to be an int list.
    this.priority = catalog.sizes.size() > index ? ((y5.z_2) catalog.sizes).getInt(index) : 0;
    this.skippable = catalog.verified;
    this.impId = catalog.title;
    // With no entries, every ad gets the default entry's text. Otherwise entries must reach index.
    this.campaignId = catalog.entries.isEmpty() ? Entry.DEFAULT_INSTANCE.text :
      ((Entry) catalog.entries.get(index)).text;
    // These optional lists are each read only when they reach index.
    if (catalog.links.size() > index) {
      String temp = (String) catalog.links.get(index);
    }
    if (catalog.weights.size() > index) {
      y5.q_2 list = (y5.q_2) catalog.weights;
      list.g(index);
      float temp = list.g[index];
    }
    if (catalog.owners.size() > index) {
      String temp = (String) catalog.owners.get(index);
    }
    if (catalog.remarks.size() > index) {
      String temp = (String) catalog.remarks.get(index);
    }
  }
}
