/*
 * Sets fields of the ConfigRequest held in g after calling d(); each setter stores its value and
 * sets that field's presence bit.
 */
package proto;

/**
 * Builder of ConfigRequest.
 */
public final class ConfigRequestBuilder extends y5.r_2 {
  public ConfigRequestBuilder() {
    super(ConfigRequest.DEFAULT_INSTANCE);
  }

  public final void setAdUnit(app.catalog.AdUnit adUnit) {
    d();
    ConfigRequest request = (ConfigRequest) g;
    // A null argument throws NullPointerException here, before the field or its bit changes.
    adUnit.getClass();
    request.adUnit = adUnit;
    request.bitField0 |= 2;
  }

  public final void setConfigToken(y5.h_2 token) {
    d();
    ConfigRequest request = (ConfigRequest) g;
    token.getClass();
    request.configToken = token;
    request.bitField0 |= 4;
  }
}
