/*
 * Builder bound to Session.DEFAULT_INSTANCE; newBuilder casts to this type.
 */
package app.model;

import y5.r_2;

public  final class SessionBuilder extends r_2 {
  public SessionBuilder() {
    super(Session.DEFAULT_INSTANCE);
  }
}
