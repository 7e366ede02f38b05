package app.catalog;

/**
 * Builder started from PingRequest.DEFAULT_INSTANCE.
 */
public final class PingRequestBuilder extends y5.r_2 {
  public PingRequestBuilder() {
    super(PingRequest.DEFAULT_INSTANCE);
  }
}
