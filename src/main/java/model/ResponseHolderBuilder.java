/*
 * Builder of ResponseHolder. Its constructor hands y5.r_2 the shared default instance.
 */
package model;

public final class ResponseHolderBuilder extends y5.r_2 {
  public ResponseHolderBuilder() {
    super(ResponseHolder.DEFAULT_INSTANCE);
  }
}
