/*
 * Hands y5.r_2 AdapterConfig's shared default instance on construction.
 */
package proto;

/**
 * Builder of AdapterConfig.
 */
public final class AdapterConfigBuilder extends y5.r_2 {
  public AdapterConfigBuilder() {
    super(AdapterConfig.DEFAULT_INSTANCE);
  }
}
