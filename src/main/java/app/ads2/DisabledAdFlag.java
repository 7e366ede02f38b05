package app.ads2;

/** A flag that is considered to be false all the time */
public abstract class DisabledAdFlag extends AdFlagBase {

  /**
   * Passes false, so enabled is false for every subclass.
   */
  protected DisabledAdFlag() {
    super(false);
  }
}
