package app.catalog;

/**
 * Builder starting from ClientInfo.defaultInstance.
 */
public final class ClientInfoBuilder extends y5.r_2 {
  public ClientInfoBuilder() {
    super(ClientInfo.defaultInstance);
  }
}
