/*
 * Builder started from MediationConfig.DEFAULT_INSTANCE; case 5 of MediationConfig.g creates it.
 */
package proto;

/**
 * Builder of MediationConfig.
 */
public final class MediationConfigBuilder extends y5.r_2 {
  public MediationConfigBuilder() {
    super(MediationConfig.DEFAULT_INSTANCE);
  }
}
