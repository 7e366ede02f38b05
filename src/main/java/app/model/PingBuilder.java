/*
 * Builder bound to Ping.DEFAULT_INSTANCE; newBuilder casts to this type.
 */
package app.model;

import y5.r_2;

public  final class PingBuilder extends r_2 {
  public PingBuilder() {
    super(Ping.DEFAULT_INSTANCE);
  }
}
