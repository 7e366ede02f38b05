/*
 * Holds one boolean flag, fixed at construction, whose value subclasses choose.
 */
package app.ads2;

public abstract class AdFlagBase {

  public final boolean enabled;

  public AdFlagBase(boolean prepare) {
    this.enabled = prepare;
  }

}
