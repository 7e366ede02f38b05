/*
 * Builder seeded with StatsRequest.DEFAULT_INSTANCE; it adds no members.
 */
package proto;

/**
 * Builder of StatsRequest.
 */
public final class StatsRequestBuilder extends y5.r_2 {
  public StatsRequestBuilder() {
    super(StatsRequest.DEFAULT_INSTANCE);
  }
}
