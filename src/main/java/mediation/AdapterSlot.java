package mediation;

/**
 * Represents a slot for a single adapter for a banner.
 */
public final class AdapterSlot {
  /**
   * The adapter that is in this slot.
   */
  public final BannerAdapterHolder adapter;

  /**
   * The current state of the slot; starts at 1 while the adapter is loading.
   */
  public int state = 1;

  /**
   * Slots start in state 1. loadNextAdapter tries no further adapter while any slot is still in
   * state 1.
   */
  public AdapterSlot(BannerAdapterHolder adapter) {
    this.adapter = adapter;
  }
}
