/*
 * An immutable, serializable config record whose two boolean flags are unpacked from one int.
 */
package app.ads2;

import java.io.Serializable;

public final class ConfigEntry implements Serializable {
  public final boolean enabled;

  public final String url;

  public final String key;

  public final String name;
  public final boolean flagOne;
  public final boolean flagTwo;

  public ConfigEntry(boolean enabled, String url, String key, String name, int flags) {
    this.enabled = enabled;
    this.url = url;
    this.key = key;
    this.name = name;
    // Example: flags 3 sets both flags, 2 sets only flagTwo, and any higher bits are ignored.
    this.flagOne = (flags & 1) == 1;
    this.flagTwo = (flags & 2) == 2;
  }
}
